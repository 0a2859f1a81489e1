package net.dalnora.app.remoteconfig

import android.app.NotificationManager
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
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
class UpdateRemoteConfigWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    /** Builds the worker as WorkManager does, through the app's worker factory. */
    private fun worker(input: Data = Data.EMPTY): UpdateRemoteConfigWorker {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), app.workerFactory,
            { _, _, _ -> error("progress") }, { _, _, _ -> error("foreground") })
        return app.workerFactory.createWorker(app, UpdateRemoteConfigWorker::class.java.name, params) as UpdateRemoteConfigWorker
    }

    /** The app's start schedules the periodic update, to run on a network. */
    @Test
    fun startSchedulesThePeriodicUpdate() {
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(UpdateRemoteConfigWorker.WORK_TAG).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
    }

    /** The fetch from Firebase fails here (no project, no network): the worker asks to run again. */
    @Test
    fun failedFetchRetries() {
        assertEquals(ListenableWorker.Result.retry(), runBlocking { worker().doWork() })
    }
}
