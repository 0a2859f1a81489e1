package net.dalnora.app.ui.settings.customize

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import net.dalnora.app.ui.settings.customize.dalnora.CustomizeDalnoraActivity
import android.view.View
import android.widget.CompoundButton
import app.events2.MainSettingsFragment
import net.dalnora.app.ui.mainscreen.settings.item.ItemSettingsActivity
import sync.SyncQueueProcessor
import androidx.recyclerview.widget.RecyclerView
import app.component.AppComponent
import app.devicedetail.DeviceDetailFragment
import app.dalnora.detail.DalnoraDetailFragment
import app.itemlist.ItemListFragment
import app.model.Customer
import app.model.Settings2
import io.realm.k0_2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import net.dalnora.app.ComposeInput.idle
import android.provider.Settings
import net.dalnora.app.ComposeInput.waitFor
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.TestServer
import net.dalnora.app.logIn
import net.dalnora.app.changeFieldDialog
import net.dalnora.app.shownTexts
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The item settings from the start: signed in through the app on this phone (named "Test phone" in its settings), the
 * sync brings the user's dalnoras (401 "Keys", 402 "Wallet") and devices (this phone, as the sign-in registered it, and
 * "Ana's phone", device 11) from the local server.
 * Each setting changed on its screen is stored, sent, and shown again when the screen opens again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ItemSettingsTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val component get() = app.component as AppComponent
    private val registry get() = component.directorImplProvider.get().dalnoraRepository
    private val sync get() = component.networkSyncProvider.get() as SyncQueueProcessor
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
        assertTrue(shownTexts(rows).toString(), shownTexts(rows).containsAll(listOf("Keys", "Wallet", "Ana's phone", "Test phone")))

        val settings = openDeviceSettings("Test phone")
        settings.findViewById<View>(R.id.namePreference)!!.performClick()
        waitFor { changeFieldDialog(settings) != null }
        submitChangeField(changeFieldDialog(settings)!!, "Work phone")
        val phone = component.sessionStore().current()!!.deviceId.longId
        waitFor { server.requests.any { it.startsWith("PUT /v2/user/7/device/$phone ") } }

        val sent = server.requests.first { it.startsWith("PUT /v2/user/7/device/$phone ") }
        // This phone's record goes with its full parameters (its push token among them).
        assertTrue(sent, sent.contains("\"data\":{\"name\":\"Work phone\"}") && sent.contains("\"push_token\":"))
        k0_2.getDefaultInstance().use { realm ->
            assertEquals("Work phone", realm.where(Customer::class.java).equalTo("id", phone).findFirst()!!.name)
        }
        val reopened = Robolectric.buildActivity(CustomizeDeviceActivity::class.java, started(CustomizeDeviceActivity::class.java, again = true)).setup().get()
        waitFor { "Work phone" in shownTexts(reopened.window.decorView) }
        assertTrue(shownTexts(reopened.window.decorView).contains("Work phone"))
    }

    /**
     * This phone's map switch in Item settings (from the settings tab): off stores it hidden and sends hidden 1, which the
     * server keeps (the sync stores its answer); shown off on reopening and after the launcher starts again; on sends 0.
     */
    @Test
    fun phoneMapSwitchIsStoredSentAndShownAgain() {
        start()
        val phone = component.sessionStore().current()!!.deviceId.longId
        val settings = openItemSettings()
        assertTrue(settings.findViewById<CompoundButton>(R.id.notification_switch)!!.isChecked)
        settings.findViewById<CompoundButton>(R.id.notification_switch)!!.performClick()
        val sent = assertDeviceSent(phone, "\"hidden\":1")
        // The state read after the send (and the reload from it) keeps the phone hidden.
        waitFor(20) { server.requests.drop(sent).any { it.startsWith("GET /v2/user/7/state") } && sync.isDone }
        k0_2.getDefaultInstance().use { realm -> assertEquals(1, realm.where(Customer::class.java).equalTo("id", phone).findFirst()!!.ranking) }
        val reopened = Robolectric.buildActivity(ItemSettingsActivity::class.java, Intent(settings.intent)).setup().get()
        idle()
        assertEquals(false, reopened.findViewById<CompoundButton>(R.id.notification_switch)!!.isChecked)

        openMain()
        val again = openItemSettings()
        assertEquals(false, again.findViewById<CompoundButton>(R.id.notification_switch)!!.isChecked)
        again.findViewById<CompoundButton>(R.id.notification_switch)!!.performClick()
        assertDeviceSent(phone, "\"hidden\":0", server.requests.size)
    }

    /** Keys renamed in its settings (from the detail's menu): stored, sent, shown in the list and on reopening. */
    @Test
    fun dalnoraRenameIsStoredSentAndShownAgain() {
        start()
        val settings = openFromDetail(R.id.settingsItem) as CustomizeDalnoraActivity
        waitFor { "Keys" in shownTexts(settings.window.decorView) }
        settings.findViewById<View>(R.id.namePreference)!!.performClick()
        waitFor { changeFieldDialog(settings) != null }
        submitChangeField(changeFieldDialog(settings)!!, "House keys")
        assertSent("\"name\":\"House keys\"")
        assertEquals("House keys", stored { it.policy!!.name })
        val reopened = Robolectric.buildActivity(CustomizeDalnoraActivity::class.java, Intent(settings.intent)).setup().get()
        waitFor { "House keys" in shownTexts(reopened.window.decorView) }
        assertTrue(shownTexts(reopened.window.decorView).contains("House keys"))
        openMain()
        val rows = itemsTab().requireView().findViewById<RecyclerView>(R.id.rv_contacts)!!
        waitFor { "House keys" in shownTexts(rows) }
        assertTrue(shownTexts(rows).toString(), shownTexts(rows).contains("House keys"))
    }

    /** Keys renamed "Car keys" while its rename to "House keys" is being sent: the next run sends "Car keys", which the phone keeps. */
    @Test
    fun aRenameMadeWhileTheLastIsSentIsSentNext() {
        start()
        val answered = CountDownLatch(1)
        val record = server.store.intercept!!
        // The server holds its answer to the first rename until the second is made.
        server.store.intercept = { method, path, sent -> record(method, path, sent).also { if ("House keys" in sent) answered.await(20, TimeUnit.SECONDS) } }
        val settings = openFromDetail(R.id.settingsItem) as CustomizeDalnoraActivity
        for ((shown, name) in listOf("Keys" to "House keys", "House keys" to "Car keys")) {
            rename(settings, shown, name)
            waitFor { server.requests.any { "\"name\":\"House keys\"" in it } }
        }
        answered.countDown()
        assertSent("\"name\":\"Car keys\"")
        waitFor(20) { sync.isDone }
        assertEquals("Car keys", stored { it.policy!!.name })
    }

    /** Keys' rename refused by the server stays to send: the sync of Wallet's rename, made next, sends both. */
    @Test
    fun aRefusedRenameIsSentByTheNextRun() {
        start()
        server.status = 500
        rename(openFromDetail(R.id.settingsItem) as CustomizeDalnoraActivity, "Keys", "House keys")
        assertSent("\"name\":\"House keys\"")
        waitFor(20) { sync.isDone }
        server.status = null
        val sent = server.requests.size
        openMain()
        rename(openFromDetail(R.id.settingsItem, "Wallet") as CustomizeDalnoraActivity, "Wallet", "Purse")
        assertSent("\"name\":\"Purse\"", 402L, sent)
        assertSent("\"name\":\"House keys\"", 401L, sent)
    }

    /** Removing Keys, the user's own: deleted on the server, the screen closes, the list keeps only Wallet; a failed delete keeps it. */
    @Test
    fun removingTheOwnDalnoraDeletesItAndAFailureKeepsIt() {
        start()
        server.status = 500
        val failing = openFromDetail(R.id.settingsItem) as CustomizeDalnoraActivity
        remove(failing)
        waitFor { tagged(failing, "network_error") }
        assertTrue(tagged(failing, "network_error"))
        assertEquals(false, failing.isFinishing)
        assertTrue(registry.getDalnora(401L) != null)

        server.status = null
        val settings = Robolectric.buildActivity(CustomizeDalnoraActivity::class.java, Intent(failing.intent)).setup().get()
        idle()
        remove(settings)
        waitFor { settings.isFinishing }
        assertTrue(server.requests.toString(), server.requests.count { it.startsWith("DELETE /v2/user/7/dalnora/401 ") } == 2)
        assertTrue(settings.isFinishing)
        assertEquals(null, registry.getDalnora(401L))
        openMain()
        val rows = itemsTab().requireView().findViewById<RecyclerView>(R.id.rv_contacts)!!
        waitFor { "Keys" !in shownTexts(rows) }
        assertTrue(shownTexts(rows).toString(), "Keys" !in shownTexts(rows) && "Wallet" in shownTexts(rows))
    }

    /** Keys, shared with Bo by its owner, removed in Bo's settings: he leaves its share, the screen closes and his list drops it. */
    @Test
    fun removingASharedDalnoraLeavesItsShare() {
        start("bo@example.com", "secret2") { registry.getDalnora(401L) != null && registry.getDalnora(501L) != null }
        val settings = openFromDetail(R.id.settingsItem) as CustomizeDalnoraActivity
        remove(settings)
        waitFor { settings.isFinishing }
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("DELETE /v2/user/8/share/301 ") })
        assertTrue(server.requests.none { it.startsWith("DELETE /v2/user/8/dalnora/") })
        assertEquals(null, registry.getDalnora(401L))
        openMain()
        val rows = itemsTab().requireView().findViewById<RecyclerView>(R.id.rv_contacts)!!
        waitFor { "Keys" !in shownTexts(rows) }
        assertTrue(shownTexts(rows).toString(), "Keys" !in shownTexts(rows) && "Bag" in shownTexts(rows))
    }

    /** Ana's phone removed in its settings: deleted on the server, the screen closes and the list drops it. */
    @Test
    fun removingAPhoneDeletesItAndClosesItsSettings() {
        start()
        val settings = openDeviceSettings("Ana's phone")
        remove(settings)
        waitFor { settings.isFinishing }
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("DELETE /v2/user/7/device/11 ") })
        assertTrue(settings.isFinishing)
        assertEquals(null, registry.getDevice(11L))
        openMain()
        val rows = itemsTab().requireView().findViewById<RecyclerView>(R.id.rv_contacts)!!
        waitFor { "Ana's phone" !in shownTexts(rows) }
        assertTrue(shownTexts(rows).toString(), "Ana's phone" !in shownTexts(rows) && "Test phone" in shownTexts(rows))
    }

    /** Ring phone (EvroTra) of Keys, from the detail: its hint names the phone; switched off, stored, sent, shown off again. */
    @Test
    fun evroTraSwitchIsStoredSentAndShownAgain() {
        start()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val evroTra = openFromDetail(R.id.evroTraItem)
        assertEquals("Keys", (evroTra as androidx.appcompat.app.AppCompatActivity).supportActionBar!!.title.toString())
        assertTrue(shownTexts(evroTra.window.decorView).toString(),
            shownTexts(evroTra.window.decorView).contains(evroTra.getString(R.string.Customize_ShakeAndFindOptionHint_Format, "Test phone")))
        val ringPhone = evroTra.findViewById<SwitchPreferenceView>(R.id.evroTra)!!
        assertTrue(ringPhone.isChecked)
        ringPhone.performClick()
        assertSent("\"options\":128")
        assertEquals(128, stored { it.policy!!.weight and 0x80 })
        val reopened = Robolectric.buildActivity(evroTra.javaClass, Intent(evroTra.intent)).setup().get()
        idle()
        assertEquals(false, reopened.findViewById<SwitchPreferenceView>(R.id.evroTra)!!.isChecked)
    }

    /**
     * Out-of-range alerts, from the detail: Keys, shared with Bo, asks to stop sharing first and stays off; Wallet's
     * switched off and on again on the same screen, each stored and sent, shown on again.
     */
    @Test
    fun outOfRangeSwitchIsStoredSentAndShownAgain() {
        start()
        shadowOf(app).grantPermissions(
            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.ACTIVITY_RECOGNITION",
        )
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, net.dalnora.app.keepalive.KeepAliveService::class.java), android.os.Binder(),
        )
        val shared = openFromDetail(R.id.outOfRangeAlertsItem) as OutOfRangeAlertsActivity
        shared.getBinding().switchPreference.performClick()
        idle()
        assertTrue(tagged(shared, "stop_share"))
        assertEquals(false, shared.getBinding().switchPreference.isChecked)

        openMain()
        val alerts = openFromDetail(R.id.outOfRangeAlertsItem, "Wallet") as OutOfRangeAlertsActivity
        assertTrue(alerts.getBinding().switchPreference.isChecked)
        alerts.getBinding().switchPreference.performClick()
        assertSent("\"oor_alerts\":0", 402L)
        val sentBefore = server.requests.size
        alerts.getBinding().switchPreference.performClick()
        assertSent("\"oor_alerts\":1", 402L, sentBefore)
        assertEquals(1, stored(402L) { it.policy!!.age })
        val reopened = Robolectric.buildActivity(OutOfRangeAlertsActivity::class.java, Intent(alerts.intent)).setup().get()
        idle()
        assertTrue(reopened.getBinding().switchPreference.isChecked)
        assertTrue(server.requests.none { it.startsWith("PUT /v2/user/7/dalnora/401 ") && "oor_alerts\":1" in it })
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
        // The launcher's widget host gives the widget its size on the home screen (dp).
        widgets.updateAppWidgetOptions(5, android.os.Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 250)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 110); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 110)
        })
        val intent = Intent(app, DalnoraAppWidgetChooserActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)
        val chooser = Robolectric.buildActivity(DalnoraAppWidgetChooserActivity::class.java, intent).setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor { "Keys" in shownTexts(list) }
        assertEquals(2, list.adapter!!.itemCount)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Keys" in shownTexts(it) }.performClick()
        idle()

        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        assertEquals(DalnoraId(401L), (component.dalnoraAppWidgetManagerProvider.get() as widget.DalnoraAppWidgetManager).keyRepository[5]?.dalnoraId)
        // Keys is out of reach of the phone: the widget shows its name and the disabled ring button, not ring or stop.
        val drawn = shadowOf(widgets).getViewFor(5)
        assertEquals(shownTexts(drawn).toString(), View.VISIBLE, drawn.findViewById<View>(R.id.ringDisable)!!.visibility)
        assertEquals(View.GONE, drawn.findViewById<View>(R.id.ring)!!.visibility)
        assertEquals(View.GONE, drawn.findViewById<View>(R.id.stopRing)!!.visibility)
        assertTrue(shownTexts(drawn).toString(), shownTexts(drawn).contains("Keys"))
    }

    /**
     * Signed in through the app (MainActivity -> onboarding -> "Log in", then the privacy step a new user is shown); the
     * launcher started again opens the main screen once the sync has stored the account.
     */
    private fun start(
        email: String = "user@example.com", password: String = "secret1",
        synced: () -> Boolean = { registry.getDalnora(402L) != null && registry.getDevice(11L)?.name == "Ana's phone" },
    ) {
        server = TestServer()
        Settings.Global.putString(app.contentResolver, "device_name", "Test phone")
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        logIn(email, password)
        waitFor(condition = synced)
        openMain()
    }

    /** The main screen, as the launcher opens it for a signed-in user. */
    private fun openMain() {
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
        waitFor { shownTexts(list.requireView()).contains("Test phone") }
        return list
    }

    /** The settings tab's Item settings row opens the item settings. */
    private fun openItemSettings(): ItemSettingsActivity {
        screen.findViewById<View>(R.id.navigation_settings)!!.performClick()
        idle()
        screen.supportFragmentManager.fragments.filterIsInstance<MainSettingsFragment>().single().binding.itemSettings.performClick()
        idle()
        val settings = Robolectric.buildActivity(ItemSettingsActivity::class.java, started(ItemSettingsActivity::class.java)).setup().get()
        idle()
        return settings
    }

    /** A phone's row in the items tab opens its detail, whose settings row opens the phone's settings. */
    private fun openDeviceSettings(name: String): CustomizeDeviceActivity {
        val rows = itemsTab().requireView().findViewById<RecyclerView>(R.id.rv_contacts)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { name in shownTexts(it) }.performClick()
        idle()
        val detail = screen.supportFragmentManager.fragments.filterIsInstance<DeviceDetailFragment>().single()
        detail.requireView().findViewById<View>(R.id.settingsRowView)!!.performClick()
        val settings = Robolectric.buildActivity(CustomizeDeviceActivity::class.java, started(CustomizeDeviceActivity::class.java)).setup().get()
        waitFor { name in shownTexts(settings.window.decorView) }
        return settings
    }

    /** Opens the detail of [name] (Keys) from the items tab, taps its [item] and starts the screen the detail asks for. */
    private fun openFromDetail(item: Int, name: String = "Keys"): Activity {
        val rows = itemsTab().requireView().findViewById<RecyclerView>(R.id.rv_contacts)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { name in shownTexts(it) }.performClick()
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

    /** Renames the dalnora of [settings], once its name [shown] is shown, to [name] in its name dialog. */
    private fun rename(settings: CustomizeDalnoraActivity, shown: String, name: String) {
        waitFor { shown in shownTexts(settings.window.decorView) && changeFieldDialog(settings) == null }
        settings.findViewById<View>(R.id.namePreference)!!.performClick()
        waitFor { changeFieldDialog(settings) != null }
        submitChangeField(changeFieldDialog(settings)!!, name)
    }

    /** Taps Remove and confirms it in the dialog the screen shows. */
    private fun remove(activity: FragmentActivity) {
        activity.findViewById<View>(R.id.removeButton)!!.performClick()
        waitFor { tagged(activity, "remove_confirmation") }
        val confirmation = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .first { it.tag == "remove_confirmation" } as DialogFragment
        (confirmation.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun tagged(activity: FragmentActivity, tag: String) =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.any { it.tag == tag }

    /** The stored row of dalnora [id] (Keys). */
    private fun <T> stored(id: Long = 401L, read: (Settings2) -> T): T = k0_2.getDefaultInstance().use { realm ->
        read(realm.where(Settings2::class.java).equalTo("id", id).findFirst()!!)
    }

    /** Waits for the update request of device [id] carrying [field], from the [from]th request on; returns its index. */
    private fun assertDeviceSent(id: Long, field: String, from: Int = 0): Int {
        waitFor(20) { server.requests.drop(from).any { it.startsWith("PUT /v2/user/7/device/$id ") && field in it } }
        val index = server.requests.withIndex().drop(from).firstOrNull { it.value.startsWith("PUT /v2/user/7/device/$id ") && field in it.value }
        assertTrue(server.requests.drop(from).filter { it.startsWith("PUT /v2/user/7/device/") }.toString(), index != null)
        return index!!.index
    }

    /** Waits for the update request of dalnora [id] (Keys), from the [from]th request on, and checks that it carries [field]. */
    private fun assertSent(field: String, id: Long = 401L, from: Int = 0) {
        waitFor(20) { server.requests.drop(from).any { it.startsWith("PUT /v2/user/7/dalnora/$id ") && field in it } }
        val sent = server.requests.drop(from).filter { it.startsWith("PUT /v2/user/7/dalnora/$id ") }
        assertTrue(sent.toString(), sent.any { field in it })
    }
}
