package net.dalnora.app.ui.settings.customize.dalnora

import net.dalnora.app.R
import net.dalnora.app.TestServer
import net.dalnora.app.shownTexts
import net.dalnora.app.signIn
import net.dalnora.app.changeFieldDialog
import net.dalnora.app.submitChangeField
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.component.AppComponent
import app.dalnora.connection.Dalnora
import app.dalnora.connection.Share
import app.dalnora.connection.User
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.app.MainApplication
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

@RunWith(RobolectricTestRunner::class)
class CustomizeDalnoraActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val dalnoras get() = (app.component as AppComponent).directorImplProvider.get().dalnoraRepository
    private lateinit var server: TestServer

    @Before
    fun start() {
        server = TestServer()
        signIn()
        // Two of the user's dalnoras, one of them shared with the user (as a sync keeps them: isOwned from their owner).
        dalnoras.addItem(Dalnora(21L).apply { name = "Keys"; isOwned = true })
        dalnoras.addItem(Dalnora(22L).apply { name = "Bag"; isOwned = false })
    }

    @After
    fun stop() = server.stop()

    @Test
    fun removingASharedDalnoraLeavesItsShareAndCloses() {
        // Dalnora 22 is shared with the user (7) by its owner (8), as a sync keeps the share.
        val director = (app.component as AppComponent).directorImplProvider.get()
        director.shares[5L] = Share(5L).apply {
            item = dalnoras.getDalnora(22L); status = 2
            user = User().apply { userId = 8L }
            invitee = User().apply { userId = 7L }
        }
        server.status = 200
        val activity = open(22L)
        remove(activity)
        waitUntil { activity.isFinishing }

        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("DELETE /v2/user/7/share/5 ") })
        assertFalse(server.requests.any { it.contains("/dalnora/") })
        assertEquals(null, dalnoras.getDalnora(22L))
    }

    /** Taps Remove and confirms it in the dialog the screen shows. */
    private fun remove(activity: CustomizeDalnoraActivity) {
        activity.findViewById<android.view.View>(R.id.removeButton)!!.performClick()
        waitUntil { tagged(activity, "remove_confirmation") }
        val confirmation = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .first { it.tag == "remove_confirmation" } as DialogFragment
        (confirmation.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun tagged(activity: CustomizeDalnoraActivity, tag: String) =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.any { it.tag == tag }

    /** The screen as ChipoloIntents.customizeDalnora builds its intent (the detail's menu and name). */
    private fun open(id: Long): CustomizeDalnoraActivity {
        val intent = Intent(app, CustomizeDalnoraActivity::class.java)
            .putExtra("dalnora_id", DalnoraId(id))
            .putExtra("dalnora_settings_open_from", DalnoraSettingsOpenFrom.DetailMenuItem as android.os.Parcelable)
        val activity = Robolectric.buildActivity(CustomizeDalnoraActivity::class.java, intent).setup().get()
        waitUntil { shownTexts(activity.window.decorView).isNotEmpty() }
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(done: () -> Boolean) {
        repeat(150) { idle(); if (done()) return; Thread.sleep(20) }
    }
}
