/*
 * Hosts the naming step for adding or editing a saved location: a Compose name field, three
 * suggestion buttons and a submit button. The screen is driven by a view model shared across the
 * activity. Suggestion and submit clicks go through SavedLocationClickListener. State changes
 * reach SavedLocationStateObserver, which shows the loader, fills the field, refreshes the submit
 * button or finishes the activity. Submitting posts DalnoraModel to the shared state, then
 * launches either a rename (edit mode) or an add in the view model's scope. The coordinates and
 * address arguments are read only on the add path.
 */
package net.dalnora.app.ui.savedlocations.addedit

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.core.os.BundleCompat
import androidx.fragment.app.t0_2
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.devicedetail.HiltFragmentBase
import net.dalnora.app.R
import components.ChipoloTextField
import delegates.bindViewBinding
import app.dimens.Dimens
import app.window.attachInsetsListener as setInsetListener
import kotlinx.coroutines.launch
import geo.Coordinates
import androidx.activity.addCallback
import app.theme2.LocalDalnoraColors as LocalChipoloColors
import app.theme2.DalnoraColors
import app.async2.PaddingInsetsLambda

class SavedLocationNameFragment : HiltFragmentBase(10) {
    /**
     * The store, extras and factory all come from the host activity, so this view model is shared
     * with other fragments of the same activity, such as the map step.
     */
    val viewModel: SavedLocationViewModel by ViewModelLazy(
        SavedLocationViewModel::class,
        ViewModelFactoryProvider(this, 0),
        ViewModelFactoryProvider(this, 2),
        ViewModelFactoryProvider(this, 1),
    )

    val binding by bindViewBinding(SavedLocationNameBindingFunction)

    /**
     * The name field's text; made with the fragment, as the state observer may fill it before the
     * Compose content set in onViewCreated is first composed.
     */
    var savedLocationNameTextFieldState = TextFieldState()
    /**
     * This is read lazily on the first add submit. It throws if the arguments or the parcelable
     * are missing.
     */
    val coordinates: Coordinates by lazy {
        BundleCompat.getParcelable(
            arguments!!,
            "coordinates",
            Coordinates::class.java,
        )!!
    }
    /**
     * This is also read only on the add path. It throws if the "address" argument is absent.
     */
    val address: String by lazy {
        arguments?.getString("address")!!
    }
    /**
     * This must be set before onViewCreated runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenViewTracker: t0_2
    val stateObserver = SavedLocationStateObserver(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is the lifecycle owner, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = AddOrEditFunctionHandler(this, 3)::invoke)
    }

    @Composable
    fun NameTextField(
        state: TextFieldState,
        onAction: () -> Unit,
        onClearClick: () -> Unit,
    ) {
        // The clear icon appears only while the field has focus and holds text.
        val (nameClearIcon, setNameClearIcon) = remember { mutableStateOf(false) }
        val nameClearIconClick = if (nameClearIcon && state.text.isNotEmpty()) {
            painterResource(R.drawable.ic_input_clear)
        } else {
            null
        }
        val description = stringResource(R.string.Locations_Name_Description)
        // The cast throws if the provided colors are not DalnoraColors.
        val dalnoraColors = LocalChipoloColors.current as DalnoraColors
        val backgroundColor = dalnoraColors.gray1
        val cursorColor = dalnoraColors.gray2
        val color = dalnoraColors.gray2
        ChipoloTextField(
            state = state,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.textFieldTopPadding)
                .onFocusChanged { setNameClearIcon(it.isFocused) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Done,
            ),
            onKeyboardAction = KeyboardActionHandler { onAction() },
            lineLimits = TextFieldLineLimits.Default,
            trailingIcon = nameClearIconClick,
            trailingIconColor = backgroundColor,
            onTrailingIconClick = onClearClick,
            placeholder = description,
            cursorColor = cursorColor,
            textColor = color,
        )
    }

    fun setLoaderVisible(visible: Boolean) {
        // The isShown checks avoid calling show or hide again when the loader is already in the
        // requested state.
        if (visible && !binding.fullScreenLoader.isShown) {
            binding.fullScreenLoader.show()
        } else if (!visible && binding.fullScreenLoader.isShown) {
            binding.fullScreenLoader.hide()
        }
    }

    /**
     * Enables submit only when the text is non-empty and differs from the saved name. For example,
     * adding with "Home" enables it. Editing "Home" with the field still "Home" disables it, while
     * "Gym" enables it. An empty field always disables it, because null name != "" leads to
     * isNotEmpty() being false. The method always hides the loader at the end.
     */
    fun updateSubmitEnabled() {
        val savedLocation = viewModel.currentSavedLocation()
        if (savedLocation == null && savedLocationNameTextFieldState.text.isNotEmpty()) {
            binding.submit.isEnabled = true
        } else if (savedLocation?.name != savedLocationNameTextFieldState.text.toString()) {
            binding.submit.isEnabled =
                savedLocationNameTextFieldState.text.isNotEmpty()
        } else {
            binding.submit.isEnabled = false
        }

        setLoaderVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if screenViewTracker was not assigned first.
        screenViewTracker.a(this, "SavedLocationName")
        bindToolbar(binding.toolbar)
        binding.toolbar.setInsetListener(PaddingInsetsLambda(7))
        binding.root.setInsetListener(PaddingInsetsLambda(8))
        binding.namedLocationInput.setContent {
            // remember keeps one state object across recompositions. Writing it back keeps the
            // fragment field, the click listener and the observer all pointing at the composed
            // field.
            val state = remember { savedLocationNameTextFieldState }
            savedLocationNameTextFieldState = state
            // Typing refreshes the submit button, as the suggestions and the state observer do.
            LaunchedEffect(state) { snapshotFlow { state.text.toString() }.collect { updateSubmitEnabled() } }
            // The keyboard's Done action submits, and the trailing icon clears the text.
            NameTextField(state, ::submitLocation) { state.clearText() }
        }
        arrayOf(
            binding.suggestionMyHome, binding.suggestionMyWork,
            binding.suggestionSchool
        ).asList().forEach {
            // Index 0 makes each button copy its own label into the name field.
            it.setOnClickListener(SavedLocationClickListener(this, 0))
        }

        binding.submit.setOnClickListener(SavedLocationClickListener(this, 1))
        // The step follows the shared state: the loader while sending, closing once saved, the error dialog.
        viewModel.stateLiveData.observe(viewLifecycleOwner, stateObserver)
    }

    fun submitLocation() {
        // In edit mode the name is sent untrimmed. Nothing happens unless the state is a NameState
        // with a saved location.
        if (viewModel.isEdit) {
            val name = savedLocationNameTextFieldState.text.toString()
            val state = viewModel.stateMediator
            val nameState = state.value as? NameState
            if (nameState != null) {
                val savedLocation = nameState.savedLocation
                if (savedLocation != null) {
                    state.postValue(DalnoraModel)
                    viewModel.viewModelScope.launch {
                        viewModel.renameSavedLocation(savedLocation, name)
                    }
                }
            }
        } else {
            // Only the add path trims the name, so " Home " is saved as "Home".
            val name = savedLocationNameTextFieldState.text.toString().trim()
            val locationCoordinates = coordinates
            val locationAddress = address
            // The observer shows the full-screen loader when DalnoraModel arrives.
            viewModel.stateMediator.postValue(DalnoraModel)
            viewModel.viewModelScope.launch {
                viewModel.addSavedLocation(name, locationCoordinates, locationAddress)
            }
        }
    }

    /**
     * Goes back as a system back press would; the callers first disable their own back callback,
     * so the press reaches the activity (which leaves the screen).
     */
    fun navigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    companion object
}
