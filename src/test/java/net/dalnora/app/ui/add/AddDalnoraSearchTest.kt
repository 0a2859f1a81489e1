package net.dalnora.app.ui.add

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.component.AppComponent
import app.dalnora.add.DalnoraToAdd
import app.dalnora.entity.SerialNumber
import app.mapping.ModelMapper
import app.model5.DalnoraColorId
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.releaseComposeFrames
import net.dalnora.app.signIn
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class AddDalnoraSearchTest {

    /** The stored session outlives the test's application in the in-memory Realm: it is removed for the next test. */
    @After
    fun signOut() = runBlocking {
        // The search step's endless animation keeps a frame asked for: the screen is closed and that frame let run, so
        // Compose's frame clock (which outlives the test) is not left waiting on a frame the next test's reset drops.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ((RuntimeEnvironment.getApplication() as MainApplication).component as AppComponent).sessionStore().clear()
    }

    /** Picking a product on the picker and continuing past its guide starts the search. */
    @Test
    fun pickingAProductStartsTheSearch() {
        val activity = openAddFlow()
        click(activity.window.decorView, "Dalnora one")
        step(activity.window.decorView) { "Continue" in it }
        click(activity.window.decorView, "Continue")
        val texts = step(activity.window.decorView) { "Add Dalnora connecting" in it && "Dalnora pop" !in it }
        println("Search step: " + texts.joinToString(" | "))
        assertTrue(texts.contains("Add Dalnora connecting"))
    }

    /** A search that finds nothing (Robolectric's scanner finds no tracker) ends on the failure screen, whose retry searches again. */
    @Test
    fun aSearchThatFindsNothingOffersRetry() {
        val activity = openAddFlow()
        click(activity.window.decorView, "Dalnora one")
        step(activity.window.decorView) { "Continue" in it }
        click(activity.window.decorView, "Continue")
        // The scan's 30 s and the search timeout's 11 s pass on the test's clock.
        var texts = step(activity.window.decorView, maxSteps = 1000) { "Add Dalnora retry" in it }
        println("Not found: " + texts.joinToString(" | "))
        assertTrue(texts.contains("Add Dalnora retry"))
        click(activity.window.decorView, "Add Dalnora retry")
        texts = step(activity.window.decorView) { "Add Dalnora retry" !in it }
        println("Retried: " + texts.joinToString(" | "))
        assertTrue(texts.contains("Add Dalnora connecting"))
    }

    /** Started with one Dalnora to add (as the main screen starts it), a search that finds it not ends in the general failure. */
    @Test
    fun aDalnoraToAddThatIsNotFoundEndsInTheFailure() {
        val app = RuntimeEnvironment.getApplication()
        val toAdd = DalnoraToAdd(SerialNumber("A1B2C3"), DalnoraProductId.POP, DalnoraColorId(1L))
        val activity = openAddFlow(ModelMapper.createAddDalnoraIntent(app, localDalnoraToAdd = toAdd)) { "A1B2C3" in it }
        // The scan's 30 s pass on the test's clock.
        val texts = step(activity.window.decorView, maxSteps = 1000) { "Add Dalnora general failure" in it }
        println("Dalnora to add not found: " + texts.joinToString(" | "))
        assertTrue(texts.containsAll(listOf("Dalnora pop", "A1B2C3", "Add Dalnora general failure")))
    }

    private var controller: ActivityController<AddDalnoraActivity>? = null

    private fun openAddFlow(
        intent: Intent? = null,
        shown: (List<String>) -> Boolean = { "Dalnora one" in it },
    ): android.app.Activity {
        signIn()
        // No browser with a Custom Tabs service here.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // The search step's progress indicator animates forever: frames come only as the test's clock moves.
        releaseComposeFrames()
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(AddDalnoraActivity::class.java, intent).setup()
        val activity = controller!!.get()
        step(activity.window.decorView, done = shown)
        return activity
    }

    /** Moves the clock in 50 ms steps (at most [maxSteps]) until [done] holds for the shown texts; returns them. */
    private fun step(root: View, maxSteps: Int = 60, done: (List<String>) -> Boolean): List<String> {
        var texts = shownTexts(root)
        var n = 0
        while (!done(texts) && n++ < maxSteps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = shownTexts(root)
        }
        return texts
    }

    /** Clicks the (merged) node that shows [text], as a tap on it does. */
    private fun click(root: View, text: String) {
        val node = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shownTexts(view: View): List<String> =
        nodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
