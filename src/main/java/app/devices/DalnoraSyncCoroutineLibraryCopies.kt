// Copies of library internals that no code of the program calls, moved out of DalnoraSyncCoroutine; left out of the build.
// Moved unchanged from app/devices/DalnoraSyncCoroutine.kt (session 5, K2): kinds 2 (androidx.lifecycle's
// repeatOnLifecycle body, with its constructor), 3 (Compose foundation's text-selection snapshotFlow collector),
// 4 (WorkManager's WorkForegroundRunnable: "Worker was marked important ... did not provide ForegroundInfo") and 17
// (Navigation Compose's seekable back-stack transition, with animateToEntry). No file constructs DalnoraSyncCoroutine
// with these kinds (files build only kinds 23 and 25, see DalnoraSyncCoroutineUnbuiltKinds.kt); the real libraries do
// this work.

package app.devices

// Imports these lines use in DalnoraSyncCoroutine.kt (those still used there stay there too):
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.c_2
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.work.ListenableWorker
import androidx.work.impl.model.WorkSpec
import android.content.Context
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.z3_2
import common.SeekStep
import common.observeLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import selection.SelectionCollector
import selection.SelectionHandler
import selection.SelectionLayout
import selection.SelectionReader
import selection.SelectionState
import work.ExecutorTask
import work.ForegroundRunnable
import app.work.ForegroundUpdater
import app.logging.WorkLogger
import work.awaitWithin

// ---- Moved from class DalnoraSyncCoroutine (the kind-2 constructor):

    constructor(lifecycle: Lifecycle, state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
        kind = 2
        second = lifecycle
        third = state
        fourth = block
    }

// ---- Moved from DalnoraSyncCoroutine.invoke, `when (kind)` (kinds 2, 3, 4 and 17):

        2 -> {
            // Main.immediate runs the registration on the main thread without re-dispatching when
            // already there, because lifecycle observers are added on the main thread.
            withContext(Dispatchers.Main.immediate) {
                observeLifecycle(
                    second as Lifecycle,
                    third as Lifecycle.State,
                    scope,
                    fourth as suspend CoroutineScope.() -> Unit,
                )
            }
            Unit
        }
        3 -> {
            val selection = first as SelectionState
            // Suspends for as long as the snapshot flow is collected and re-emits whenever the
            // state it reads changes.
            snapshotFlow(SelectionReader(selection, 0))
                .collect(
                    SelectionCollector(
                        selection,
                        second as Function1<*, *>,
                        third as SelectionLayout,
                        fourth as SelectionHandler,
                        0,
                    )
                )
            Unit
        }
        4 -> {
            val workerClassName = (second as WorkSpec).workerClassName
            val worker = first as ListenableWorker
            val foregroundInfo = worker.foregroundInfoAsync.awaitWithin(worker)
            // A worker marked important must supply ForegroundInfo; without it this kind throws
            // instead of updating the notification.
            if (foregroundInfo == null) {
                throw IllegalStateException(
                    "Worker was marked important ($workerClassName) but did not provide ForegroundInfo"
                )
            }
            WorkLogger.get().debug(ForegroundRunnable.TAG, "Updating notification for $workerClassName")
            val updater = third as ForegroundUpdater
            val context = fourth as Context
            val id = worker.id
            // The foreground update is handed to the updater's serial executor, so updates for
            // different workers run one at a time.
            val executor = updater.taskExecutor.serialExecutor
            val future = z3_2.S(
                ExecutorTask(executor, "setForegroundAsync", c_2(updater, id, foregroundInfo, context, 1), 16)
            )
            g4_2.j(future)
        }
        17 -> animateToEntry(scope)

// ---- Moved from class DalnoraSyncCoroutine (animateToEntry, called only by kind 17):

    /**
     * If the transition is not yet at the entry, it animates forward to it. Otherwise the seek
     * fraction is run back to 0 over the time still left, which is fraction × total duration. For
     * example, 300,000,000 ns is 300 ms, so a fraction of 0.4 gives a 120 ms tween.
     */
    private suspend fun animateToEntry(scope: CoroutineScope) {
        val entry = third as NavBackStackEntry
        val transitionState = second as SeekableTransitionState<NavBackStackEntry>
        if (transitionState.currentState != entry) {
            transitionState.animateTo(entry)
        } else {
            // Nanoseconds are divided by 1,000,000 to get milliseconds for tween.
            val totalDurationMillis = (fourth as Transition<*>).totalDurationNanos / 1000000
            val fraction = transitionState.fraction
            animate(
                initialValue = fraction,
                targetValue = 0f,
                animationSpec = tween((transitionState.fraction * totalDurationMillis).toInt()),
                block = SeekStep(scope, transitionState, entry, 8),
            )
        }
    }
