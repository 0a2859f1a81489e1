package net.dalnora.app.ui.add

import net.dalnora.app.shownTexts
import net.dalnora.app.signIn
import android.os.Looper
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.domain.device.DeviceId
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddDalnoraActivityTest {

    /** The stored session outlives the test's application in the in-memory Realm: it is removed for the next test. */
    @After
    fun signOut() = runBlocking {
        ((RuntimeEnvironment.getApplication() as MainApplication).component as AppComponent).sessionStore().clear()
    }

    /** The add flow opens on its first step, the product picker, with its routes' arguments known to navigation. */
    @Test
    fun addFlowOpensOnThePicker() {
        signIn()
        // No browser with a Custom Tabs service here.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val activity = Robolectric.buildActivity(AddDalnoraActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = shownTexts(activity.window.decorView)
        println("Add flow: " + texts.joinToString(" | "))
        assertFalse(activity.isFinishing)
        assertTrue(texts.contains("Dalnora one"))
        // The all-partners group is the picker's "add partner product" entry; the partner groups show their names.
        assertTrue(texts.containsAll(listOf("Add Dalnora product picker add partner product", "Partner ekster")))
    }
}
