package net.dalnora.app.permission.monitoring

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.Executors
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
        val direct = Executors.newSingleThreadExecutor()
        WorkManager.initialize(context, Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build())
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
