package net.dalnora.app.ui.mainscreen

import net.dalnora.app.shownTexts
import android.os.Looper
import android.view.View
import app.component.AppComponent
import app.model.Options
import app.dalnora.connection.Dalnora
import app.dalnora.detail.DalnoraDetailFragment
import app.dalnora.entity.DalnoraSettings
import app.dalnora.info.ConnectionState as DalnoraConnectionState
import app.dalnora.info.LostState
import app.dalnora.connection.Location2
import java.util.Date
import lastlocation.LastKnownLocationDialog
import net.dalnora.app.ui.add.AddDalnoraActivity
import net.dalnora.app.ui.battery.BatteryTutorialActivity
import app.events2.MainSettingsFragment
import app.itemlist.ItemListFragment
import android.view.WindowManager
import android.widget.ViewAnimator
import androidx.recyclerview.widget.RecyclerView
import net.dalnora.app.R
import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination
import net.dalnora.app.ui.settings.account.AccountSettingsActivity
import net.dalnora.app.ui.settings.customize.dalnora.CustomizeDalnoraActivity
import net.dalnora.app.ui.share.SharingActivity
import org.junit.Before
import net.dalnora.domain.dalnora.DalnoraId
import database.RealmFactory
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.signIn
import net.dalnora.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenActivityTest {
    companion object {
        /** Errors of the screen's coroutines (they reach the main thread's uncaught handler). */
        val uncaught = mutableListOf<Throwable>()
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e } }
    }

    @Before
    fun clearUncaught() = uncaught.clear()

    /** The stored session outlives the test's application in the in-memory Realm: it is removed for the next test. */
    @After
    fun signOut() = runBlocking {
        ((RuntimeEnvironment.getApplication() as MainApplication).component as AppComponent).sessionStore().clear()
    }

    @Test
    fun signedInStartOpensMainScreenWithItsList() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // No browser with a Custom Tabs service here.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        signIn()
        RealmFactory.getRealm().use { realm -> realm.executeTransaction { it.insert(Options().apply { setReady(true) }) } }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MainScreenActivity::class.java.name, next.component?.className)

        val screen = Robolectric.buildActivity(MainScreenActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = shownTexts(screen.window.decorView)
        println("Main screen: " + texts.joinToString(" | "))
        // The user has no dalnoras: the map tab with its empty state.
        assertEquals(false, screen.mainViewModel.visibleChipolos.value)
        assertTrue(texts.contains("Map"))
        assertTrue(texts.contains("Add new dalnora"))
        screen.findViewById<View>(R.id.addNewDalnora)!!.performClick()
        assertEquals(AddDalnoraActivity::class.java.name, lastStarted(screen)?.component?.className)
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** With dalnoras the map hides its empty state and has a marker for each dalnora with a last known location. */
    @Test
    fun mapShowsAMarkerForEachLocatedDalnora() {
        val screen = startWithKeys(located = true, withBag = true)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layoutNoItemsOnMap)!!.visibility)
        val markers = screen.mainViewModel.itemsLiveData.value!!
        assertEquals(listOf("Keys"), markers.map { it.name })
        assertEquals(46.05, markers.single().location.latitude, 1e-9)
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** A dalnora's widget opens the main screen on that dalnora's detail. */
    @Test
    fun widgetIntentOpensTheDalnoraDetail() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        signIn()
        RealmFactory.getRealm().use { realm -> realm.executeTransaction { it.insert(Options().apply { setReady(true) }) } }
        val manager = (app.component as AppComponent).directorImplProvider.get()
        manager.dalnoraRepository.addItem(Dalnora(21L).apply { name = "Keys" })
        manager.deviceUpdater.onModelReloaded()

        // As the widget's click builds it (LambdaDispatcher).
        val intent = MainScreenIntents.createItemIntent(app, DalnoraId(21L), MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL_FROM_WIDGET)
        val screen = Robolectric.buildActivity(MainScreenActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = screen.supportFragmentManager.fragments.filterIsInstance<DalnoraDetailFragment>().single()
        assertEquals(DalnoraId(21L), detail.requireArguments().get("arg_dalnora_id"))
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** The items tab lists the user's dalnoras; tapping one opens its detail, which shows its name. */
    @Test
    fun itemsTabListsTheDalnorasAndOpensOne() {
        val screen = startWithKeys()
        val list = openItemsTab(screen)
        assertEquals(MainNavigationDestination.ITEMS, screen.bottomNavigation.selectedDestination())
        assertTrue(shownTexts(list.requireView()).contains("Keys"))
        // Scrolled to the end, the list's footer: its "Add new device" opens the add flow.
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rv_contacts)!!
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        rows.findViewById<View>(R.id.addNewDevice)!!.performClick()
        assertEquals(AddDalnoraActivity::class.java.name, lastStarted(screen)?.component?.className)

        // A rename while the list shows: the list compares its rows and shows the new name.
        val manager = ((screen.application as MainApplication).component as AppComponent).directorImplProvider.get()
        val keys = manager.dalnoraRepository.getDalnora(21L)!!
        keys.name = "Bag"
        manager.deviceUpdater.notifyChanged(keys)
        repeat(20) { if (!shownTexts(rows).contains("Bag")) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(shownTexts(rows).contains("Bag"))

        val detail = openFirstItem(screen, list)
        assertEquals(DalnoraId(21L), detail.dalnoraId())
        assertTrue(shownTexts(detail.requireView()).contains("Bag"))
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** Without dalnoras the items tab shows its empty view (buy and import) in place of the list. */
    @Test
    fun itemsTabWithoutDalnorasShowsItsEmptyView() {
        val screen = startWithKeys(withKeys = false)
        val list = openItemsTab(screen)
        assertEquals(View.VISIBLE, list.requireView().findViewById<View>(R.id.empty_items_view)!!.visibility)
        assertEquals(View.GONE, list.requireView().findViewById<View>(R.id.rv_contacts)!!.visibility)
        assertTrue(shownTexts(list.requireView()).containsAll(listOf("Buy", "Import")))
        list.requireView().findViewById<View>(R.id.addNewDevice)!!.performClick()
        assertEquals(AddDalnoraActivity::class.java.name, lastStarted(screen)?.component?.className)
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** A connected dalnora's detail offers ringing; its ring button starts the ring (the screen stays on). */
    @Test
    fun detailRingButtonRingsAConnectedDalnora() {
        val screen = startWithKeys(connected = true)
        val detail = openFirstItem(screen, openItemsTab(screen))
        val stateButton = detail.requireView().findViewById<ViewAnimator>(R.id.dalnoraDetailStateButton)!!
        assertEquals(R.id.ringButton, stateButton.currentView.id)

        stateButton.currentView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(screen.window).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON))
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** Out of reach, the detail offers marking the dalnora as lost in place of ringing; the tap stores it. */
    @Test
    fun detailOfADisconnectedDalnoraMarksItLost() {
        val screen = startWithKeys()
        val detail = openFirstItem(screen, openItemsTab(screen))
        val stateButton = detail.requireView().findViewById<ViewAnimator>(R.id.dalnoraDetailStateButton)!!
        assertEquals(R.id.markAsLostButton, stateButton.currentView.id)

        stateButton.currentView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val manager = ((screen.application as MainApplication).component as AppComponent).directorImplProvider.get()
        assertEquals(LostState.Lost, manager.dalnoraRepository.getDalnora(21L)!!.lostState)
        // The state is loaded again: the button now offers "found" (stop searching), which undoes it.
        assertEquals(R.id.stopSearchingButton, stateButton.currentView.id)
        stateButton.currentView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LostState.Normal, manager.dalnoraRepository.getDalnora(21L)!!.lostState)
        assertEquals(R.id.markAsLostButton, stateButton.currentView.id)
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** The detail's menu opens the dalnora's screens: its settings (customize) and its sharing, for the shown dalnora; directions without a location say so. */
    @Test
    fun detailMenuOpensSettingsAndSharing() {
        val screen = startWithKeys()
        val detail = openFirstItem(screen, openItemsTab(screen))
        lastStarted(screen)
        detail.requireView().findViewById<View>(R.id.settingsItem)!!.performClick()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(CustomizeDalnoraActivity::class.java.name, settings.component?.className)
        assertEquals(DalnoraId(21L), settings.getParcelableExtra<DalnoraId>("dalnora_id"))

        detail.requireView().findViewById<View>(R.id.shareDalnora)!!.performClick()
        val sharing = shadowOf(screen).nextStartedActivity
        assertEquals(SharingActivity::class.java.name, sharing.component?.className)
        assertEquals(DalnoraId(21L), sharing.getParcelableExtra<DalnoraId>("item_id"))

        // Directions to a dalnora with no last known location: the "Location unavailable" dialog, no maps app.
        detail.requireView().findViewById<View>(R.id.directionsItem)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(detail.parentFragmentManager.findFragmentByTag("no_location") != null)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** A dalnora with a low battery: the detail's notice opens the battery tutorial for it; the detail shows where it was last, and its row opens that place with its time. */
    @Test
    fun detailBatteryNoticeOpensTheTutorial() {
        val screen = startWithKeys(located = true, batteryLow = true)
        val detail = openFirstItem(screen, openItemsTab(screen))
        assertEquals(View.VISIBLE, detail.requireView().findViewById<View>(R.id.lastKnownLocationItem)!!.visibility)
        assertTrue(shownTexts(detail.requireView()).any { it.startsWith("46.05000, 14.50000") })
        detail.requireView().findViewById<View>(R.id.lastKnownLocationItem)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = detail.parentFragmentManager.findFragmentByTag("last_known_location") as LastKnownLocationDialog
        assertTrue(shownTexts(dialog.requireDialog().window!!.decorView).any { it.startsWith("46.05000, 14.50000, ") })
        val notice = detail.requireView().findViewById<View>(R.id.dalnora_notice_item)!!
        assertEquals(View.VISIBLE, notice.visibility)
        lastStarted(screen)
        notice.performClick()
        val tutorial = shadowOf(screen).nextStartedActivity
        assertEquals(BatteryTutorialActivity::class.java.name, tutorial.component?.className)
        assertEquals(DalnoraId(21L), tutorial.getParcelableExtra<DalnoraId>(BatteryTutorialActivity.EXTRA_DALNORA_ID))
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** The settings tab opens the settings with the user's e-mail; the account entry opens the account screen. */
    @Test
    fun settingsTabShowsItsEntriesAndOpensOne() {
        val screen = startWithKeys()
        screen.findViewById<View>(R.id.navigation_settings)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = screen.supportFragmentManager.fragments.filterIsInstance<MainSettingsFragment>().single()
        val texts = shownTexts(settings.requireView())
        assertTrue(texts.contains("user@example.com"))
        assertTrue(texts.toString(), texts.contains("Privacy settings"))

        settings.binding.account.rootLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AccountSettingsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** The toolbar's message-center button opens the message center. */
    @Test
    fun toolbarMessageCenterOpensTheMessageCenter() {
        val screen = startWithKeys(withKeys = false)
        screen.mainToolbar.e.messageCenter.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(net.dalnora.app.ui.messagecenter.MessageCenterActivity::class.java.name, next.component?.className)
    }

    /** Signed in with the dalnora "Keys" (id 21), on the main screen as MainScreenIntents opens it. */
    private fun startWithKeys(
        connected: Boolean = false,
        withKeys: Boolean = true,
        located: Boolean = false,
        batteryLow: Boolean = false,
        withBag: Boolean = false,
    ): MainScreenActivity {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        signIn()
        RealmFactory.getRealm().use { realm -> realm.executeTransaction { it.insert(Options().apply { setReady(true) }) } }
        val manager = (app.component as AppComponent).directorImplProvider.get()
        if (withKeys) manager.dalnoraRepository.addItem(Dalnora(21L).apply {
            name = "Keys"
            firmwareVersion = DalnoraSettings(5, 0, 0)
            if (connected) connectionState = DalnoraConnectionState.CONNECTED
            if (located) location = Location2(21L).apply { latitude = 46.05; longitude = 14.5; acquiredAt = Date() }
            this.batteryLow = batteryLow
        })
        if (withBag) manager.dalnoraRepository.addItem(Dalnora(22L).apply { name = "Bag"; firmwareVersion = DalnoraSettings(5, 0, 0) })
        manager.deviceUpdater.onModelReloaded()
        val screen = Robolectric.buildActivity(MainScreenActivity::class.java, MainScreenIntents.createIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** The last activity the screen started (null when none), emptying the queue of started activities. */
    private fun lastStarted(screen: MainScreenActivity) = generateSequence { shadowOf(screen).nextStartedActivity }.lastOrNull()

    private fun openItemsTab(screen: MainScreenActivity): ItemListFragment {
        screen.findViewById<View>(R.id.navigation_items)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().single()
    }

    private fun openFirstItem(screen: MainScreenActivity, list: ItemListFragment): DalnoraDetailFragment {
        list.requireView().findViewById<RecyclerView>(R.id.rv_contacts)!!.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.fragments.filterIsInstance<DalnoraDetailFragment>().single()
    }
}
