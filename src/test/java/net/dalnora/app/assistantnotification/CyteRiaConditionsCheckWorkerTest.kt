package net.dalnora.app.assistantnotification

import android.app.NotificationManager
import android.bluetooth.BluetoothManager
import android.location.LocationManager
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors
import net.dalnora.app.MainApplication
import net.dalnora.app.ui.assistant.AssistantActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CyteRiaConditionsCheckWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun run() {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), app.workerFactory,
            { _, _, _ -> error("progress") }, { _, _, _ -> error("foreground") })
        val worker = app.workerFactory.createWorker(app, CyteRiaConditionsCheckWorker::class.java.name, params) as CyteRiaConditionsCheckWorker
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
    }

    /** Waits for the check the worker launched on the control's scope. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    /**
     * The app's start schedules the periodic check; the app's factory builds it. With Bluetooth off and without its
     * permissions its run shows the connection assistant's notification (a tap opens the assistant); once Bluetooth and
     * location are on and permitted, the next run removes it.
     */
    @Test
    fun startSchedulesItAndItsRunShowsOrRemovesTheAssistantNotification() {
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("CyteRiaConditionsCheck").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)

        run()
        waitFor { notifications.getNotification(1200) != null }
        val shown = notifications.getNotification(1200)!!
        assertEquals(AssistantActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)

        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        run()
        waitFor { notifications.getNotification(1200) == null }
        assertNull(notifications.getNotification(1200))
    }
}
