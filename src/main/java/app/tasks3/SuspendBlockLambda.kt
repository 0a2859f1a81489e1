package app.tasks3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.mainscreen.MainScreenViewModel
import app.menu.MenuEffectCoroutine
import app.base.RingSource
import app.ralrinex.FromSource
import app.ralrinex.Item
import app.ralrinex.Ringing
import app.transition.BaseActivity
import app.util3.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import net.dalnora.app.R
import source.PermissionSource

/**
 * A coroutine body launched by its owner, chosen by [kind]; [target] is the owner and [extra] a
 * value captured with it. Kind 14 is the main screen's: the view model's isLoading follows the
 * session's location source (MenuEffectCoroutine mode 5 stores each value). Kind 18 is BaseActivity's: while the screen is started it follows the
 * ring state of the phone, shows the "ring_phone" dialog while the phone rings and dismisses it once it no longer rings.
 */
class SuspendBlockLambda(
    val target: Any?,
    val extra: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(target: Any?, kind: Int) : this(target, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            14 -> {
                val viewModel = target as MainScreenViewModel
                @Suppress("UNCHECKED_CAST")
                (viewModel.sessionLocation as PermissionSource).permissionFlow()
                    .collectLatest(MenuEffectCoroutine(viewModel, null, 5) as suspend (Boolean) -> Unit)
            }
            18 -> {
                val activity = target as BaseActivity
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    activity.userPreferences.ringStateHolder.collect { state ->
                        if (state !is Ringing) {
                            activity.notifyCydaVexFragment()
                        } else if (activity.supportFragmentManager.findFragmentByTag("ring_phone") == null) {
                            // The ring alert's texts, the description by the ring's source; its result goes to
                            // the "ring_phone" listener (kind 13), which stops the ring.
                            val source = state.ralriNexType
                            val description = when (source) {
                                Item -> R.string.Alert_Device_RingDescription
                                is FromSource -> when (source.source) {
                                    RingSource.ALEXA -> R.string.Alert_Device_StartCydaVex_AlexaDescription
                                    RingSource.SIRI -> R.string.Alert_Device_StartCydaVex_SiriDescription
                                    RingSource.GOOGLE_HOME -> R.string.Alert_Device_StartCydaVex_GoogleHomeDescription
                                }
                            }
                            AppHelpers.newDialogFromResources(activity, "ring_phone", R.string.Alert_Device_RingTitle, description,
                                R.string.Alert_Device_StopRingingButtonTitle, 0).k0(activity.supportFragmentManager, "ring_phone")
                        }
                    }
                }
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
