package net.dalnora.app.ui.mainscreen

import android.view.View
import android.widget.ViewAnimator
import androidx.recyclerview.widget.RecyclerView
import app.dalnora.detail.DalnoraDetailFragment
import app.itemlist.ItemListFragment
import net.dalnora.app.KeysInReach
import net.dalnora.app.R
import net.dalnora.app.shownTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
}
