package net.dalnora.app.ui.savedlocations.detail

import net.dalnora.app.shownTexts
import net.dalnora.app.signIn
import android.content.Intent
import android.os.Looper
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import geo.Coordinates
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.savedlocation.SavedLocationId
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
class SavedLocationDetailActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication


    @Test
    fun showsTheStoredPlace() {
        signIn()
        runBlocking {
            (app.component as AppComponent).createAddressRealmDataSource()
                .writeObject(SavedLocation(SavedLocationId(5L), "Home", Coordinates(46.05, 14.5), "Main street 1, Ljubljana", 100))
        }
        // As the list opens a row (SavedLocationListCallback kind 0).
        val intent = Intent(app, SavedLocationDetailActivity::class.java).putExtra("savedLocationId", SavedLocationId(5L))
        val activity = Robolectric.buildActivity(SavedLocationDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = shownTexts(activity.window.decorView)
        println("Saved place: " + texts.joinToString(" | "))
        assertFalse(activity.isFinishing)
        assertTrue(texts.contains("Main street 1, Ljubljana"))
    }
}
