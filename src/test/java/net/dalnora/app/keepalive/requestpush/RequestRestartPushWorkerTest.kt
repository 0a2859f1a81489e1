package net.dalnora.app.keepalive.requestpush

import android.app.NotificationManager
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import l50.SessionStoreRepository
import net.dalnora.app.MainApplication
import net.dalnora.domain.device.DeviceId
import net.dalnora.model.net.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequestRestartPushWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    /** Builds the worker as WorkManager does, through the app's worker factory. */
    private fun worker(input: Data = Data.EMPTY): RequestRestartPushWorker {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), app.workerFactory,
            { _, _, _ -> error("progress") }, { _, _, _ -> error("foreground") })
        return app.workerFactory.createWorker(app, RequestRestartPushWorker::class.java.name, params) as RequestRestartPushWorker
    }

    private val sessions = (app.appComponentHolder.generatedComponent() as AppComponent)
        .sessionStoreRepositoryProvider.get() as SessionStoreRepository

    @After
    fun signOut() = runBlocking { sessions.clear() }

    @Test
    fun signedInAsksServerForRestartPush() {
        val requests = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += ex.requestMethod + " " + ex.requestURI.path + " " + ex.requestHeaders.getFirst("Dalnora-Token") +
                " " + ex.requestBody.readBytes().decodeToString()
            ex.sendResponseHeaders(200, 2); ex.responseBody.use { it.write("{}".toByteArray()) }
        }
        server.start()
        try {
            ServerConfig.setServerUrl(app, "http://127.0.0.1:${server.address.port}/")
            // Signed in as user 5 on device 9 (the session stored as sign-in stores it).
            val session = SessionStore(UserId(5), "token", 1, DeviceId(9), "a@b.c", AuthProviderId(1), "email", null)
            val write = SessionStoreRepository::class.java.getDeclaredMethod("write", SessionStore::class.java, Continuation::class.java)
            write.isAccessible = true
            runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { write.invoke(sessions, session, it) } }

            val input = Data.Builder().putString("input_reason", "KeepAliveService").build()
            assertEquals(ListenableWorker.Result.success(), runBlocking { worker(input).doWork() })
            val request = requests.single { "restart-push" in it }
            assertEquals(true, request.startsWith("POST /user/5/device/9/restart-push token {"))
            assertEquals(true, "KeepAliveService" in request)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun signedOutFailsWithoutRetry() {
        // No session is stored, so the request is refused as Unauthorized before any network call.
        val input = Data.Builder().putString("input_reason", "KeepAliveService").build()
        assertEquals(ListenableWorker.Result.failure(), runBlocking { worker(input).doWork() })
    }
}
