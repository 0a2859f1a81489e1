package net.dalnora.app.garlemex

import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.component.AppComponent
import app.garlemex.GarleMexScheduler
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.signIn
import net.dalnora.model.net.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpdateGarleMexWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun signOut() = runBlocking { (app.component as AppComponent).sessionStore().clear() }

    /** Builds the worker as WorkManager does, through the app's worker factory. */
    private fun worker(): UpdateGarleMexWorker {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), androidx.work.Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, executor, WorkManagerTaskExecutor(executor), app.workerFactory,
            { _, _, _ -> error("progress") }, { _, _, _ -> error("foreground") })
        return app.workerFactory.createWorker(app, UpdateGarleMexWorker::class.java.name, params) as UpdateGarleMexWorker
    }

    /** Runs [block] with the server setting pointed at a local server; returns the requests it got. */
    private fun withServer(block: () -> Unit): List<String> {
        val requests = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += ex.requestMethod + " " + ex.requestURI.path + " " + ex.requestBody.readBytes().decodeToString()
            ex.sendResponseHeaders(200, 2); ex.responseBody.use { it.write("{}".toByteArray()) }
        }
        server.start()
        try {
            ServerConfig.setServerUrl(app, "http://127.0.0.1:${server.address.port}/")
            block()
        } finally {
            server.stop(0)
        }
        return requests
    }

    @Test
    fun weeklyUpdateIsScheduledOnNetwork() {
        // As DeviceManager schedules it at sign-in.
        GarleMexScheduler.enqueueGarleMexUpdate(app)
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(UpdateGarleMexWorker.WORK_TAG).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
    }

    @Test
    fun runSendsThePhonesTraitsToItsDeviceRecord() {
        signIn() // user 7 on device 11
        val requests = withServer {
            assertEquals(ListenableWorker.Result.success(), runBlocking { worker().doWork() })
        }
        // Other jobs of the signed-in app may reach the server too: the worker's request is the one to the phone's record.
        val request = requests.single { it.startsWith("PUT /user/7/device/11 ") }
        assertTrue(request, request.startsWith("PUT /user/7/device/11 {\"traits\":{"))
        assertTrue(request, "\"font_scale\":1.0" in request)
    }

    @Test
    fun signedOutRunSendsNothing() {
        signIn(null) // the store outlives other tests' applications: no session
        val requests = withServer {
            assertEquals(ListenableWorker.Result.success(), runBlocking { worker().doWork() })
        }
        assertTrue(requests.toString(), requests.none { it.startsWith("PUT ") })
    }
}
