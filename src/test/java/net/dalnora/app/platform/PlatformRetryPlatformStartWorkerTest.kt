package net.dalnora.app.platform

import android.app.NotificationManager
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlatformRetryPlatformStartWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    /** Builds the worker as WorkManager does, through the app's worker factory. */
    private fun params(input: Data = Data.EMPTY): WorkerParameters {
        val executor = Executors.newSingleThreadExecutor()
        return WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), app.workerFactory,
            { _, _, _ -> error("progress") }, { _, _, _ -> error("foreground") })
    }

    private fun worker(input: Data = Data.EMPTY): PlatformRetryPlatformStartWorker =
        app.workerFactory.createWorker(app, PlatformRetryPlatformStartWorker::class.java.name, params(input)) as PlatformRetryPlatformStartWorker

    @Test
    fun signedOutStartFails() {
        // Nobody is signed in: the platform refuses to start and the worker gives up (no retry).
        assertEquals(ListenableWorker.Result.failure(), worker().doWork())
    }

    /**
     * Signed in, the platform starts and the retry ends in success; without the location and Bluetooth permissions the
     * start schedules the permissions checker job, whose run (the app's factory builds it) ends it once they are granted.
     */
    @Test
    fun signedInStartSucceedsAndPermissionCheckStartsPlatform() {
        net.dalnora.app.signIn()
        assertEquals(ListenableWorker.Result.success(), worker().doWork())
        val platform = (app.component as app.component.AppComponent).platformTokenManagerProvider.get() as app.platform.PlatformStarter
        assertEquals(true, platform.platformState.enabled)
        fun checker() = androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("PlatformPermissionsCheckWorker").get().single()
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, checker().state)

        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)
        val name = "net.dalnora.app.platform.PlatformPermissionsCheckWorker"
        val built = app.workerFactory.createWorker(app, name, params()) as androidx.work.Worker
        assertEquals(name, built.javaClass.name)
        assertEquals(ListenableWorker.Result.success(), built.doWork())
        assertEquals(androidx.work.WorkInfo.State.CANCELLED, checker().state)
    }
}
