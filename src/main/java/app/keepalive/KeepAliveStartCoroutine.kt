/*
 * Suspending entry points that feed KeepAliveStarter: one collects the callback adapter's state,
 * one makes a first start attempt after two seconds, and one follows permission-state changes.
 */
package app.keepalive

import app.platform.TransformingFlow
import app.startup.CoroutineScopeHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import net.dalnora.app.analytics.firebase.AppLifecycleEventsLogger.StartAttemptOrigin
import kotlin.time.Duration.Companion.seconds

internal class KeepAliveStartCoroutine(private val keepAliveStarter: KeepAliveStarter) {

    /**
     * Requires target to be a CoroutineScopeHolder; otherwise the cast throws before anything is
     * collected.
     */
    suspend fun awaitStateChanges() {
        (keepAliveStarter.dalnoraCallbackAdapter.target as CoroutineScopeHolder).state.collect(
            KeepAliveStarterCollector(keepAliveStarter, 0),
        )
    }

    suspend fun startAfterDelay() {
        delay(2.seconds)

        keepAliveStarter.startKeepAliveService(
            origin = StartAttemptOrigin.AppStart,
            isFirstTry = true,
        )
    }

    /**
     * distinctUntilChanged drops consecutive equal values, so the collector only sees a permission
     * state when it actually changes.
     */
    suspend fun collectPermissionState() {
        // Reacts to changes of the granted permissions.
        TransformingFlow(keepAliveStarter.permissionGrantedMonitor.permissionState, 2)
            .distinctUntilChanged()
            .collect(KeepAliveStarterCollector(keepAliveStarter, 1))
    }
}
