package app.tasks3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.mainscreen.MainScreenViewModel
import app.menu.MenuEffectCoroutine
import app.ralrinex.Ringing
import app.transition.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import source.PermissionSource

/**
 * A coroutine body launched by its owner, chosen by [kind]; [target] is the owner and [extra] a
 * value captured with it. Kind 14 is the main screen's: the view model's isLoading follows the
 * session's location source (MenuEffectCoroutine mode 5 stores each value). Kind 18 is BaseActivity's: while the screen is started it follows the
 * ring state of the phone and dismisses the "ring_phone" dialog once the phone no longer rings.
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
                        }
                    }
                }
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
