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
import app.events2.MainSettingsFragment
import app.itemlist.ItemListFragment
import android.view.WindowManager
import android.widget.ViewAnimator
import androidx.recyclerview.widget.RecyclerView
import net.dalnora.app.R
import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination
import net.dalnora.app.ui.settings.account.AccountSettingsActivity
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
        RealmFactory.getRealm().use { realm -> realm.executeTransaction { it.insert(Options()) } }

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
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** A dalnora's widget opens the main screen on that dalnora's detail. */
    @Test
    fun widgetIntentOpensTheDalnoraDetail() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        signIn()
        RealmFactory.getRealm().use { realm -> realm.executeTransaction { it.insert(Options()) } }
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

        val detail = openFirstItem(screen, list)
        assertEquals(DalnoraId(21L), detail.dalnoraId())
        assertTrue(shownTexts(detail.requireView()).contains("Keys"))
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
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** A connected dalnora's detail offers ringing; its ring button starts the ring (the screen stays on). */
    @Test
    fun detailRingButtonRingsAConnectedDalnora() {
        val screen = startWithKeys(connected = true)
        val detail = openFirstItem(screen, openItemsTab(screen))
        val stateButton = detail.requireView().findViewById<ViewAnimator>(R.id.dalnoraView)!!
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
        val stateButton = detail.requireView().findViewById<ViewAnimator>(R.id.dalnoraView)!!
        assertEquals(R.id.markAsLostButton, stateButton.currentView.id)

        stateButton.currentView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val manager = ((screen.application as MainApplication).component as AppComponent).directorImplProvider.get()
        assertEquals(LostState.Lost, manager.dalnoraRepository.getDalnora(21L)!!.lostState)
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

    /** Signed in with the dalnora "Keys" (id 21), on the main screen as MainScreenIntents opens it. */
    /** The toolbar's message-center button opens the message center. */
    @Test
    fun toolbarMessageCenterOpensTheMessageCenter() {
        val screen = startWithKeys(withKeys = false)
        screen.mainToolbar.e.messageCenter.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(net.dalnora.app.ui.messagecenter.MessageCenterActivity::class.java.name, next.component?.className)
    }

    private fun startWithKeys(connected: Boolean = false, withKeys: Boolean = true): MainScreenActivity {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        signIn()
        RealmFactory.getRealm().use { realm -> realm.executeTransaction { it.insert(Options()) } }
        val manager = (app.component as AppComponent).directorImplProvider.get()
        if (withKeys) manager.dalnoraRepository.addItem(Dalnora(21L).apply {
            name = "Keys"
            firmwareVersion = DalnoraSettings(5, 0, 0)
            if (connected) connectionState = DalnoraConnectionState.CONNECTED
        })
        manager.deviceUpdater.onModelReloaded()
        val screen = Robolectric.buildActivity(MainScreenActivity::class.java, MainScreenIntents.createIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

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
