package net.dalnora.app.ui.savedlocations.addedit

import net.dalnora.app.shownTexts
import net.dalnora.app.signIn
import android.os.Looper
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.ui.savedlocations.SavedLocationListActivity
import net.dalnora.domain.device.DeviceId
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class AddOrEditSavedLocationActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication


    @Test
    fun addStartsOnTheMapStep() {
        signIn()
        val list = Robolectric.buildActivity(SavedLocationListActivity::class.java).setup().get()
        val intent = AddOrEditIntents.addLocationIntent(list)
        val activity = Robolectric.buildActivity(AddOrEditSavedLocationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = shownTexts(activity.window.decorView)
        println("Add place: " + texts.joinToString(" | "))
        assertFalse(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) is SavedLocationOnMapFragment)
        // The step's one search bar is the one it listens to: its search button expands it.
        val map = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as SavedLocationOnMapFragment
        val search = map.requireView().findViewById<net.dalnora.app.ui.savedlocations.view.SearchView>(R.id.search)!!
        search.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(search.expanded)
    }
}
