/*
 * Shows the intro screen that precedes the selfie camera. It reads the selected Dalnora and its
 * color from the view model shared with the activity, titles the toolbar and fills two description
 * texts. It then chooses and tints a Lottie animation. One mapping, toResourcePath, drives the
 * instruction text, the animation file and which layers get the primary or secondary color.
 * Insets, back handling, screen tracking and the start button are wired whether or not a Dalnora
 * is selected.
 */
package app.ui.viewmodel

import android.content.Context

import android.graphics.ColorFilter

import android.os.Bundle

import android.view.View

import androidx.fragment.app.t0_2

import androidx.lifecycle.ViewModelLazy

import androidx.lifecycle.ViewModelProvider

import androidx.lifecycle.ViewModelStore

import androidx.lifecycle.viewmodel.CreationExtras

import app.analytics3.MiscAnalytics

import app.async2.CallbackAdapter

import app.async2.PaddingInsetsLambda

import chipoloproduct.UnknownProduct as PlainResource

import app.dalnora.connection.DalnoraModel as ResourceStyle

import chipoloproduct.KnownProduct as StyledResource

import app.colors.rgbOf

import app.colors.rgbSecondaryOf

import app.devicedetail.HiltFragmentBase

import app.ui.viewmodel.TrackerMapViewModel as DalnoraMapViewModel

import app.lottie.setLottieColorFilter

import chipolomapping.toDalnoraProduct as toResourcePath

import app.device4.ScreenHelpers.addBackCallback

import delegates.bindViewBinding as viewBinding

import app.window.attachInsetsListener

import net.dalnora.app.R

import com.airbnb.lottie.LottieFeatureFlag

import com.airbnb.lottie.LottieProperty

import com.airbnb.lottie.SimpleColorFilter

import com.airbnb.lottie.model.KeyPath

import com.airbnb.lottie.value.LottieValueCallback

import com.google.android.material.textfield.a_2

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
internal class SelfieIntroFragment : HiltFragmentBase(12) {

    /**
     * Set by Hilt before onViewCreated runs; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var screenViewTracker: t0_2

    @Inject
    lateinit var analytics: MiscAnalytics

    /**
     * Store, factory and extras all come from the hosting activity, so this fragment shares the
     * activity's DalnoraMapViewModel.
     */
    private val viewModel = ViewModelLazy(
        DalnoraMapViewModel::class,
        SelfieIntroViewModelSupplier<ViewModelStore>(this, 0),
        SelfieIntroViewModelSupplier<ViewModelProvider.Factory>(this, 2),
        SelfieIntroViewModelSupplier<CreationExtras>(this, 1)
    )

    /**
     * Binding goes through SelfieIntroBindingFunction, so a layout missing a required view fails
     * with NullPointerException on first access.
     */
    val binding by viewBinding(SelfieIntroBindingFunction.bindFunction)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The back callback is registered only when an activity is available; otherwise no
        // callback is added.
        activity?.onBackPressedDispatcher?.let {
            addBackCallback(it, this, CallbackAdapter(this, 28)::invoke)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar and the root each get their own insets listener.
        binding.toolbar.attachInsetsListener(PaddingInsetsLambda(15))
        binding.root.attachInsetsListener(PaddingInsetsLambda(16))
        // With no selected Dalnora, the texts and animation stay as the layout defines them.
        // Tracking and the button listener below still run.
        (viewModel.value.selectedTrackerLive.value as DalnoraWithColor?)?.let {
            val color = it.color
            val dalnora = it.dalnora
            binding.toolbar.title = dalnora.name
            // Plain resources and the PonyCard and PonyBelt styles keep the button-on-Dalnora
            // instruction. Every other styled resource switches to the generic instruction.
            var guideInstruction = R.string.Selfie_Guide_Instruction_ButtonOnDalnora_Format
            // Only a StyledResource result carries a model; any other result keeps the default
            // instruction.
            val instructionPath = dalnora.toResourcePath(Z())
            if (instructionPath is StyledResource) {
                when (instructionPath.model) {
                    // Both listed styles take this empty branch and keep the default. Example:
                    // LOOP reaches else and gets Selfie_Guide_Instruction_Format.
                    ResourceStyle.CARD_V2,
                    ResourceStyle.POP -> {
                    }
                    else -> guideInstruction = R.string.Selfie_Guide_Instruction_Format
                }
            }
            // Both texts are formatted with the name of the mapped product.
            binding.description1.text = getString(R.string.Selfie_Guide_Message_Format, dalnora.toResourcePath(Z()).name)
            binding.description2.text = getString(guideInstruction, dalnora.toResourcePath(Z()).name)

            binding.selfieLottieAnimation.apply {
                val dalnoraColor = color.rgbOf()
                val secondaryRgb = color.rgbSecondaryOf()
                val resourcePath = dalnora.toResourcePath(Z())
                // The when covers both result types, so it needs no else. Example:
                // LOOP_MERCEDES_BENZ gives selfie_loop_mercedes_benz.json, while PlainResource or
                // any unlisted style gives selfie.json.
                val animationName = when (resourcePath) {
                    is StyledResource ->
                        when (resourcePath.model) {
                            ResourceStyle.LOOP ->
                                "selfie_loop.json"
                            ResourceStyle.LOOP_MERCEDES_BENZ ->
                                "selfie_loop_mercedes_benz.json"
                            ResourceStyle.CARD_V2 ->
                                "selfie_card_v2.json"
                            else -> "selfie.json"
                        }
                    is PlainResource -> "selfie.json"
                }
                // Lottie loads this name as a file from the app's assets.
                setAnimation(animationName)
                // Merge paths are off by default in Lottie; this enables them for this view.
                enableFeatureFlag(LottieFeatureFlag.MergePathsApi19, true)
                // The circle and phone layers get fixed app colors, whatever the Dalnora's color.
                setLottieColorFilter(KeyPath("**", "Circle", "Fill"), R.color.selfie_circle_fill)
                setLottieColorFilter(KeyPath("**", "Phone", "Fill"), R.color.selfie_phone_fill)

                // A plain resource maps to null here, and null takes the else branch below.
                val ponyStyle = when (resourcePath) {
                    is StyledResource -> resourcePath.model
                    else -> null
                }

                // The primary color tints the main shape; the secondary color is used only for the
                // card's button.
                val dalnoraColorFilter = SimpleColorFilter(dalnoraColor)
                val dalnoraSecondaryColorFilter = SimpleColorFilter(secondaryRgb)
                when (ponyStyle) {
                    // LOOP tints only the Loop layer's fill.
                    ResourceStyle.LOOP -> addValueCallback(
                        KeyPath("**", "Loop", "Fill"),
                        LottieProperty.COLOR_FILTER,
                        LottieValueCallback<ColorFilter>(dalnoraColorFilter)
                    )
                    ResourceStyle.LOOP_MERCEDES_BENZ -> {
                        // This animation keeps its own colors.
                    }
                    // CARD_V2 tints the card with the primary color and the button with the
                    // secondary one.
                    ResourceStyle.CARD_V2 -> {
                        addValueCallback(
                            KeyPath("**", "Card", "Fill"),
                            LottieProperty.COLOR_FILTER,
                            LottieValueCallback<ColorFilter>(dalnoraColorFilter)
                        )

                        addValueCallback(
                            KeyPath("**", "Button", "Fill"),
                            LottieProperty.COLOR_FILTER,
                            LottieValueCallback<ColorFilter>(dalnoraSecondaryColorFilter)
                        )
                    }
                    else -> {
                        // Covers null, POP and every other style: the Dalnora layer gets the
                        // primary color.
                        addValueCallback(
                            KeyPath("**", "Dalnora", "Fill"),
                            LottieProperty.COLOR_FILTER,
                            LottieValueCallback<ColorFilter>(dalnoraColorFilter)
                        )
                    }
                }
            }
        }

        screenViewTracker.a(this, "SelfieIntro")
        bindToolbar(binding.toolbar)
        binding.startCamera.setOnClickListener(a_2(this, 10))
    }

    companion object {
        /**
         * SelfieConnectionAction creates the intro through this when it swaps the intro into the
         * activity's container.
         */
        fun newInstance() = SelfieIntroFragment()
    }
}
