package app.viewmodel.dalnora

import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiEvent
import app.livedata.ComposeHelpers as TagLabels
import app.component.AppComponent
import app.dalnora.connection.Dalnora
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.signIn
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.app.ui.settings.customize.dalnora.CustomizeDalnoraActivity
import net.dalnora.domain.dalnora.DalnoraId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The dalnora's settings open the tag choice; tapping a tag stores it on the dalnora and closes the list. */
@RunWith(RobolectricTestRunner::class)
class ChooseTagFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val component get() = app.component as AppComponent

    @After
    fun signOut() = runBlocking { component.sessionStore().clear() }

    @Test
    fun choosingATagStoresIt() {
        signIn()
        val manager = component.directorImplProvider.get()
        val repository = manager.dalnoraRepository
        repository.addItem(Dalnora(21L).apply { name = "Keys" })
        manager.deviceUpdater.onModelReloaded()
        // As the detail screen opens the settings (ChipoloIntents.customizeDalnora).
        val intent = Intent(app, CustomizeDalnoraActivity::class.java)
            .putExtra("dalnora_id", DalnoraId(21L))
            .putExtra("dalnora_settings_open_from", DalnoraSettingsOpenFrom.DalnoraName as Parcelable)
        val activity = Robolectric.buildActivity(CustomizeDalnoraActivity::class.java, intent).setup().get()
        waitUntil { texts(activity.window.decorView).any { "Keys" in it } }
        activity.findViewById<View>(R.id.changeTag)!!.performClick()

        val wallet = activity.getString(TagLabels.getTagNameResId(ApiEvent.WALLET))
        waitUntil { chooser(activity)?.view?.let { recycler(it).adapter } != null }
        val list = recycler(chooser(activity)!!.requireView())
        println("Tags: " + texts(list).joinToString(" | "))
        // The wallet row (after the product's own tag come the things a tracker is attached to, KEYS on) is tapped.
        list.scrollToPosition(1 + ApiEvent.entries.filter { it.code >= ApiEvent.KEYS.code }.indexOf(ApiEvent.WALLET))
        shadowOf(Looper.getMainLooper()).idle()
        rowWith(list, wallet).performClick()
        waitUntil { chooser(activity) == null }

        assertEquals(ApiEvent.WALLET.kind, repository.getDalnora(21L)!!.batteryLevel)
        assertTrue(chooser(activity) == null)
    }

    /** The tag list (ChooseTagFragment is internal to the app's module: found by its class name). */
    private fun chooser(activity: CustomizeDalnoraActivity) =
        activity.supportFragmentManager.fragments.firstOrNull { it.javaClass.name == "app.viewmodel.dalnora.ChooseTagFragment" }

    private fun recycler(view: View): RecyclerView = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { recycler(view.getChildAt(it)) }.getOrNull() }
        else -> error("no list")
    }

    private fun rowWith(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }

    private fun waitUntil(done: () -> Boolean) {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
