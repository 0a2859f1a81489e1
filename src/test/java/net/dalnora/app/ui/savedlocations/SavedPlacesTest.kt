package net.dalnora.app.ui.savedlocations

import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.component.AppComponent
import app.events2.MainSettingsFragment
import app.model.Options
import com.google.android.gms.maps.model.LatLng
import database.RealmFactory
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.TestServer
import net.dalnora.app.shownTexts
import net.dalnora.app.signIn
import net.dalnora.app.logIn
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.savedlocations.addedit.AddOrEditSavedLocationActivity
import net.dalnora.app.ui.savedlocations.addedit.MapClickListener
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationNameFragment
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationOnMapFragment
import net.dalnora.app.ui.savedlocations.detail.SavedLocationDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import net.dalnora.app.ui.savedlocations.view.SearchView

/**
 * Saved places from the start, signed in: settings, "Location management", add a place (its address search runs the
 * Places client), name it, rename and delete it; each change is sent and stored.
 */
@RunWith(RobolectricTestRunner::class)
class SavedPlacesTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private lateinit var server: TestServer

    @Before
    fun start() {
        server = TestServer()
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    }

    /** A stored session with the privacy steps done and no saved place. */
    private fun signedIn() {
        signIn()
        RealmFactory.getRealm().use { realm -> realm.executeTransaction { it.insert(Options().apply { setReady(true) }) } }
        runBlocking { (app.component as AppComponent).createAddressRealmDataSource().clearAll() }
    }

    @After
    fun stop() {
        server.stop()
        runBlocking { (app.component as AppComponent).sessionStore().clear() }
        // The in-memory Realm outlives the test's application: the next test starts from an empty store.
        RealmFactory.getRealm().use { realm -> realm.executeTransaction { it.deleteAll() } }
    }

    @Test
    fun addRenameAndDeleteAPlace() {
        signedIn()
        val list = openSavedPlaces(withPlaces = false)
        list.binding.addButton.performClick()
        val add = Robolectric.buildActivity(AddOrEditSavedLocationActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idle()
        val map = add.supportFragmentManager.fragments.filterIsInstance<SavedLocationOnMapFragment>().single()

        // Two address searches through the Places SDK's client: each is sent to Google's server, which these machines
        // can't reach, and each ends on the program's search error.
        val searchView = map.requireView().findViewById<SearchView>(R.id.search)!!
        val input = searchView.binding.input
        // A tap on the field expands the search (its focus listener); under Robolectric the window gives no focus.
        searchView.setExpanded(true)
        idle()
        assertTrue(searchView.expanded)
        for (query in listOf("Trg republike 1", "Kongresni trg 2")) {
            input.setText(query)
            waitUntil { map.parentFragmentManager.findFragmentByTag("saved_location_error") != null }
            (map.parentFragmentManager.findFragmentByTag("saved_location_error") as DialogFragment).dismissNow()
        }
        input.clearFocus()
        searchView.setExpanded(false)
        idle()

        // A tap on the map picks the place.
        val continueButton = map.requireView().findViewById<View>(R.id.actionButton)!!
        MapClickListener(map).onMapClick(LatLng(46.05, 14.5))
        waitUntil { continueButton.visibility == View.VISIBLE }
        continueButton.performClick()
        idle()
        val name = add.supportFragmentManager.fragments.filterIsInstance<SavedLocationNameFragment>().single()
        // Submit follows the typed name: off while it is empty, on once the name is typed.
        waitUntil { !name.binding.submit.isEnabled }
        assertFalse(name.binding.submit.isEnabled)
        setName(name, "Home")
        waitUntil { name.binding.submit.isEnabled }
        assertTrue(name.binding.submit.isEnabled)
        name.binding.submit.performClick()
        waitUntil { add.isFinishing }
        assertTrue(places().last(), places().last().startsWith("POST /v2/user/7/named-location ") &&
            places().last().contains("\"Home\""))

        // Stored: the list shows it, and its detail opens.
        val again = openSavedPlaces()
        assertTrue(shownTexts(again.binding.recyclerView).contains("Home"))
        again.binding.recyclerView.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(SavedLocationDetailActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        idle()

        // Rename: the name step opens with the stored name; the new one is sent and shown.
        detail.findViewById<View>(R.id.name_view)!!.performClick()
        val edit = Robolectric.buildActivity(AddOrEditSavedLocationActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        waitUntil { edit.supportFragmentManager.fragments.any { it is SavedLocationNameFragment } }
        val rename = edit.supportFragmentManager.fragments.filterIsInstance<SavedLocationNameFragment>().single()
        waitUntil { rename.savedLocationNameTextFieldState.text.toString() == "Home" }
        setName(rename, "Office")
        rename.binding.submit.performClick()
        waitUntil { edit.isFinishing }
        assertTrue(places().last(), places().last().startsWith("PUT /v2/user/7/named-location/1001 "))
        waitUntil { shownTexts(detail.window.decorView).contains("Office") }
        assertTrue(shownTexts(detail.window.decorView).contains("Office"))

        // Delete from the detail's menu: sent, gone from the store, the list is empty.
        remove(detail)
        waitUntil { detail.isFinishing }
        assertEquals("DELETE /v2/user/7/named-location/1001 ", places().last())
        val last = openSavedPlaces(withPlaces = false)
        assertEquals(View.VISIBLE, last.binding.emptyState.rootView.visibility)
    }

    /** Signed in through the app, the sync brings the server's place 5 "Home" into the list; a rename and a delete send its id. */
    @Test
    fun serversPlaceIsListedRenamedAndDeleted() {
        logIn()
        val list = openSavedPlaces()
        assertTrue(shownTexts(list.binding.recyclerView).toString(), shownTexts(list.binding.recyclerView).contains("Home"))
        list.binding.recyclerView.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(SavedLocationDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idle()
        detail.findViewById<View>(R.id.name_view)!!.performClick()
        val edit = Robolectric.buildActivity(AddOrEditSavedLocationActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        waitUntil { edit.supportFragmentManager.fragments.any { it is SavedLocationNameFragment } }
        val rename = edit.supportFragmentManager.fragments.filterIsInstance<SavedLocationNameFragment>().single()
        waitUntil { rename.savedLocationNameTextFieldState.text.toString() == "Home" }
        setName(rename, "Cottage")
        rename.binding.submit.performClick()
        waitUntil { edit.isFinishing }
        assertTrue(places().last(), places().last().startsWith("PUT /v2/user/7/named-location/5 ") && places().last().contains("\"Cottage\""))
        remove(detail)
        waitUntil { detail.isFinishing }
        assertEquals("DELETE /v2/user/7/named-location/5 ", places().last())
    }

    /** A delete that the server refuses keeps the place and tells the user. */
    @Test
    fun refusedDeleteKeepsThePlace() {
        signedIn()
        val list = openSavedPlaces(withPlaces = false)
        list.binding.addButton.performClick()
        val add = Robolectric.buildActivity(AddOrEditSavedLocationActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idle()
        val map = add.supportFragmentManager.fragments.filterIsInstance<SavedLocationOnMapFragment>().single()
        val continueButton = map.requireView().findViewById<View>(R.id.actionButton)!!
        MapClickListener(map).onMapClick(LatLng(46.05, 14.5))
        waitUntil { continueButton.visibility == View.VISIBLE }
        continueButton.performClick()
        idle()
        val name = add.supportFragmentManager.fragments.filterIsInstance<SavedLocationNameFragment>().single()
        setName(name, "Home")
        name.binding.submit.performClick()
        waitUntil { add.isFinishing }

        val again = openSavedPlaces()
        again.binding.recyclerView.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(SavedLocationDetailActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        idle()
        server.status = 500
        remove(detail)
        waitUntil { detail.supportFragmentManager.findFragmentByTag("network_error") != null }
        assertTrue(places().last().startsWith("DELETE /v2/user/7/named-location/1001"))
        assertFalse(detail.isFinishing)
        assertTrue(shownTexts(openSavedPlaces().binding.recyclerView).contains("Home"))
    }

    /** The detail's menu entry that removes the place. */
    private fun remove(detail: SavedLocationDetailActivity) {
        detail.findViewById<net.dalnora.app.ui.common.DalnoraToolbar>(R.id.toolbar)!!.menu
            .performIdentifierAction(R.id.action_menu_remove_saved_location, 0)
    }

    /** MainActivity, the main screen's settings tab, then its "Location management" entry. */
    private fun openSavedPlaces(withPlaces: Boolean = true): SavedLocationListActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val screen = Robolectric.buildActivity(MainScreenActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        screen.findViewById<View>(R.id.navigation_settings)!!.performClick()
        idle()
        val settings = screen.supportFragmentManager.fragments.filterIsInstance<MainSettingsFragment>().single()
        settings.binding.locationManagement.performClick()
        val list = Robolectric.buildActivity(SavedLocationListActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        if (withPlaces) waitUntil { (list.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list
    }

    private fun setName(name: SavedLocationNameFragment, text: String) {
        val field = (name.binding.namedLocationInput.getChildAt(0) as ViewRootForTest).semanticsOwner
            .getAllSemanticsNodes(mergingEnabled = true).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    private fun places() = server.requests.filter { "/named-location" in it }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(done: () -> Boolean) {
        repeat(400) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); if (done()) return; Thread.sleep(10) }
    }
}
