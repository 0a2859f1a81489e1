package net.dalnora.app.hibernation

import android.app.NotificationManager
import androidx.work.Data
import androidx.work.ListenableWorker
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
class AppHibernationCheckWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    private fun checks() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(AppHibernationCheckWorker.WORK_TAG).get()

    /**
     * The app's start schedules the first check (the system may hibernate the app); once the user has asked not to be
     * warned again (as the warning dialog stores it), the start cancels it.
     */
    @Test
    fun startSchedulesTheFirstCheckUnlessTurnedOff() {
        val end = System.currentTimeMillis() + 3000
        while (checks().none { it.state == WorkInfo.State.ENQUEUED } && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals(WorkInfo.State.ENQUEUED, checks().single().state)

        val scheduler = (app.component as app.component.AppComponent).hibernationCheckSchedulerProvider.get()
            as app.hibernation.HibernationCheckScheduler
        scheduler.appHibernationWarningRepository.keyValueLocalDataSource.putBoolean("app_hibernation_dont_show_warning_again", true)
        runBlocking { scheduler.start() }
        assertEquals(WorkInfo.State.CANCELLED, checks().single().state)
    }

    @Test
    fun runPostsWarningAndSchedulesNextCheck() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), app.workerFactory,
            { _, _, _ -> error("progress") }, { _, _, _ -> error("foreground") })
        val worker = app.workerFactory.createWorker(app, AppHibernationCheckWorker::class.java.name, params) as AppHibernationCheckWorker

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })

        val nm = app.getSystemService(NotificationManager::class.java)
        assertNotNull(shadowOf(nm).getNotification(1110))
        val next = WorkManager.getInstance(app).getWorkInfosForUniqueWork(AppHibernationCheckWorker.WORK_TAG).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, next.state)
    }
}
