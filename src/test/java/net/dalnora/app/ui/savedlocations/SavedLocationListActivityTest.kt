package net.dalnora.app.ui.savedlocations

import net.dalnora.app.shownTexts
import net.dalnora.app.signIn
import android.os.Looper
import android.view.View
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import geo.Coordinates
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.ui.savedlocations.addedit.AddOrEditSavedLocationActivity
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.savedlocation.SavedLocationId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import savedlocation.SavedLocation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class SavedLocationListActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication


    @Test
    fun storedPlaceIsListedAndAddOpensTheAddScreen() {
        signIn()
        runBlocking {
            (app.component as AppComponent).createAddressRealmDataSource()
                .writeObject(SavedLocation(SavedLocationId(5L), "Home", Coordinates(46.05, 14.5), "Main street 1, Ljubljana", 100))
        }
        val activity = Robolectric.buildActivity(SavedLocationListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = shownTexts(activity.window.decorView)
        println("Saved places: " + texts.joinToString(" | "))
        assertFalse(activity.isFinishing)
        assertTrue(texts.contains("Home"))

        activity.binding.addButton.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AddOrEditSavedLocationActivity::class.java.name, next.component?.className)
        assertEquals(AddOrEditSavedLocationActivity.ActionType.ADD, next.getParcelableExtra<AddOrEditSavedLocationActivity.ActionType>("action_type"))
    }

    @Test
    fun noSavedPlacesShowsEmptyState() {
        signIn()
        runBlocking { (app.component as AppComponent).createAddressRealmDataSource().clearAll() }
        val activity = Robolectric.buildActivity(SavedLocationListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding.emptyState.rootView.visibility)
        assertEquals(View.GONE, activity.binding.mainContent.visibility)
    }
}
