package net.dalnora.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf

/** Taps and typing on the Compose content of every window (dialogs stand in windows of their own). */
object ComposeInput {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The app's work runs on background threads too: the main looper is idled until [condition] holds ([seconds] at most: a loaded machine is slow). */
    fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            idle()
        }
    }

    fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Taps the last node showing [text] (or an icon described by it), once it shows; as a finger's, the tap fails on a node Compose marks disabled. */
    fun tap(text: String) {
        fun shows(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } ||
            text in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        waitFor { nodes().any(::shows) }
        val node = nodes().last(::shows)
        if (SemanticsProperties.Disabled in node.config) throw AssertionError("'$text' is disabled: a tap takes no click")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [values] into the editable fields, in their order; a null leaves that field as it is. */
    fun type(vararg values: String?) {
        nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }.zip(values).forEach { (node, value) ->
            if (value != null) node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        }
        idle()
    }

    /** Presses the keyboard's action key (Done) in the last editable field, as a user does after typing into it. */
    fun done() {
        nodes().last { it.config.getOrNull(SemanticsActions.OnImeAction) != null }.config[SemanticsActions.OnImeAction].action!!.invoke()
        idle()
    }

    private fun nodes(): List<SemanticsNode> = composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /** The Compose content of every window. */
    fun composeRoots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        return views.filterIsInstance<View>().flatMap { collect(it) }
    }

    private fun collect(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
        else -> emptyList()
    }
}
