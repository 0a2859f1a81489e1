package net.dalnora.app.ui.settings.customize.dalnora

import net.dalnora.app.signIn
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth.AuthProviderId
import app.component.AppComponent
import app.dalnora.connection.Dalnora
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import app.session.SessionStore
import app.user.UserId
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
class CustomizeDalnoraActivityTest {
    @Test
    fun showsTheDalnoraSettings() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val component = app.component as AppComponent
        signIn()
        component.directorImplProvider.get().dalnoraRepository.addItem(Dalnora(21L).apply { name = "Keys" })

        // As ChipoloIntents.customizeDalnora builds it (from the detail screen's name).
        val intent = Intent(app, CustomizeDalnoraActivity::class.java)
            .putExtra("dalnora_id", DalnoraId(21L))
            .putExtra("dalnora_settings_open_from", DalnoraSettingsOpenFrom.DalnoraName as android.os.Parcelable)
        val activity = Robolectric.buildActivity(CustomizeDalnoraActivity::class.java, intent).setup().get()
        waitUntil { texts(activity.window.decorView).any { "Keys" in it } }
        println("CustomizeDalnora: " + texts(activity.window.decorView).joinToString(" | "))
        // The loaded Dalnora's name shows in its details.
        assertTrue(texts(activity.window.decorView).any { "Keys" in it })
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
