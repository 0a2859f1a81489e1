package net.dalnora.app.ui.add

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.itemlist.ItemListFragment
import java.time.Duration
import net.dalnora.app.ComposeInput
import net.dalnora.app.KeysInReach
import net.dalnora.app.R
import net.dalnora.app.TrackerStandIn
import net.dalnora.app.releaseComposeFrames
import net.dalnora.app.shownTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The add flow from the main screen's items tab with a new dalnora in reach (a tracker stand-in the server knows by its
 * address, in no account): it is found, paired with its secret from the server, added to the account, named and listed.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen lays out every row of the items tab (the user's phones come first).
@Config(qualifiers = "h2000dp")
class AddDalnoraPairTest {
    private var keys: KeysInReach? = null
    private var flow: ActivityController<AddDalnoraActivity>? = null

    @After
    fun stop() {
        flow?.pause()?.stop()?.destroy()
        keys?.step { false }
        keys?.stop()
    }

    @Test
    fun aNewDalnoraInReachIsPairedAddedAndListed() {
        val keys = KeysInReach().also { keys = it }
        val tracker = TrackerStandIn("C0:FF:EE:00:02:93",
            "fedcba9876543210fedcba9876543210".chunked(2).map { it.toInt(16).toByte() }.toByteArray(), bonded = false)
        val (activity, rows) = toNaming(keys, tracker)
        assertTrue(tracker.authenticated)
        assertTrue(keys.server.requests.any { it.startsWith("POST /v2/user/7/dalnora ") && "C0:FF:EE:00:02:93" in it })
        ComposeInput.type(" Bag ")
        ComposeInput.tap("Continue")
        // Named: stored and sent as a rename, then the flow's last screen.
        keys.step { "Done" in ComposeInput.texts() && keys.server.requests.any { it.startsWith("PUT /v2/user/7/dalnora/") && "Bag" in it } }
        println("Added: " + ComposeInput.texts().joinToString(" | "))
        assertTrue(keys.server.requests.any { it.startsWith("PUT /v2/user/7/dalnora/") && "\"Bag\"" in it })
        ComposeInput.tap("Done")
        keys.step { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        val added = keys.director.dalnoraRepository.getDalnoraList().map { it as app.dalnora.connection.Dalnora }
            .single { it.bluetoothAddress?.address == "C0:FF:EE:00:02:93" }
        keys.step { added.isConnected }
        assertTrue(added.isConnected)
        rows.scrollToPosition(0)
        keys.step { false }
        assertEquals("Bag", added.name)
        assertTrue(shownTexts(rows).containsAll(listOf("Keys", "Bag")))
    }

    /** A new dalnora given no name (blanks only) gets its tag's default name, the naming field's hint. */
    @Test
    fun aNewDalnoraNamedWithBlanksGetsTheDefaultName() {
        val keys = KeysInReach().also { keys = it }
        val tracker = TrackerStandIn("C0:FF:EE:00:02:93",
            "fedcba9876543210fedcba9876543210".chunked(2).map { it.toInt(16).toByte() }.toByteArray(), bonded = false)
        toNaming(keys, tracker)
        ComposeInput.type("   ")
        ComposeInput.tap("Continue")
        keys.step { "Done" in ComposeInput.texts() }
        val added = keys.director.dalnoraRepository.getDalnoraList().map { it as app.dalnora.connection.Dalnora }
            .single { it.bluetoothAddress?.address == "C0:FF:EE:00:02:93" }
        assertEquals("Dalnora", added.name)
    }

    /** Opens the add flow, picks the product and searches: [tracker] is found, paired and added, and the naming step shows. */
    private fun toNaming(keys: KeysInReach, tracker: TrackerStandIn): Pair<Activity, RecyclerView> {
        val opened = openAddFlow(keys)
        keys.step { "Dalnora one" in ComposeInput.texts() }
        ComposeInput.tap("Dalnora one")
        keys.step { "Continue" in ComposeInput.texts() }
        ComposeInput.tap("Continue")
        // Found, paired and added: the naming step, with the tag's default name as its hint.
        keys.step { tracker.authenticated && "Add Dalnora setup name" in ComposeInput.texts() && "Dalnora" in ComposeInput.texts() }
        println("Naming: " + ComposeInput.texts().joinToString(" | "))
        return opened
    }

    /** A dalnora in reach that the server has no record of: its secret can't be had, and the flow ends in its failure. */
    @Test
    fun aDalnoraTheServerDoesNotKnowEndsInTheFailure() {
        val keys = KeysInReach().also { keys = it }
        val tracker = TrackerStandIn("C0:FF:EE:00:02:94", ByteArray(16) { 7 }, bonded = false)
        openAddFlow(keys)
        keys.step { "Dalnora one" in ComposeInput.texts() }
        ComposeInput.tap("Dalnora one")
        keys.step { "Continue" in ComposeInput.texts() }
        ComposeInput.tap("Continue")
        keys.step { "General failure long" in ComposeInput.texts() }
        println("Not known: " + ComposeInput.texts().joinToString(" | "))
        assertTrue(ComposeInput.texts().containsAll(listOf("General failure long", "Add Dalnora retry")))
        assertEquals(0, tracker.connections)
        assertTrue(keys.server.requests.none { it.startsWith("POST /v2/user/7/dalnora ") })
    }

    /** The items tab's add button (at the list's end) opens the add flow, as the program starts it. */
    private fun openAddFlow(keys: KeysInReach): Pair<Activity, RecyclerView> {
        keys.screen.findViewById<View>(R.id.navigation_items)!!.performClick()
        keys.step { false }
        val list = keys.screen.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().single()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rv_contacts)!!
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        keys.step { rows.findViewById<View>(R.id.addNewDevice) != null }
        rows.findViewById<View>(R.id.addNewDevice)!!.performClick()
        val started = shadowOf(keys.screen).nextStartedActivity
        assertEquals(AddDalnoraActivity::class.java.name, started.component?.className)

        // The search's progress indicator animates forever: frames come only as the clock moves.
        releaseComposeFrames()
        ShadowChoreographer.setPaused(true)
        flow = Robolectric.buildActivity(AddDalnoraActivity::class.java, started).setup()
        val activity = flow!!.get()
        return activity to rows
    }
}
