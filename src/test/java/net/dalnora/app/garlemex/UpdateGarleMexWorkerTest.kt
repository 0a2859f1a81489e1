package net.dalnora.app.garlemex

import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.garlemex.GarleMexScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpdateGarleMexWorkerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun weeklyUpdateIsScheduledOnNetwork() {
        // As DeviceManager schedules it. Running it needs an UpdateGarleMex, which the program
        // does not implement yet (the worker factory's kind 6).
        GarleMexScheduler.enqueueGarleMexUpdate(app)
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(UpdateGarleMexWorker.WORK_TAG).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
    }
}
