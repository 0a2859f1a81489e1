package net.dalnora.app.ui.settings.customize

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.component.AppComponent
import app.devicedetail.DeviceDetailFragment
import app.dalnora.detail.DalnoraDetailFragment
import app.itemlist.ItemListFragment
import app.model.Customer
import app.model.Settings2
import io.realm.k0_2
import kotlinx.coroutines.runBlocking
import net.dalnora.app.ComposeInput.idle
import net.dalnora.app.ComposeInput.waitFor
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.TestServer
import net.dalnora.app.changeFieldDialog
import net.dalnora.app.shownTexts
import net.dalnora.app.signIn
import net.dalnora.app.submitChangeField
import net.dalnora.app.ui.appwidget.DalnoraAppWidgetProvider
import net.dalnora.app.ui.appwidget.chooser.DalnoraAppWidgetChooserActivity
import net.dalnora.app.ui.customviews.preference.SwitchPreferenceView
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.outofrangealerts.OutOfRangeAlertsActivity
import net.dalnora.app.ui.settings.customize.device.CustomizeDeviceActivity
import net.dalnora.domain.dalnora.DalnoraId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The item settings from the start: signed in (user 7 on this phone, device 11), the launcher opens the main screen and
 * the sync brings the user's dalnoras (401 "Keys", 402 "Wallet") and the phone ("Ana's phone") from the local server.
 * Each setting changed on its screen is stored, sent, and shown again when the screen opens again.
 */
@RunWith(RobolectricTestRunner::class)
class ItemSettingsTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val component get() = app.component as AppComponent
    private val registry get() = component.directorImplProvider.get().dalnoraRepository
    private lateinit var server: TestServer
    private lateinit var screen: MainScreenActivity

    @After
    fun stop() {
        server.stop()
        runBlocking { component.sessionStore().clear() }
        k0_2.getDefaultInstance().use { realm -> realm.executeTransaction { it.deleteAll() } }
    }

    /** The phone stands in the items tab beside the dalnoras; its settings rename it, stored and sent. */
    @Test
    fun itemsTabListsThePhoneWhoseRenameIsStoredAndSent() {
        start()
        val list = itemsTab()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rv_contacts)!!
        assertTrue(shownTexts(rows).toString(), shownTexts(rows).containsAll(listOf("Keys", "Wallet", "Ana's phone")))

        // The phone's row opens its detail, whose settings row opens the phone's settings.
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Ana's phone" in shownTexts(it) }.performClick()
        idle()
        val detail = screen.supportFragmentManager.fragments.filterIsInstance<DeviceDetailFragment>().single()
        detail.requireView().findViewById<View>(R.id.settingsRowView)!!.performClick()
        val settings = Robolectric.buildActivity(CustomizeDeviceActivity::class.java, started(CustomizeDeviceActivity::class.java)).setup().get()
        waitFor { "Ana's phone" in shownTexts(settings.window.decorView) }
        settings.findViewById<View>(R.id.namePreference)!!.performClick()
        waitFor { changeFieldDialog(settings) != null }
        submitChangeField(changeFieldDialog(settings)!!, "Work phone")
        waitFor { server.requests.any { it.startsWith("PUT /v2/user/7/device/11 ") } }

        val sent = server.requests.first { it.startsWith("PUT /v2/user/7/device/11 ") }
        assertTrue(sent, sent.contains("\"device\":{\"data\":{\"name\":\"Work phone\"}}"))
        k0_2.getDefaultInstance().use { realm ->
            assertEquals("Work phone", realm.where(Customer::class.java).equalTo("id", 11L).findFirst()!!.name)
        }
        val reopened = Robolectric.buildActivity(CustomizeDeviceActivity::class.java, started(CustomizeDeviceActivity::class.java, again = true)).setup().get()
        waitFor { "Work phone" in shownTexts(reopened.window.decorView) }
        assertTrue(shownTexts(reopened.window.decorView).contains("Work phone"))
    }

    /** Ring phone (EvroTra) of Keys, from the detail: its hint names the phone; switched off, stored, sent, shown off again. */
    @Test
    fun evroTraSwitchIsStoredSentAndShownAgain() {
        start()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val evroTra = openFromDetail(R.id.evroTraItem)
        assertEquals("Keys", (evroTra as androidx.appcompat.app.AppCompatActivity).supportActionBar!!.title.toString())
        assertTrue(shownTexts(evroTra.window.decorView).toString(),
            shownTexts(evroTra.window.decorView).contains(evroTra.getString(R.string.Customize_ShakeAndFindOptionHint_Format, "Ana's phone")))
        val ringPhone = evroTra.findViewById<SwitchPreferenceView>(R.id.evroTra)!!
        assertTrue(ringPhone.isChecked)
        ringPhone.performClick()
        assertSent("\"options\":128")
        assertEquals(128, stored { it.policy!!.weight and 0x80 })
        val reopened = Robolectric.buildActivity(evroTra.javaClass, Intent(evroTra.intent)).setup().get()
        idle()
        assertEquals(false, reopened.findViewById<SwitchPreferenceView>(R.id.evroTra)!!.isChecked)
    }

    /** Out-of-range alerts of Keys, from the detail: switched on, stored, sent, shown on again. */
    @Test
    fun outOfRangeSwitchIsStoredSentAndShownAgain() {
        start()
        shadowOf(app).grantPermissions(
            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_BACKGROUND_LOCATION",
        )
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, net.dalnora.app.keepalive.KeepAliveService::class.java), android.os.Binder(),
        )
        val alerts = openFromDetail(R.id.outOfRangeAlertsItem) as OutOfRangeAlertsActivity
        assertEquals(false, alerts.getBinding().switchPreference.isChecked)
        alerts.getBinding().switchPreference.performClick()
        assertSent("\"oor_alerts\":1")
        assertEquals(1, stored { it.policy!!.age })
        val reopened = Robolectric.buildActivity(OutOfRangeAlertsActivity::class.java, Intent(alerts.intent)).setup().get()
        idle()
        assertTrue(reopened.getBinding().switchPreference.isChecked)
    }

    /** The ring LED of Keys, on the screen the dalnora actions open: switched off, stored, sent, shown off again. */
    @Test
    fun ringLedSwitchIsStoredSentAndShownAgain() {
        start()
        val cls = Class.forName("net.dalnora.app.ui.ringled.RingLedSettingsActivity") as Class<Activity>
        val intent = Intent(app, cls).putExtra("dalnora_id", DalnoraId(401L))
        val ringLed = Robolectric.buildActivity(cls, intent).setup().get()
        waitFor { ringLed.findViewById<SwitchPreferenceView>(R.id.ringLed)!!.isChecked }
        ringLed.findViewById<SwitchPreferenceView>(R.id.ringLed)!!.performClick()
        assertSent("\"ring_led\":0")
        assertEquals(0, stored { it.depth })
        val reopened = Robolectric.buildActivity(cls, Intent(intent)).setup().get()
        idle()
        assertEquals(false, reopened.findViewById<SwitchPreferenceView>(R.id.ringLed)!!.isChecked)
    }

    /** The widget chooser lists the user's dalnoras; the chosen one's widget offers ringing only as its state allows. */
    @Test
    fun widgetListsTheDalnorasAndItsRingButtonFollowsTheState() {
        start()
        val widgets = AppWidgetManager.getInstance(app)
        shadowOf(widgets).addBoundWidget(5, AppWidgetProviderInfo().apply {
            provider = ComponentName(app, DalnoraAppWidgetProvider::class.java)
            initialLayout = R.layout.dalnora_app_widget
        })
        val intent = Intent(app, DalnoraAppWidgetChooserActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)
        val chooser = Robolectric.buildActivity(DalnoraAppWidgetChooserActivity::class.java, intent).setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor { shownTexts(list).containsAll(listOf("Keys", "Wallet")) }
        assertTrue(shownTexts(list).toString(), shownTexts(list).containsAll(listOf("Keys", "Wallet")))
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Keys" in shownTexts(it) }.performClick()
        idle()

        // Keys is out of reach of the phone: the widget shows the disabled ring button, not ring or stop.
        val drawn = shadowOf(widgets).getViewFor(5)
        assertTrue(shownTexts(drawn).contains("Keys"))
        assertEquals(View.VISIBLE, drawn.findViewById<View>(R.id.ringDisable)!!.visibility)
        assertEquals(View.GONE, drawn.findViewById<View>(R.id.ring)!!.visibility)
        assertEquals(View.GONE, drawn.findViewById<View>(R.id.stopRing)!!.visibility)
    }

    /** Signed in on this phone; the launcher, started again once the sync has stored the account, opens the main screen. */
    private fun start() {
        server = TestServer()
        signIn()
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { registry.getDalnora(402L) != null && registry.getDevice(11L)?.name == "Ana's phone" }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MainScreenActivity::class.java.name, next.component?.className)
        screen = Robolectric.buildActivity(MainScreenActivity::class.java, next).setup().get()
        idle()
    }

    private fun itemsTab(): ItemListFragment {
        screen.findViewById<View>(R.id.navigation_items)!!.performClick()
        idle()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().single()
        waitFor { shownTexts(list.requireView()).contains("Ana's phone") }
        return list
    }

    /** Opens Keys' detail from the items tab, taps its [item] and starts the screen the detail asks for. */
    private fun openFromDetail(item: Int): Activity {
        val rows = itemsTab().requireView().findViewById<RecyclerView>(R.id.rv_contacts)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Keys" in shownTexts(it) }.performClick()
        idle()
        val detail = screen.supportFragmentManager.fragments.filterIsInstance<DalnoraDetailFragment>().single()
        generateSequence { shadowOf(screen).nextStartedActivity }.lastOrNull()
        detail.requireView().findViewById<View>(item)!!.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        idle()
        return activity
    }

    /** The intent of [cls] that the screen started last (the detail's fragment starts it through its activity). */
    private fun started(cls: Class<*>, again: Boolean = false): Intent {
        val intent = generateSequence { shadowOf(screen).nextStartedActivity }.lastOrNull { it.component?.className == cls.name }
        if (intent != null) lastStarted = intent
        return Intent(lastStarted!!).also { assertTrue(again || intent != null) }
    }

    private var lastStarted: Intent? = null

    /** Keys' stored row. */
    private fun <T> stored(read: (Settings2) -> T): T = k0_2.getDefaultInstance().use { realm ->
        read(realm.where(Settings2::class.java).equalTo("id", 401L).findFirst()!!)
    }

    /** Waits for Keys' update request and checks that it carries [field]. */
    private fun assertSent(field: String) {
        waitFor { server.requests.any { it.startsWith("PUT /v2/user/7/dalnora/401 ") && field in it } }
        val sent = server.requests.filter { it.startsWith("PUT /v2/user/7/dalnora/401 ") }
        assertTrue(sent.toString(), sent.any { field in it })
    }
}
