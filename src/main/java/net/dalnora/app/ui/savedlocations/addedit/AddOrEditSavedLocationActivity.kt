/*
 * Hosts the add/edit flow in a single fragment container. It picks the map or name fragment from
 * the intent's action type and tells the view model the saved location id and the starting state.
 * Both extras are read lazily: a missing action type means ADD, and the id may be null. When
 * navigateToName emits, AddOrEditFunctionHandler kind 0 pushes the name fragment over the map. A
 * fragment already in the container is kept, so a recreated activity stays on its current step.
 */
package net.dalnora.app.ui.savedlocations.addedit

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SimpleActivityBinding
import app.sharecode.BaseInjectedActivity
import net.dalnora.domain.savedlocation.SavedLocationId

@AndroidEntryPoint
class AddOrEditSavedLocationActivity : BaseInjectedActivity(3) {
    private val viewModel by viewModels<SavedLocationViewModel>()
    val binding: SimpleActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        SimpleActivityBinding.inflate(layoutInflater)
    }

    private val actionType by lazy(IntentExtraSupplier(this, 0))

    private val savedLocationId by lazy(IntentExtraSupplier(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        // The toolbar of the simple activity layout is hidden, because the fragments have their
        // own.
        binding.toolbar.visibility = View.GONE

        val locationSelectedHandler = AddOrEditFunctionHandler(this, 0)
        viewModel.navigateToName.observe(this) {
            locationSelectedHandler(it)
        }

        when (actionType as ActionType) {
            ActionType.ADD -> {
                // After recreation, the fragment manager has restored the name fragment, so ADD
                // resumes on the name step instead of reopening the map.
                if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) is SavedLocationNameFragment) {
                    viewModel.setSavedLocationId(savedLocationId as SavedLocationId?, EvroTraState.NameState)
                } else {
                    viewModel.setSavedLocationId(
                        savedLocationId as SavedLocationId?,
                        EvroTraState.MapState,
                    )
                    showMapFragment()
                }
            }
            ActionType.EDIT_NAME -> {
                viewModel.setSavedLocationId(savedLocationId as SavedLocationId?, EvroTraState.NameState)
                // The name fragment is added without a back stack entry, so back on this step
                // leaves through navigateBack rather than returning to a map.
                if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) !is SavedLocationNameFragment) {
                    supportFragmentManager.commit {
                        replace(
                            binding.fragmentContainer.id,
                            SavedLocationNameFragment(),
                            null
                        )
                    }
                }

            }
            ActionType.EDIT_LOCATION -> {
                viewModel.setSavedLocationId(
                    savedLocationId as SavedLocationId?,
                    EvroTraState.MapState,
                )
                showMapFragment()
            }
        }
    }

    private fun showMapFragment() {
        // The replace is skipped when the map fragment is already shown, so a restored fragment
        // and its state are not discarded.
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) !is SavedLocationOnMapFragment) {
            supportFragmentManager.commit {
                replace(
                    binding.fragmentContainer.id,
                    SavedLocationOnMapFragment(),
                    null
                )
            }
        }
    }

    @Keep
    enum class ActionType : Parcelable {
        ADD, EDIT_LOCATION, EDIT_NAME;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ActionType> = ActionTypeCreator()
        }
    }
}
