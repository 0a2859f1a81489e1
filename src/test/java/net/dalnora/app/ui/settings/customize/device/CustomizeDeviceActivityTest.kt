package net.dalnora.app.ui.settings.customize.device

import net.dalnora.app.signIn
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import net.dalnora.domain.device.DeviceId
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomizeDeviceActivityTest {
    @Test
    fun showsTheDeviceSettings() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val component = app.component as AppComponent
        signIn()
        component.directorImplProvider.get().dalnoraRepository.addItem(Device(11L).apply { name = "My phone" })
        RealmFactory.getRealm().use { realm -> realm.executeTransaction { it.insertOrUpdate(NetDeviceRecord(11L).apply { hidden = 0; model = "Pixel" }) } }

        // As the device detail screen (DeviceDetailFragment) starts it.
        val intent = Intent(app, CustomizeDeviceActivity::class.java).putExtra("device_id", DeviceId(11L))
        val activity = Robolectric.buildActivity(CustomizeDeviceActivity::class.java, intent).setup().get()
        waitUntil { "My phone" in texts(activity.window.decorView) }
        println("CustomizeDevice: " + texts(activity.window.decorView).joinToString(" | "))
        assertTrue("My phone" in texts(activity.window.decorView))

        // The name row's dialog renames the shown device.
        activity.findViewById<View>(net.dalnora.app.R.id.namePreference)!!.performClick()
        waitUntil { net.dalnora.app.changeFieldDialog(activity) != null }
        net.dalnora.app.submitChangeField(net.dalnora.app.changeFieldDialog(activity)!!, "Work phone")
        val devices = component.directorImplProvider.get().dalnoraRepository
        waitUntil { devices.getDevice(11L)!!.name == "Work phone" }
        assertTrue(devices.getDevice(11L)!!.name == "Work phone")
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
