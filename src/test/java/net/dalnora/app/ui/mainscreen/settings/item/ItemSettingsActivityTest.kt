package net.dalnora.app.ui.mainscreen.settings.item

import net.dalnora.app.signIn
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import app.auth.AuthProviderId
import app.component.AppComponent
import app.database.NetDeviceRecord
import app.dalnora.connection.Device
import app.session.SessionStore
import app.user.UserId
import database.RealmFactory
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.domain.device.DeviceId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItemSettingsActivityTest {
    @Test
    fun showsThisPhoneShownAndHidesItWhenSwitchedOff() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val component = app.component as AppComponent
        signIn()
        // This phone (the session's device 11), in the user's list as the sync adds it, stored and shown on the map.
        component.directorImplProvider.get().dalnoraRepository.addItem(Device(11L))
        RealmFactory.getRealm().use { realm -> realm.executeTransaction { it.insertOrUpdate(NetDeviceRecord(11L).apply { hidden = 0; model = "Pixel" }) } }

        // As the settings menu (NavigationClickListener, ITEMS) starts it.
        val intent = Intent(app, ItemSettingsActivity::class.java).putExtra("extra_enter_transition", 1)
        val activity = Robolectric.buildActivity(ItemSettingsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("ItemSettings: " + texts(activity.window.decorView).joinToString(" | "))

        val switch = activity.findViewById<CompoundButton>(R.id.notification_switch)!!
        assertTrue(switch.isChecked)

        switch.performClick()
        waitUntil { hidden() == 1 }
        assertEquals(1, hidden())
    }

    private fun hidden(): Int? = RealmFactory.getRealm().use { realm ->
        realm.where(NetDeviceRecord::class.java).equalTo("id", 11L).findFirst()?.hidden
    }


    private fun waitUntil(done: () -> Boolean) {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
