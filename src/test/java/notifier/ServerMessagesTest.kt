package notifier

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import app.component.AppComponent
import app.model.Message2
import app.ralrinex.RalriNexController
import app.ralrinex.Ringing
import localserver.LocalServer
import net.dalnora.app.ComposeInput.idle
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.TestServer
import net.dalnora.app.fcm.DalnoraFcmListenerService
import net.dalnora.app.shownTexts
import net.dalnora.app.logIn
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.messagecenter.MessageCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ServerMessagesTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    /**
     * Signed in, the sync brings the server's two messages (stubs/localserver/account.json): the one that asks for a
     * notification is notified with its button and "Remind me later", the other is not; after a new push token has sent
     * the phone's record, a push of a new message, as Android delivers it, has it fetched, stored and notified; the main screen's toolbar
     * opens the message center, which lists both; a ring_device push delivered the same way rings the phone.
     */
    /**
     * A push as Android delivers it: the push service's broadcast to the app, taken by the messaging library's receiver
     * (the manifest's), which binds the app's messaging service; Android answers the bind with the service's binder.
     */
    private fun push(custom: String) {
        val bind = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val service = Robolectric.buildService(DalnoraFcmListenerService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(app, DalnoraFcmListenerService::class.java), service.onBind(bind))
        app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("from", "server@fcm.googleapis.com").putExtra("custom", custom))
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun serverMessagesReachTheNotificationAndTheMessageCenter() {
        val server = TestServer()
        try {
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            logIn("user@example.com", "secret1")
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            val end = System.currentTimeMillis() + 20_000
            while (notifications.getNotification("901", 1000) == null && System.currentTimeMillis() < end) {
                Thread.sleep(50)
                idle()
            }
            val posted = notifications.getNotification("901", 1000)
            val stored = io.realm.k0_2.getDefaultInstance().use { realm ->
                realm.where(Message2::class.java).findAll().map { "${it.id} ${it.title} ${it.count} ${it.category}" }
            }
            val notifier = (app.component as AppComponent).messagesCheckerProvider.get() as MessageNotifier
            assertEquals("stored $stored, notifier's list ${notifier.lastMessages}", "A message for you",
                posted?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString())
            assertEquals("Tips for your dalnoras", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            assertEquals(listOf("Read the tips", app.getString(R.string.Action_RemindMeLater)), posted.actions.map { it.title.toString() })
            assertNull(notifications.getNotification("902", 1000))
            // A new push token sends the phone's record (its hidden as a number); the state still reads after it.
            val fcm = Robolectric.buildService(DalnoraFcmListenerService::class.java).create().get()
            fcm.onNewToken("push-token-3")
            // The sync that sends it reads the state after it.
            fun stateReadAfterPut() = server.requests.toList().dropWhile { !it.startsWith("PUT /v2/user/7/device/") }.drop(1).any { it.startsWith("GET /v2/user/7/state ") }
            val sent = System.currentTimeMillis() + 20_000
            while (!stateReadAfterPut() && System.currentTimeMillis() < sent) { Thread.sleep(50); idle() }
            assertTrue(server.requests.toString(), stateReadAfterPut())
            assertTrue(server.requests.toString(), server.requests.any { it.startsWith("PUT /v2/user/7/device/") && it.contains("\"hidden\":0") })
            // The server gets a new message 903 for the user; its push has the program fetch the state, store it and notify it.
            @Suppress("UNCHECKED_CAST")
            synchronized(server.store) {
                val root = LocalServer::class.java.getDeclaredField("root").apply { isAccessible = true }.get(server.store) as Map<String, Any?>
                ((root["accounts"] as List<Map<String, Any?>>)[0]["app_messages"] as MutableList<Any?>) += mutableMapOf<String, Any?>(
                    "id" to 903L, "title" to "New faces", "body" to "Pick a face.", "notification_show" to 1L,
                    "notification_title" to "Something new", "notification_body" to "New faces for your dalnoras")
            }
            fun fetches() = server.requests.count { it.startsWith("GET /v2/user/7/state ") }
            val fetched = fetches()
            push("""{"net.dalnora.api": {"call": "message", "message_id": 903}}""")
            val until = System.currentTimeMillis() + 20_000
            while (notifications.getNotification("903", 1000) == null && System.currentTimeMillis() < until) { Thread.sleep(50); idle() }
            assertTrue("$fetched", fetches() > fetched)
            assertEquals("Something new", notifications.getNotification("903", 1000)?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString())
            assertEquals(1L, io.realm.k0_2.getDefaultInstance().use { it.where(Message2::class.java).equalTo("id", 903L).count() })

            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle()
            val screen = Robolectric.buildActivity(MainScreenActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            idle()
            while (shadowOf(screen).nextStartedActivity != null) Unit // what the screen started as it opened
            // The toolbar's message-center button (the one with the screen's listener; the layout holds another by that id).
            fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
            views(screen.window.decorView).first { it.id == R.id.messageCenter && it.hasOnClickListeners() }.performClick()
            idle()
            val opened = shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            assertEquals(MessageCenterActivity::class.java.name, opened.component?.className)
            val center = Robolectric.buildActivity(MessageCenterActivity::class.java, opened).setup().get()
            idle()
            // The list is a view inside the Compose screen; Compose lays it out again when it draws, which it does not here.
            views(center.window.decorView).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
            val list = views(center.window.decorView).single { it.id == R.id.recyclerView }
            assertEquals(center.window.decorView.width, list.width)
            val texts = shownTexts(list)
            assertEquals(listOf("Welcome to Dalnora", "Find your things with the app.", "Read the tips", "Your privacy", "See what the app keeps."),
                texts.filter { it.isNotEmpty() && it != app.getString(R.string.Action_RemindMeLater) }.take(5))
            // The server's ring_device push, delivered the same way, rings the phone.
            val ralriNex = (app.component as AppComponent).ralriNexProvider.get() as RalriNexController
            // The ring melody plays (the player knows its length): the phone keeps ringing.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/${R.raw.ring_melody_1}")),
                ShadowMediaPlayer.MediaInfo(60_000, 0))
            push("""{"net.dalnora.api": {"call": "ring_device", "ring_device": {"source": "alexa"}}}""")
            val rings = System.currentTimeMillis() + 20_000
            while (ralriNex.ringStateHolder.value !is Ringing && System.currentTimeMillis() < rings) { Thread.sleep(50); idle() }
            assertTrue("${ralriNex.ringStateHolder.value}", ralriNex.ringStateHolder.value is Ringing)
        } finally {
            server.stop()
            io.realm.k0_2.getDefaultInstance().use { realm -> realm.executeTransaction { it.deleteAll() } }
        }
    }
}
