package net.dalnora.app.ui.savedlocations.addedit

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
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

    /** Stores a signed-in session as the sign-in does (SessionStoreRepository.write). */
    private fun signIn() {
        val sessions = (app.component as AppComponent).sessionStore()
        val session = SessionStore(UserId(7L), "token", 1L, DeviceId(11L), "user@example.com", AuthProviderId(1L), "email", null)
        val write = sessions.javaClass.getDeclaredMethod("write", SessionStore::class.java, kotlin.coroutines.Continuation::class.java)
        write.isAccessible = true
        runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { write.invoke(sessions, session, it) } }
    }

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
    }

    private fun shownTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
