package net.dalnora.app.keepalive.permission

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.component.AppComponent
import app.monitoring.ActionTypeA
import app.monitoring.PermissionGrantedMonitor
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeepAlivePermissionCheckerWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    /**
     * The app's start schedules the periodic check; the app's factory builds it, and its run checks the permissions, handing
     * each granted one to the flow the keep-alive start collects (a grant retries the service's start).
     */
    @Test
    fun startSchedulesItAndItsRunReportsTheGrantedPermissions() {
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("KeepAlivePermissionCheckerWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)

        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), app.workerFactory,
            { _, _, _ -> error("progress") }, { _, _, _ -> error("foreground") })
        val worker = app.workerFactory.createWorker(app, KeepAlivePermissionCheckerWorker::class.java.name, params) as KeepAlivePermissionCheckerWorker
        val monitor = (app.component as AppComponent).permissionGrantedMonitorProvider.get() as PermissionGrantedMonitor
        runBlocking {
            val granted = async(start = CoroutineStart.UNDISPATCHED) { monitor.permissionState.first() }
            assertEquals(ListenableWorker.Result.success(), worker.doWork())
            assertEquals(ActionTypeA, granted.await())
        }
    }
}
