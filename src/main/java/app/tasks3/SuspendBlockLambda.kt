package app.tasks3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ralrinex.Ringing
import app.transition.BaseActivity
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body launched by its owner, chosen by [kind]; [target] is the owner and [extra] a
 * value captured with it. Kind 18 is BaseActivity's: while the screen is started it follows the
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
