/*
 * Base activity that makes every screen except MainActivity require an assigned account, and that
 * passes a transition code between screens in the "extra_enter_transition" intent extra. onStart
 * sends a logged-out user to OnboardingActivity and finishes. While resumed, the activity is
 * registered on the EventBus, so a SessionExpiredEvent can also send the user to onboarding and
 * set sessionExpired; the next onResume or onStop then finishes the activity. wasLoggedIn is
 * refreshed in onPause and onSaveInstanceState and restored in onCreate, so the onboarding intent
 * can tell an expiry apart from a first login. Multi-window state is reported to analytics on
 * creation and on each mode change.
 */
package app.transition

import account.AccountState
import adapters.FunctionAdapter
import analytics.logEvent
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.i_2
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import net.dalnora.app.R
import com.google.android.gms.common.c_2
import com.google.android.gms.common.d_2
import app.ralrinex.RalriNexController
import app.director.AppDirector
import app.analytics3.AppEventLogger
import events.SessionExpiredEvent
import functions.IndexedFunction
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listeners.SuccessListenerAdapter
import logging.AppLog
import app.events2.NavigationClickListener
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.app.ui.onboarding.OnboardingActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import playservices.PlayServicesResolution
import resolution.ResolutionListener
import results.IndexedResultListener
import session.IsSessionValid
import systembars.SystemBarStyler
import app.lifecycle.VisibilityConfig
import app.tasks3.SuspendBlockLambda
import app.ui.util2.ThemeUtils
import app.util2.AppUtils

abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var screenViewLogger: AppDirector
    @Inject
    lateinit var userPreferences: RalriNexController
    @Inject
    lateinit var eventBus: EventBus

    /**
     * Set only by onSessionExpired and never reset in this class; once it is true, the next
     * onResume or onStop finishes the activity.
     */
    private var sessionExpired: Boolean = false
    /**
     * Whether an account was assigned at the last onPause or onSaveInstanceState. It survives
     * recreation under the "was_logged_in" key and becomes the "extra_expired" value when onStart
     * sends a logged-out user to onboarding.
     */
    private var wasLoggedIn: Boolean = false
    /**
     * -1 means unset. onStart sets 0 when it leaves for onboarding; otherwise onPause fills it
     * from the intent extra while finishing, then resets it to -1 after passing it on.
     */
    private var pendingEnterTransition: Int = -1

    companion object {
        @JvmField
        val NONE: Int = 0
    }

    @Inject
    lateinit var isSessionValid: IsSessionValid
    @Inject
    lateinit var multiWindowModeEventsLogger: AppEventLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        if (AppLog.isLoggable(Log.DEBUG)) {
            AppLog.log(Log.DEBUG, "onCreate", null)
        }
        // MainActivity is skipped. Other screens pass the code from "extra_enter_transition" to
        // i_2.t, using 3 when the extra is absent.
        if (this !is MainActivity) {
            i_2.t(this, intent.getIntExtra("extra_enter_transition", 3))
        }

        // Night mode and day mode build different VisibilityConfig values, and the chosen one is
        // passed as both arguments of overrideStyle before super.onCreate runs.
        val visibilityConfig = if (ThemeUtils.isNightMode(this)) {
            VisibilityConfig(0, 0, 2, IndexedFunction(26))
        } else {
            VisibilityConfig(0, getColor(R.color.dalnora_black), 1, IndexedFunction(25))
        }

        SystemBarStyler.overrideStyle(this, visibilityConfig, visibilityConfig)

        super.onCreate(savedInstanceState)

        // Only an explicit saved true sets the flag, so a first launch with a null bundle, or a
        // bundle without the key, leaves it false.
        wasLoggedIn = savedInstanceState?.getBoolean("was_logged_in") == true

        // Because this activity is passed as the LifecycleOwner, results posted under "ring_phone"
        // reach IndexedResultListener only while the activity is at least STARTED.
        supportFragmentManager.setFragmentResultListener("ring_phone", this, IndexedResultListener(this, 13))

        logMultiWindowEvent(MultiWindowModeTrigger.ON_CREATE)

        // The startup coroutine runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        val startupBlock = SuspendBlockLambda(this, null, 18) as suspend CoroutineScope.() -> Unit
        lifecycleScope.launch(block = startupBlock)
    }

    /**
     * Final, so subclasses cannot drop the analytics event for mode changes.
     */
    final override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        logMultiWindowEvent(MultiWindowModeTrigger.ON_MULTI_WINDOW_MODE_CHANGED)
    }

    override fun onPause() {
        if (AppLog.isLoggable(Log.DEBUG)) {
            AppLog.log(Log.DEBUG, "onPause", null)
        }
        super.onPause()
        // Records the login state at pause time; if a later onStart finds no account, this value
        // becomes the "extra_expired" flag on the onboarding intent.
        wasLoggedIn = AppUtils.isAssigned(isSessionValid.accountState as AccountState)

        // Unregister from EventBus
        eventBus.unregister(this)

        // Any open "ring_phone" dialog is dismissed on every pause.
        notifyCydaVexFragment()

        // Runs only when finishing. If onStart has not already stored 0, the value comes from
        // i_2.n applied to the intent's transition extra. Without that extra it stays -1, and -1
        // is what i_2.u receives.
        if (isFinishing) {
            if (pendingEnterTransition == -1) {
                if (intent.hasExtra("extra_enter_transition")) {
                    pendingEnterTransition = i_2.n(
                        this,
                        intent.getIntExtra("extra_enter_transition", 3)
                    )
                }
            }

            i_2.u(this, pendingEnterTransition)
            pendingEnterTransition = -1
        }
    }

    override fun onResume() {
        if (AppLog.isLoggable(Log.DEBUG)) {
            AppLog.log(Log.DEBUG, "onResume", null)
        }
        super.onResume()

        // An expired activity finishes here, before it registers on the EventBus or runs the
        // availability check below.
        if (sessionExpired) {
            finish()
            return
        }

        // Register for EventBUs
        eventBus.register(this)

        // Check if GooglePlayServices are enabled for this phone
        val gps = c_2.f

        // A non-zero result from gps.b triggers the gps.c task. Its success, failure and
        // cancellation are all routed to the same PlayServicesResolution.
        if (gps.b(this, d_2.a) != 0) {
            val resolution = PlayServicesResolution(this, 15)
            val task = gps.c(this)
            val onSuccess = SuccessListenerAdapter(FunctionAdapter(resolution, 26), 24)
            val executor = af.i_2.a
            task.addOnSuccessListener(executor, onSuccess)
            task.addOnFailureListener(executor, ResolutionListener(resolution))
            // The cancel listener uses the overload without an executor, unlike the success and
            // failure listeners above.
            task.addOnCanceledListener(ResolutionListener(resolution))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (AppLog.isLoggable(Log.DEBUG)) {
            AppLog.log(Log.DEBUG, "onSaveInstanceState!", null)
        }
        super.onSaveInstanceState(outState)
        // Recomputed so the saved flag reflects login state at save time; onCreate reads it back
        // after recreation.
        wasLoggedIn = AppUtils.isAssigned(isSessionValid.accountState as AccountState)
        outState.putBoolean("was_logged_in", wasLoggedIn)
    }

    /**
     * Delivered on the main thread, and only between onResume and onPause, while the activity is
     * registered. MainActivity ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionExpired(sessionExpiredEvent: SessionExpiredEvent) {
        if (this !is MainActivity) {
            if (AppLog.isLoggable(Log.DEBUG)) {
                AppLog.log(Log.DEBUG, "onSessionExpired ${sessionExpiredEvent}", null)
            }

            // The flags clear the task and start a new one, so onboarding becomes the only screen.
            // Here "extra_expired" is always true and the transition code is 2.
            val i = Intent(this, OnboardingActivity::class.java)
            i.putExtra("extra_expired", true)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivityWithTransition(2, i)
            // Set after starting onboarding so that this activity finishes at its next onStop or
            // onResume.
            sessionExpired = true
        }
    }

    final override fun onStart() {
        val isVerbose = AppLog.isLoggable(Log.DEBUG)
        if (isVerbose) {
            AppLog.log(Log.DEBUG, "onStart", null)
        }
        super.onStart()
        if (this !is MainActivity) {
            // Without an assigned account, onboarding opens with transition 0. "extra_expired"
            // carries wasLoggedIn, which is false on a first launch that has no saved state.
            if (!AppUtils.isAssigned(isSessionValid.accountState as AccountState)) {
                if (isVerbose) {
                    AppLog.log(Log.DEBUG, "User not logged in. Closing activity...", null)
                }

                val j = Intent(this, OnboardingActivity::class.java)
                j.putExtra("extra_expired", wasLoggedIn)
                j.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivityWithTransition(0, j)
                // Stored so that the onPause following finish uses 0 and does not recompute the
                // value from the intent extra.
                pendingEnterTransition = 0
                finish()
            }
        }
    }

    override fun onStop() {
        if (AppLog.isLoggable(Log.DEBUG)) {
            AppLog.log(Log.DEBUG, "onStop", null)
        }
        super.onStop()
        // Hiding the keyboard is best effort: any exception is ignored, so onStop still reaches
        // the expiry check.
        try {
            val view = currentFocus
            if (view != null) {
                AppUtils.hideKeyboard(this, view)
            }
        } catch (e: Exception) {
            // ignore
        }

        // An activity whose session expired finishes as soon as it stops, without waiting for
        // another onResume.
        if (sessionExpired) {
            finish()
        }
    }

    /**
     * Dismisses the DialogFragment tagged "ring_phone". It does nothing when there is none.
     */
    fun notifyCydaVexFragment() {
        val reminderFragment = supportFragmentManager.findFragmentByTag("ring_phone")
        if (reminderFragment is DialogFragment) {
            val cydaVexFragment = supportFragmentManager.findFragmentByTag("ring_phone")
            if (cydaVexFragment is DialogFragment) {
                cydaVexFragment.dismiss()
            }
        }
    }

    /**
     * With multi-window on, each trigger logs its own event. With it off, only a mode change logs,
     * sending "multi_window_changed_to_disabled", so ON_CREATE outside multi-window logs nothing.
     */
    fun logMultiWindowEvent(event: MultiWindowModeTrigger) {
        val isVerbose = AppLog.isLoggable(Log.DEBUG)
        if (isInMultiWindowMode) {
            when (event) {
                MultiWindowModeTrigger.ON_CREATE -> {
                    if (isVerbose) {
                        AppLog.log(Log.DEBUG, "App Started In MultiWindowMode On Activity Created", null)
                    }
                    multiWindowModeEventsLogger.firebaseAnalytics.logEvent("multi_window_enabled_on_activity_create")
                }
                MultiWindowModeTrigger.ON_MULTI_WINDOW_MODE_CHANGED -> {
                    if (isVerbose) {
                        AppLog.log(Log.DEBUG, "App MultiWindowMode Changed To Enabled While Running", null)
                    }
                    multiWindowModeEventsLogger.firebaseAnalytics.logEvent("multi_window_changed_to_enabled")
                }
            }
        } else if (event == MultiWindowModeTrigger.ON_MULTI_WINDOW_MODE_CHANGED) {
            // sent only when mode is disabled.
            if (isVerbose) {
                AppLog.log(Log.DEBUG, "App MultiWindowMode Changed To Disabled", null)
            }
            multiWindowModeEventsLogger.firebaseAnalytics.logEvent("multi_window_changed_to_disabled")
        }
    }

    /**
     * Throws IllegalArgumentException when the layout has no R.id.toolbar, so it has to be called
     * after the content view is set.
     */
    fun setUpNavigationAsBack() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
            ?: throw IllegalArgumentException("To use up navigation as back, a toolbar with id 'toolbar' must exist in the layout")
        toolbar.setNavigationOnClickListener(NavigationClickListener(this, 7))
    }

    /**
     * Modifies the caller's Intent in place before starting it, so the extra is present if that
     * same Intent is reused.
     */
    fun startActivityWithTransition(transition: Int, intent: Intent) {
        // The app settings screen gets no enter transition extra
        if (intent.action != "android.settings.APPLICATION_DETAILS_SETTINGS") {
            intent.putExtra("extra_enter_transition", transition)
        }
        startActivity(intent)
    }

}
