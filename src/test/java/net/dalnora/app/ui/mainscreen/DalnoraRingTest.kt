package net.dalnora.app.ui.mainscreen

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothAdapter
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.widget.ViewAnimator
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.dalnora.detail.DalnoraDetailFragment
import app.dalnora.info.LostState
import app.ralrinex.RalriNexController
import app.ralrinex.Ringing
import com.google.firebase.messaging.RemoteMessage
import net.dalnora.app.fcm.DalnoraFcmListenerService
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.app.KeysInReach
import net.dalnora.app.ProcessStartTestRunner
import net.dalnora.app.R
import net.dalnora.app.shownTexts
import net.dalnora.app.ui.appwidget.DalnoraAppWidgetProvider
import net.dalnora.app.ui.appwidget.chooser.DalnoraAppWidgetChooserActivity
import org.junit.After
import org.junit.FixMethodOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The user's dalnora "Keys" from the local server, in reach as the tracker stand-in: signed in, the program connects to
 * it and authenticates, and a ring from its detail rings it; the detail then offers stopping the ring.
 */
@RunWith(ProcessStartTestRunner::class)
// A tall screen lays out every row of the items tab (the user's phones come first).
@Config(qualifiers = "h2000dp")
// The press test's app is the first of the class's JVM: the process lifecycle follows that app's screens.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DalnoraRingTest {
    private var keys: KeysInReach? = null

    @After
    fun stop() = keys?.stop() ?: Unit

    @Test
    fun ringFromTheDetailRingsTheDalnoraInReach() {
        val keys = KeysInReach().also { keys = it }
        val tracker = keys.tracker
        assertTrue(tracker.authenticated)

        val stateButton = stateButton(keys)
        assertEquals(R.id.ringButton, stateButton.currentView.id)
        stateButton.currentView.performClick()
        keys.step { tracker.ringLevel != null }
        assertTrue((tracker.ringLevel ?: 0) > 0)
        // The tracker reports that it rings: the detail offers stopping it.
        keys.step { stateButton.currentView.id == R.id.stopRingButton }
        assertEquals(R.id.stopRingButton, stateButton.currentView.id)
    }

    /**
     * Keys chosen for a home-screen widget offers ringing; the widget's ring button, sent to its receiver, rings it; the
     * widget opens Keys' detail while it is in reach.
     */
    @Test
    fun ringFromTheWidgetRingsTheDalnoraInReach() {
        val keys = KeysInReach().also { keys = it }
        val widgets = AppWidgetManager.getInstance(keys.app)
        shadowOf(widgets).addBoundWidget(5, AppWidgetProviderInfo().apply {
            provider = ComponentName(keys.app, DalnoraAppWidgetProvider::class.java)
            initialLayout = R.layout.dalnora_app_widget
        })
        widgets.updateAppWidgetOptions(5, android.os.Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 250)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 110); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 110)
        })
        val intent = Intent(keys.app, DalnoraAppWidgetChooserActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)
        val chooser = Robolectric.buildActivity(DalnoraAppWidgetChooserActivity::class.java, intent).setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.recycler_view)!!
        keys.step { "Keys" in shownTexts(list) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Keys" in shownTexts(it) }.performClick()
        keys.step { shadowOf(widgets).getViewFor(5)?.findViewById<View>(R.id.ring)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, shadowOf(widgets).getViewFor(5).findViewById<View>(R.id.ring)!!.visibility)

        val manager = (keys.app.component as app.component.AppComponent).dalnoraAppWidgetManagerProvider.get() as widget.DalnoraAppWidgetManager
        manager.widgets[5]!!.view.ringIntent.send()
        keys.step { keys.tracker.ringLevel != null }
        assertTrue((keys.tracker.ringLevel ?: 0) > 0)

        // The widget's dalnora opens its detail on the main screen while it is in reach.
        generateSequence { shadowOf(keys.app).nextStartedActivity }.lastOrNull()
        shadowOf(widgets).getViewFor(5).findViewById<View>(R.id.infoContainer)!!.performClick()
        val screen = Robolectric.buildActivity(MainScreenActivity::class.java, shadowOf(keys.app).nextStartedActivity).setup().get()
        keys.step { screen.supportFragmentManager.fragments.any { it is DalnoraDetailFragment } }
        val detail = screen.supportFragmentManager.fragments.filterIsInstance<DalnoraDetailFragment>().single()
        assertEquals(DalnoraId(401L), detail.requireArguments().get("arg_dalnora_id"))
        assertTrue("Keys" in shownTexts(detail.requireView()))
    }

    /**
     * Rung, then out of reach: the detail offers marking Keys lost, which is stored and sent, and the state the server
     * sends back is loaded again; back in reach, the program connects to it again, it is no longer lost, and its
     * found-nearby notification is posted (the tracker events' found collector).
     */
    @Test
    fun lostOutOfReachAndFoundAgainWhenBackInReach() {
        val keys = KeysInReach().also { keys = it }
        shadowOf(keys.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val keysRecord = { keys.director.dalnoraRepository.getDalnora(401L)!! }
        val stateButton = stateButton(keys)
        stateButton.currentView.performClick()
        keys.step { keys.tracker.ringLevel != null }

        keys.tracker.goAway()
        keys.step { stateButton.currentView.id == R.id.markAsLostButton }
        val loads = keys.server.requests.count { it.startsWith("GET /v2/user/7/state") }
        stateButton.currentView.performClick()
        keys.step { keys.server.requests.any { it.startsWith("PUT /v2/user/7/dalnora/401 ") && "\"lost\":\"lost\"" in it } }
        keys.step { keys.server.requests.count { it.startsWith("GET /v2/user/7/state") } > loads }
        keys.step { false }
        assertEquals(LostState.Lost, keysRecord().lostState)

        keys.tracker.comeBack()
        keys.step { keysRecord().isConnected }
        assertEquals(LostState.Normal, keysRecord().lostState)
        val notifications = shadowOf(keys.app.getSystemService(NotificationManager::class.java))
        keys.step { notifications.getNotification("401", 2010) != null }
        assertEquals("Keys", notifications.getNotification("401", 2010)!!.extras.getString("android.title"))
    }

    /**
     * Keys with in-range alerts on (as the server has them) is away more than 15 s and comes back: the program connects
     * to it again and shows it connected and ringing its in-range sound, posts its in-range notification again (the user
     * dismissed the first one, of its connection at start) and plays the in-range sound through its sound pool each time.
     */
    @Test
    fun inRangeNotificationWhenBackInReachAfterMoreThan15s() {
        val keys = KeysInReach(inRangeAlerts = true).also { keys = it }
        shadowOf(keys.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val stateButton = stateButton(keys)
        val manager = keys.app.getSystemService(NotificationManager::class.java)!!
        val sounds = shadowOf(((keys.app.component as app.component.AppComponent).inRangeSoundPlayerHelperProvider.get()
            as app.ralrinex.ContextHolder).defaultValue.value as android.media.SoundPool)
        fun played() = sounds.getResourcePlaybacks(R.raw.in_range_notf).size
        keys.step { played() == 1 }
        assertEquals(1, played())
        manager.cancel("401", 2030)

        keys.tracker.goAway()
        keys.step { !keys.director.dalnoraRepository.getDalnora(401L)!!.isConnected }
        val left = java.util.Date().time
        while (java.util.Date().time - left <= 16_000) keys.step { java.util.Date().time - left > 16_000 }
        keys.tracker.comeBack()
        // Connected again, it plays its own in-range sound (its sound is not turned off): the detail offers stopping it.
        keys.step { keys.director.dalnoraRepository.getDalnora(401L)!!.isConnected && stateButton.currentView.id == R.id.stopRingButton }
        assertEquals(R.id.stopRingButton, stateButton.currentView.id)
        keys.step { shadowOf(manager).getNotification("401", 2030) != null && played() == 2 }
        assertEquals("Keys", shadowOf(manager).getNotification("401", 2030)!!.extras.getString("android.title"))
        assertEquals(2, played())
    }

    /**
     * Keys with out-of-range alerts on (as the server has them) leaves with the phone on Wi-Fi; a sync (the server's push)
     * writes the server's Keys into its stored row, which keeps what only the phone knows (not yet notified, on Wi-Fi when
     * last seen); the Wi-Fi is lost for good: the out-of-range check, started by the disconnection, posts the out-of-range
     * notification with its answers.
     */
    @Test
    fun outOfRangeNotificationAfterTheDalnoraLeaves() {
        val keys = KeysInReach(outOfRangeAlerts = true).also { keys = it }
        shadowOf(keys.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val connectivity = keys.app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = shadowOf(connectivity).networkCallbacks.filterIsInstance<sync.WifiNetworkCallback>().single()
        wifi.onAvailable(connectivity.activeNetwork!!)

        keys.tracker.goAway()
        keys.step { !keys.director.dalnoraRepository.getDalnora(401L)!!.isConnected }
        val loads = keys.server.requests.count { it.startsWith("GET /v2/user/7/state") }
        Robolectric.buildService(DalnoraFcmListenerService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("server@fcm.googleapis.com").addData("custom", """{"net.dalnora.api": {"call": "sync"}}""").build())
        keys.step { keys.server.requests.count { it.startsWith("GET /v2/user/7/state") } > loads }
        keys.step { false }
        assertTrue(keys.server.requests.any { it.startsWith("PUT /v2/user/7/dalnora/401 ") })
        wifi.onLost(connectivity.activeNetwork!!)
        val notifications = shadowOf(keys.app.getSystemService(NotificationManager::class.java))
        fun asking() = notifications.allNotifications.filter { n -> n.actions.orEmpty().any { it.title == "Correct" } }
        repeat(3) { keys.step { asking().isNotEmpty() } }
        assertEquals("Keys", asking().single().extras.getString("android.title"))
    }

    /** Bluetooth switched off drops Keys' connection; switched on, the program connects again and the detail shows it in reach. */
    @Test
    fun connectedShownAgainAfterBluetoothOffAndOn() {
        val keys = KeysInReach().also { keys = it }
        val stateButton = stateButton(keys)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        fun bluetooth(on: Boolean) {
            if (on) adapter.enable() else adapter.disable()
            // As the system reports it: through the turning state, each change with the state before it.
            val states = if (on) listOf(BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_ON)
                else listOf(BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF)
            states.zipWithNext { previous, state ->
                keys.app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, previous).putExtra(BluetoothAdapter.EXTRA_STATE, state))
            }
        }
        bluetooth(false)
        keys.step { stateButton.currentView.id == R.id.markAsLostButton }
        assertEquals(R.id.markAsLostButton, stateButton.currentView.id)
        // It stays off a while: the program makes no attempt to connect.
        keys.step { false }
        assertEquals(1, keys.tracker.connections)

        bluetooth(true)
        keys.step { keys.director.dalnoraRepository.getDalnora(401L)!!.isConnected && stateButton.currentView.id == R.id.ringButton }
        assertEquals(2, keys.tracker.connections)
        assertTrue(keys.tracker.authenticated)
        assertEquals(R.id.ringButton, stateButton.currentView.id)
    }

    /**
     * With the main screen resumed the app is in the foreground: a press of Keys' button (its ring-phone setting on)
     * rings the phone, with the ring melody, and shows the "ring_phone" dialog, whose button stops it and closes it; the
     * next press while it rings stops it too and the dialog goes; a press of Wallet's (its ring-phone setting off) does not
     * ring. The assistant's ring (the server's ring_device push) shows the dialog with the assistant's description. Keys'
     * ring from its detail after the presses still offers stopping it. Once the user leaves, the app is in the background:
     * a press rings the phone with its notification, and the next stops it and removes the notification.
     */
    @Test
    fun a_pressOfTheDalnorasButtonRingsThePhoneAndTheNextStopsIt() {
        val keys = KeysInReach(walletInReach = true).also { keys = it }
        shadowOf(keys.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(keys.app,
            Uri.parse("android.resource://${keys.app.packageName}/${R.raw.ring_melody_1}")), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val ringState = ((keys.app.component as app.component.AppComponent).ralriNexProvider.get() as RalriNexController).ringStateHolder
        val notifications = shadowOf(keys.app.getSystemService(NotificationManager::class.java))
        val vibrator = shadowOf(keys.app.getSystemService(Vibrator::class.java))
        val process = ProcessLifecycleOwner.get().lifecycle
        assertEquals(Lifecycle.State.RESUMED, process.currentState)
        assertTrue((keys.app.component as app.component.AppComponent).appStateMonitor().isInForeground)
        fun press(tracker: net.dalnora.app.TrackerStandIn, rings: Boolean) {
            // A moment after the last press: the program takes presses within 300 ms of one another as one.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            tracker.pressButton()
            keys.step { (ringState.value is Ringing) == rings && (!rings || vibrator.isVibrating) }
            assertEquals(rings, ringState.value is Ringing)
        }
        // The main screen's "ring_phone" dialog, once it follows the ring state.
        fun ringDialog(): AlertDialog? {
            val shown = { (keys.screen.supportFragmentManager.findFragmentByTag("ring_phone") as DialogFragment?)?.dialog as AlertDialog? }
            keys.step { (shown()?.isShowing == true) == (ringState.value is Ringing) }
            return shown()
        }

        press(keys.wallet!!, rings = false)
        assertEquals(null, ringDialog())
        press(keys.tracker, rings = true)
        assertTrue(vibrator.isVibrating)
        assertEquals(null, notifications.getNotification(null, 1050))
        val title = keys.app.getString(R.string.Alert_Device_RingTitle)
        val stop = keys.app.getString(R.string.Alert_Device_StopRingingButtonTitle)
        assertEquals(listOf(title, keys.app.getString(R.string.Alert_Device_RingDescription), stop),
            shownTexts(ringDialog()!!.window!!.decorView))
        ringDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        keys.step { ringState.value !is Ringing }
        assertEquals(false, ringState.value is Ringing)
        assertEquals(null, ringDialog())

        press(keys.tracker, rings = true)
        assertTrue(ringDialog()!!.isShowing)
        press(keys.tracker, rings = false)
        assertEquals(null, ringDialog())

        Robolectric.buildService(DalnoraFcmListenerService::class.java).create().get().onMessageReceived(RemoteMessage.Builder(
            "server@fcm.googleapis.com").addData("custom", """{"net.dalnora.api": {"call": "ring_device", "ring_device": {"source": "alexa"}}}""").build())
        keys.step { ringState.value is Ringing }
        assertEquals(listOf(title, keys.app.getString(R.string.Alert_Device_StartCydaVex_AlexaDescription), stop),
            shownTexts(ringDialog()!!.window!!.decorView))
        ringDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        keys.step { ringState.value !is Ringing }
        assertEquals(null, ringDialog())

        val stateButton = stateButton(keys)
        stateButton.currentView.performClick()
        keys.step { stateButton.currentView.id == R.id.stopRingButton }
        assertEquals(R.id.stopRingButton, stateButton.currentView.id)

        keys.leave()
        assertEquals(Lifecycle.State.CREATED, process.currentState)
        press(keys.tracker, rings = true)
        assertTrue(notifications.getNotification(null, 1050) != null)
        press(keys.tracker, rings = false)
        assertEquals(null, notifications.getNotification(null, 1050))
    }

    /** Keys' detail, opened from the items tab: its state button. */
    private fun stateButton(keys: KeysInReach): ViewAnimator {
        keys.openKeysDetail()
        val detail = keys.screen.supportFragmentManager.fragments.filterIsInstance<DalnoraDetailFragment>().single()
        return detail.requireView().findViewById(R.id.dalnoraDetailStateButton)!!
    }
}
