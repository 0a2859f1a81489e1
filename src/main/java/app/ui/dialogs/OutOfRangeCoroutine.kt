package app.ui.dialogs

import coroutine.support.FlowCollectorAdapter
import app.dalnora.coroutines.DalnoraSuspendTask
import app.ui.util.mapState

/**
 * Suspends while the permission state flow is collected, so it only runs inside its own coroutine.
 */
internal suspend fun OutOfRangeViewModel.observeState() {
    permissionManager.l0_3
        .mapState(pm.s.X)
        .collect(FlowCollectorAdapter(DalnoraSuspendTask(this, 25), 28))
}
