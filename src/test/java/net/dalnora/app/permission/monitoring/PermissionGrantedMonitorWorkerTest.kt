package net.dalnora.app.permission.monitoring

import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PermissionGrantedMonitorWorkerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun startKeepsOneHourlyScheduleAndStopCancelsIt() {
        // MainApplication hands WorkManager its configuration (the app's worker factory).
        val workManager = WorkManager.getInstance(context)
        fun infos() = workManager.getWorkInfosForUniqueWork(PermissionGrantedMonitorWorker.WORK_TAG).get()

        PermissionGrantedMonitorWorker.startWorker(context)
        val first = infos().single()
        assertEquals(WorkInfo.State.ENQUEUED, first.state)
        assertEquals(true, PermissionGrantedMonitorWorker.WORK_TAG in first.tags)

        PermissionGrantedMonitorWorker.startWorker(context)
        assertEquals(first.id, infos().single().id)

        PermissionGrantedMonitorWorker.stopWorker(context)
        assertEquals(WorkInfo.State.CANCELLED, infos().single().state)
    }
}
