/*
 * Connects a text input session to the platform input method through a registered modifier node. A
 * session (ValueHolderState) holds the current Input, weak references to input connections and a
 * cursor monitor with cached layout data. updateState pushes each new value into those connections
 * and chooses between a selection-only update, an in-place refresh and a full input restart.
 * startInput and stopInput both go through startSession, which launches a coroutine in the node's
 * scope only while a node is registered and attached; release cancels that job. The modifier
 * element sets the node field and unregisterNode clears it, and the keyboard show and hide calls
 * find their controller through that node.
 */
package app.core

import android.graphics.Rect
import android.view.View
import android.view.inputmethod.ExtractedText
import app.actions.ActionHandler
import app.actions.PlatformTextInputAdapterCallback
import kotlinx.coroutines.channels.BufferOverflow as OverflowPolicy
import kotlinx.coroutines.Job as Cancellable
import app.coroutine.CoroutineBuilders
import kotlinx.coroutines.CoroutineStart
import app.flow5.SuspendTask
import app.diagnostics.Logger
import app.flags.FeatureFlags
import app.flow5.EventFlow
import app.flow5.Flows
import app.flow5.MutableEventFlow
import app.geometry.FloatRect
import app.input.Input
import app.input.InputOptions
import app.input.OffsetMap
import app.input.TextInputSession
import app.layout.NodeLocals
import app.platform.KeyboardController
import app.platform.PlatformLocals
import app.platform.SoftwareKeyboard
import app.tasks.InputSessionBlock
import app.misc.GeoUtils
import app.text.LayoutResult
import app.textfield.TextFieldCallbacks
import java.lang.ref.WeakReference

/**
 * Forwards text input service calls to the attached modifier node and to the platform IME.
 */
class PlatformTextInputAdapter : TextInputSession {

    /**
     * This is set by the modifier element while its node is attached. While it is null,
     * startSession and the keyboard calls do nothing.
     */
    var textInputModifierNode: DragGestureState? = null
    /**
     * The coroutine launched by startSession, which release cancels and clears.
     */
    var job: Cancellable? = null
    /**
     * When this is null, updateState, notifyFocusedRect and updateTextLayoutResult return at once.
     */
    var session: ValueHolderState? = null
    /**
     * Created lazily by events() and emptied by release.
     */
    var eventFlow: MutableEventFlow? = null

    override fun updateState(input: Input?, input2: Input) {
        val localCopy: ValueHolderState = session
            ?: return
        // input is the previous value and input2 the new one. z records whether selection or
        // composition changed, and it is computed before the session state is overwritten.
        val z = !GeoUtils.rangesEqual(localCopy.state.selection, input2.selection) ||
            localCopy.state.composition != input2.composition
        localCopy.state = input2
        val size = localCopy.connections.size
        for (i in 0 until size) {
            val connection: TrackedInputConnection =
                (localCopy.connections[i] as WeakReference<*>).get() as TrackedInputConnection?
                    ?: continue
            connection.value = input2
        }
        // The cached layout data describes the old value, so it is cleared under the monitor lock
        // until updateTextLayoutResult supplies fresh data.
        val monitor = localCopy.cursorMonitor
        synchronized(monitor.lock) {
            monitor.value = null
            monitor.offsetMapping = null
            monitor.layoutResult = null
            monitor.innerBounds = null
            monitor.outerBounds = null
        }
        // When it is the same value as before, the IME only needs a selection update, and only if
        // selection or composition moved. A null composition is reported as -1 for both ends.
        if (input == input2) {
            if (!z) {
                return
            }
            val textFieldValue = localCopy.state
            localCopy.imeController.manager().updateSelection(
                localCopy.imeController.view as View, GeoUtils.start(
                    textFieldValue.selection
                ), GeoUtils.end(
                    textFieldValue.selection
                ), if (textFieldValue.composition != null) GeoUtils.start(
                    textFieldValue.composition!!.packedValue
                ) else -1, if (textFieldValue.composition != null) GeoUtils.end(
                    textFieldValue.composition!!.packedValue
                ) else -1
            )
            return
        }
        // The in-place path is taken when there was no previous value, or when the text is
        // unchanged and the selection differs or the composition is equal. For example, "ab" with
        // the cursor moving from 0 to 1 is refreshed here without a restart.
        if (input == null || (input.content.text == input2.content.text &&
                (!GeoUtils.rangesEqual(input.selection, input2.selection) || input.composition == input2.composition))
        ) {
            val size2 = localCopy.connections.size
            for (i2 in 0 until size2) {
                val connection: TrackedInputConnection =
                    (localCopy.connections[i2] as WeakReference<*>).get() as TrackedInputConnection?
                        ?: continue
                val current = localCopy.state
                val controller = localCopy.imeController
                // Only active connections receive the new value. A connection that is extracting
                // also gets a full ExtractedText sent under its token.
                if (connection.active) {
                    connection.value = current
                    if (connection.extracting) {
                        val token = connection.token
                        val text: ExtractedText = ExtractedTextFactory.create(current)
                        controller.manager().updateExtractedText(controller.view as View, token, text)
                    }
                    val composition = current.composition
                    val selection = current.selection
                    val compositionStart = if (composition != null) GeoUtils.start(composition.packedValue) else -1
                    val compositionEnd = if (composition != null) GeoUtils.end(composition.packedValue) else -1
                    controller.manager().updateSelection(
                        controller.view as View,
                        GeoUtils.start(selection),
                        GeoUtils.end(selection),
                        compositionStart,
                        compositionEnd
                    )
                }
            }
            return
        }
        // Any other change, such as new text or the same text and selection with a different
        // composition, makes the IME restart input on the view.
        localCopy.imeController.manager().restartInput(localCopy.imeController.view as View)
    }

    override fun notifyFocusedRect(rect: FloatRect) {
        val localCopy: ValueHolderState = session
            ?: return
        // Each float edge is passed through the same conversion before the platform Rect is built.
        localCopy.focusedRect = Rect(
            androidx.datastore.preferences.protobuf.j1_2.G(rect.left),
            androidx.datastore.preferences.protobuf.j1_2.G(rect.top),
            androidx.datastore.preferences.protobuf.j1_2.G(rect.right),
            androidx.datastore.preferences.protobuf.j1_2.G(rect.bottom)
        )
        // The view is asked to bring the rectangle on screen only while no input connection is
        // tracked, and it receives a copy of the rectangle.
        if (localCopy.connections.isEmpty()) {
            val focused = localCopy.focusedRect
            if (focused != null) {
                localCopy.view.requestRectangleOnScreen(Rect(focused))
            }
        }
    }

    override fun startInput(
        value: Input,
        options: InputOptions,
        actionHandler: ActionHandler,
        callbacks: TextFieldCallbacks
    ) {
        // Packs the value, options, action handler and callbacks into one callback object for the
        // session block.
        startSession(PlatformTextInputAdapterCallback(value, this, options, actionHandler, callbacks, 9))
    }

    override fun stopInput() {
        // Starting with null runs the session block without a callback.
        startSession(null)
    }

    override fun showSoftwareKeyboard() {
        // Does nothing when no node is registered or the node provides no keyboard controller.
        this.textInputModifierNode?.let {
            val controller = NodeLocals.read(it, PlatformLocals.keyboardController) as KeyboardController?
            if (controller != null) {
                (controller as SoftwareKeyboard).show()
            }
        }
    }

    /**
     * Calling events() here can create the flow first, when the feature flag is on, just to clear
     * it.
     */
    override fun release() {
        job?.cancel(null)
        job = null
        (events() as MutableEventFlow?)?.clear()
    }

    override fun updateTextLayoutResult(
        value: Input,
        offsetMapping: OffsetMap,
        layoutResult: LayoutResult,
        compositionState: androidx.compose.runtime.f_2,
        innerBounds: FloatRect,
        outerBounds: FloatRect
    ) {
        // Stores the latest layout inputs under the monitor lock. monitor.update() runs only when
        // the monitor asked for immediate updates or is monitoring.
        val localCopy: ValueHolderState = session
            ?: return
        val monitor = localCopy.cursorMonitor
        synchronized(monitor.lock) {
            monitor.value = value
            monitor.offsetMapping = offsetMapping
            monitor.layoutResult = layoutResult
            monitor.innerBounds = innerBounds
            monitor.outerBounds = outerBounds
            if (monitor.immediateUpdates || monitor.monitoring) {
                monitor.update()
            }
        }
    }

    override fun hideSoftwareKeyboard() {
        this.textInputModifierNode?.let {
            val controller = NodeLocals.read(it, PlatformLocals.keyboardController) as KeyboardController?
            if (controller != null) {
                (controller as SoftwareKeyboard).hide()
            }
        }
    }

    /**
     * Returns the existing flow if there is one. While FeatureFlags.enabled is false it returns
     * null; otherwise it creates a flow with the drop-latest overflow policy.
     */
    fun events(): EventFlow? {
        eventFlow?.let { return it }

        if (!FeatureFlags.enabled) return null

        eventFlow = Flows.create(OverflowPolicy.DROP_LATEST, 2)
        return eventFlow
    }

    /**
     * With CoroutineStart.UNDISPATCHED the block starts running in the caller's thread before
     * launch returns. A detached node leaves job null without launching anything.
     */
    fun startSession(platformTextInputAdapterCallback: PlatformTextInputAdapterCallback?) {
        val node = textInputModifierNode ?: return
        val block = InputSessionBlock(platformTextInputAdapterCallback, this, node, null, 14)
        job = if (node.isAttached) {
            CoroutineBuilders.launch(
                node.scope(), null, CoroutineStart.UNDISPATCHED,
                SuspendTask(node, block, null, 16), 1
            )
        } else {
            null
        }
    }

    fun unregisterNode(node: DragGestureState?) {
        if (textInputModifierNode !== node) {
            Logger.fail("Expected textInputModifierNode to be $node but was $textInputModifierNode")
        }
        // The field is cleared even after a mismatch, once Logger.fail returns.
        textInputModifierNode = null
    }
}
