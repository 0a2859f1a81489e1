package net.dalnora.app.notifications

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
class NotAuthenticatedNotificationWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    /** Builds the worker as WorkManager does, through the app's worker factory. */
    private fun worker(input: Data = Data.EMPTY): NotAuthenticatedNotificationWorker {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), app.workerFactory,
            { _, _, _ -> error("progress") }, { _, _, _ -> error("foreground") })
        return app.workerFactory.createWorker(app, NotAuthenticatedNotificationWorker::class.java.name, params) as NotAuthenticatedNotificationWorker
    }

    @Test
    fun runPostsSignInNotification() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(ListenableWorker.Result.success(), worker().doWork())
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1140)
        assertNotNull(posted)
        assertNotNull(posted.contentIntent)
    }
}
