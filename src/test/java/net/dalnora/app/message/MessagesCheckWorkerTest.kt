package net.dalnora.app.message

import android.app.NotificationManager
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import app.component.AppComponent
import app.message.AppMessage
import app.status.UpdateStatus
import app.text.PlainText
import java.util.Date
import net.dalnora.app.MainApplication
import net.dalnora.domain.message.MessageId
import notifier.MessageNotifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagesCheckWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    /** Builds the worker as WorkManager does, through the app's worker factory. */
    private fun worker(input: Data = Data.EMPTY): MessagesCheckWorker {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), app.workerFactory,
            { _, _, _ -> error("progress") }, { _, _, _ -> error("foreground") })
        return app.workerFactory.createWorker(app, MessagesCheckWorker::class.java.name, params) as MessagesCheckWorker
    }


    @Test
    fun rerunNotifiesDueAppMessage() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val component = app.appComponentHolder.generatedComponent() as AppComponent
        val notifier = component.messagesCheckerProvider.get() as MessageNotifier
        // The last list the notifier saw holds an app message that became due a minute ago. The notifier's own
        // flow may still replace that list while the app starts (each store change emits): then the check is rerun.
        val due = listOf(
            AppMessage(MessageId(7), Date(System.currentTimeMillis() - 60_000), false, null, null,
                PlainText("Title"), PlainText("Body"), null, null, null, true,
                PlainText("New message"), PlainText("Open the app"), null, null, UpdateStatus(0))
        )
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val end = System.currentTimeMillis() + 5000
        do {
            notifier.lastMessages = due
            assertEquals(ListenableWorker.Result.success(), runBlocking { worker().doWork() })
            if (notifications.getNotification("7", 1000) == null) Thread.sleep(50)
        } while (notifications.getNotification("7", 1000) == null && System.currentTimeMillis() < end)

        val posted = notifications.getNotification("7", 1000)
        assertNotNull(posted)
        assertEquals("New message", posted.extras.getCharSequence("android.title").toString())
    }
}
