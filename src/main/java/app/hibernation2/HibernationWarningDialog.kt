/*
 * Shows a non-cancelable dialog that warns about app hibernation, with an action button, a dismiss
 * link and a tinted Lottie animation. Collaborators are injected into lateinit fields. Both this
 * class and AppHibernationClickListener read those fields, and that listener receives this dialog
 * and handles both buttons. onViewCreated logs a screen view and a shown event, builds the
 * instruction text and wires the listeners and the back callback. Each onResume checks b_2.g0
 * again and closes the dialog when it returns false.
 */
package app.hibernation2

import android.graphics.ColorFilter
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentDialog
import androidx.fragment.app.t0_2
import androidx.lifecycle.lifecycleScope
import app.analytics3.OutOfRangeAnalytics
import app.binding.DialogHibernationWarningBinding
import app.binding2.ColorKeyPathProperty
import app.hibernation.HibernationCheckScheduler
import app.notification.PermissionAlertHandler
import androidx.activity.addCallback as addBackCallback
import app.viewbinding.viewBinding
import app.permission3.PermissionFlows
import text.TextHighlighter
import app.style.underlineText
import app.ui.util.logEvent
import net.dalnora.app.R
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import javax.inject.Inject
import kotlinx.coroutines.launch

class HibernationWarningDialog : BaseHibernationDialog() {

    /**
     * These fields are public so AppHibernationClickListener can use them, and they must be
     * injected before onViewCreated reads them.
     */
    @Inject
    lateinit var appHibernationEventsLogger: OutOfRangeAnalytics

    @Inject
    lateinit var appHibernationChecker: HibernationCheckScheduler

    @Inject
    lateinit var screenViewTracker: t0_2

    @Inject
    lateinit var permissionSettingsNotificationPresenter: PermissionAlertHandler

    private val binding by viewBinding(DialogHibernationWarningBinding::bind)

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the check repeats each time the user returns, for example
        // from the settings screen opened by the action button.
        lifecycleScope.launch {
            if (!com.google.android.gms.location.b_2.g0(requireContext())) {
                appHibernationEventsLogger.firebaseAnalytics.logEvent("hibernation_dialog_turned_off")
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // This blocks cancelling by outside touches and by the default back handling, while the
        // back callback added in onViewCreated still dismisses the dialog.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        screenViewTracker.a(this, "AppHibernation")
        appHibernationEventsLogger.firebaseAnalytics.logEvent("hibernation_dialog_shown")

        binding.dismiss.underlineText()
        binding.hint.text = requireContext().let {
            // The same localized name is inserted into the format string and passed as the
            // substring to bold, so the two always match.
            val hibernationSetting = PermissionFlows.getLocalizedString(it, R.string.AndroidSystemName_Setting_Hibernation)
            val fullText = it.getString(
                R.string.Permission_AppHibernation_Instruction_Format,
                hibernationSetting
            )

            TextHighlighter.boldSubstrings(fullText, false, hibernationSetting)
        }

        // In the listener, index 0 selects the settings action and 1 selects the don't-show-again
        // skip.
        binding.action.setOnClickListener(AppHibernationClickListener(this, 0))
        binding.dismiss.setOnClickListener(AppHibernationClickListener(this, 1))

        binding.lottieAnimation.apply {
            setAnimation(KEEP_RUNNING_ANIMATION_FILE_NAME)
            enableMergePathsForKitKatAndAbove(true)

            requireContext().let { context ->
                // Tint every listed layer with the gray line color.
                for (property in listOf(ColorKeyPathProperty("treadmill Outlines"), ColorKeyPathProperty("Shadow"))) {
                    val color = context.getColor(R.color.dalnora_gray_lines)
                    // The ** wildcards before and after the key let the named layer match at any
                    // depth in the animation.
                    addValueCallback(
                        KeyPath("**", property.key, "**"),
                        LottieProperty.COLOR_FILTER,
                        LottieValueCallback<ColorFilter>(SimpleColorFilter(color))
                    )
                }
            }
        }

        (dialog as ComponentDialog).apply {
            // The callback is tied to viewLifecycleOwner, so it is removed when the view is
            // destroyed.
            onBackPressedDispatcher.addBackCallback(viewLifecycleOwner) {
                dismiss()
            }
        }
    }

    companion object {

        private const val KEEP_RUNNING_ANIMATION_FILE_NAME = "keep_running.json"
    }

    override fun getTheme() = R.style.Theme_AppDalnora_Dialog_Alert

}
