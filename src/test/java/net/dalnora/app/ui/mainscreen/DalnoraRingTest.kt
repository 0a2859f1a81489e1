package net.dalnora.app.ui.mainscreen

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.ViewAnimator
import androidx.recyclerview.widget.RecyclerView
import app.dalnora.detail.DalnoraDetailFragment
import app.itemlist.ItemListFragment
import net.dalnora.app.KeysInReach
import net.dalnora.app.R
import net.dalnora.app.shownTexts
import net.dalnora.app.ui.appwidget.DalnoraAppWidgetProvider
import net.dalnora.app.ui.appwidget.chooser.DalnoraAppWidgetChooserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The user's dalnora "Keys" from the local server, in reach as the tracker stand-in: signed in, the program connects to
 * it and authenticates, and a ring from its detail rings it; the detail then offers stopping the ring.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen lays out every row of the items tab (the user's phones come first).
@Config(qualifiers = "h2000dp")
class DalnoraRingTest {
    private var keys: KeysInReach? = null

    @After
    fun stop() = keys?.stop() ?: Unit

    @Test
    fun ringFromTheDetailRingsTheDalnoraInReach() {
        val keys = KeysInReach().also { keys = it }
        val tracker = keys.tracker
        assertTrue(tracker.authenticated)

        keys.screen.findViewById<View>(R.id.navigation_items)!!.performClick()
        keys.step { false }
        val list = keys.screen.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().single()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rv_contacts)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Keys" in shownTexts(it) }.performClick()
        keys.step { false }
        val detail = keys.screen.supportFragmentManager.fragments.filterIsInstance<DalnoraDetailFragment>().single()
        val stateButton = detail.requireView().findViewById<ViewAnimator>(R.id.dalnoraDetailStateButton)!!
        assertEquals(R.id.ringButton, stateButton.currentView.id)
        stateButton.currentView.performClick()
        keys.step { tracker.ringLevel != null }
        assertTrue((tracker.ringLevel ?: 0) > 0)
        // The tracker reports that it rings: the detail offers stopping it.
        keys.step { stateButton.currentView.id == R.id.stopRingButton }
        assertEquals(R.id.stopRingButton, stateButton.currentView.id)
    }

    /** Keys chosen for a home-screen widget offers ringing; the widget's ring button, sent to its receiver, rings it. */
    @Test
    fun ringFromTheWidgetRingsTheDalnoraInReach() {
        val keys = KeysInReach().also { keys = it }
        val widgets = AppWidgetManager.getInstance(keys.app)
        shadowOf(widgets).addBoundWidget(5, AppWidgetProviderInfo().apply {
            provider = ComponentName(keys.app, DalnoraAppWidgetProvider::class.java)
            initialLayout = R.layout.dalnora_app_widget
        })
        widgets.updateAppWidgetOptions(5, android.os.Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 250)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 110); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 110)
        })
        val intent = Intent(keys.app, DalnoraAppWidgetChooserActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)
        val chooser = Robolectric.buildActivity(DalnoraAppWidgetChooserActivity::class.java, intent).setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.recycler_view)!!
        keys.step { "Keys" in shownTexts(list) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Keys" in shownTexts(it) }.performClick()
        keys.step { shadowOf(widgets).getViewFor(5)?.findViewById<View>(R.id.ring)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, shadowOf(widgets).getViewFor(5).findViewById<View>(R.id.ring)!!.visibility)

        val manager = (keys.app.component as app.component.AppComponent).dalnoraAppWidgetManagerProvider.get() as widget.DalnoraAppWidgetManager
        manager.widgets[5]!!.view.ringIntent.send()
        keys.step { keys.tracker.ringLevel != null }
        assertTrue((keys.tracker.ringLevel ?: 0) > 0)
    }
}
