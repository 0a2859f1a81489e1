package net.dalnora.app.ui.savedlocations.addedit

import net.dalnora.app.TestServer
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.component.AppComponent
import geo.Coordinates
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.signIn
import net.dalnora.app.ui.savedlocations.SavedLocationListActivity
import net.dalnora.app.ui.savedlocations.detail.SavedLocationDetailActivity
import net.dalnora.domain.savedlocation.SavedLocationId
import savedlocation.SavedLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Adding a saved place: the map step's Continue opens the name step, whose submit sends the named place. */
@RunWith(RobolectricTestRunner::class)
class SavedLocationNameFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private lateinit var server: TestServer

    @Before
    fun startServer() {
        server = TestServer()
    }

    @After
    fun stop() {
        server.stop()
        runBlocking { (app.component as AppComponent).sessionStore().clear() }
    }

    @Test
    fun namingThePickedPlaceSendsIt() {
        val (activity, name) = openNameStep()
        // The server answers with the stored record.
        server.body = """{"id":9,"name":"Home","lat":46.05,"lng":14.5,"address":"Trg 1, Ljubljana","radius":100}"""
        setName(name, "  Home ")
        name.binding.submit.performClick()
        waitUntil { places().isNotEmpty() && activity.isFinishing }

        println("Requests: ${server.requests}")
        val request = places().single()
        assertTrue(request, request.startsWith("POST /v2/user/7/named-location ") && request.contains("\"Home\"") &&
            request.contains("Trg 1, Ljubljana"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun serverErrorShowsTheErrorAndStays() {
        server.status = 500
        val (activity, name) = openNameStep()
        setName(name, "Home")
        name.binding.submit.performClick()
        waitUntil { name.parentFragmentManager.findFragmentByTag("saved_location_name_error") != null }
        assertEquals(1, places().size)
        assertNotNull(name.parentFragmentManager.findFragmentByTag("saved_location_name_error"))
        assertFalse(activity.isFinishing)
    }

    /** Renaming a stored place from its detail screen: the name step opens with its name, the new one is sent. */
    @Test
    fun renamingAStoredPlaceSendsTheNewName() {
        signIn()
        runBlocking {
            (app.component as AppComponent).createAddressRealmDataSource()
                .writeObject(SavedLocation(SavedLocationId(5L), "Home", Coordinates(46.05, 14.5), "Main street 1, Ljubljana", 100))
        }
        val detailIntent = Intent(app, SavedLocationDetailActivity::class.java).putExtra("savedLocationId", SavedLocationId(5L))
        val detail = Robolectric.buildActivity(SavedLocationDetailActivity::class.java, detailIntent).setup().get()
        idle()
        detail.findViewById<View>(R.id.name_view)!!.performClick()
        val activity = Robolectric.buildActivity(AddOrEditSavedLocationActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        waitUntil { activity.supportFragmentManager.fragments.any { it is SavedLocationNameFragment } }
        val name = activity.supportFragmentManager.fragments.filterIsInstance<SavedLocationNameFragment>().single()
        waitUntil { name.savedLocationNameTextFieldState.text.toString() == "Home" }
        assertEquals("Home", name.savedLocationNameTextFieldState.text.toString())
        setName(name, "Office")
        name.binding.submit.performClick()
        waitUntil { places().isNotEmpty() && activity.isFinishing }

        val request = places().single()
        assertTrue(request, request.startsWith("PUT /v2/user/7/named-location/5 ") && request.contains("\"Office\""))
        assertTrue(activity.isFinishing)
    }

    private fun openNameStep(): Pair<AddOrEditSavedLocationActivity, SavedLocationNameFragment> {
        signIn()
        val list = Robolectric.buildActivity(SavedLocationListActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(AddOrEditSavedLocationActivity::class.java, AddOrEditIntents.addLocationIntent(list)).setup().get()
        idle()
        // The place the user picked on the map (Google's map and geocoder don't run here): its fields are set.
        val map = activity.supportFragmentManager.fragments.filterIsInstance<SavedLocationOnMapFragment>().single()
        map.javaClass.getDeclaredField("selectedCoordinates").apply { isAccessible = true }.set(map, Coordinates(46.05, 14.5))
        map.javaClass.getDeclaredField("address").apply { isAccessible = true }.set(map, "Trg 1, Ljubljana")
        activity.findViewById<Button>(R.id.actionButton)!!.performClick()
        idle()

        val name = activity.supportFragmentManager.fragments.filterIsInstance<SavedLocationNameFragment>().single()
        return activity to name
    }

    private fun setName(name: SavedLocationNameFragment, text: String) {
        val field = (name.binding.namedLocationInput.getChildAt(0) as ViewRootForTest).semanticsOwner
            .getAllSemanticsNodes(mergingEnabled = true).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    private fun places() = server.requests.filter { it.contains("/named-location") }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(done: () -> Boolean) {
        repeat(150) { idle(); if (done()) return; Thread.sleep(20) }
    }
}
