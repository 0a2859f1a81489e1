// Copies of library internals that no code of the program calls, moved out of TextFieldDecoratorModifier.kt; left out of the build.
package app.core

import app.input.KeyboardActionHandler
import app.input.TextFieldFilter
import app.interaction.MutableInteractionSource
import app.keyboard.KeyboardOptions
import app.node.ModifierNodeElement
import app.node.NodeTraversal
import app.selection.TextFieldSelectionState
import app.ui.func.StylusHandwritingTrigger
import kotlinx.coroutines.launch

/**
 * Element holding the text field's configuration; equals and hashCode cover every constructor
 * property, so two elements with the same configuration compare equal.
 */
internal class TextFieldDecoratorModifier(
    private val textFieldState: TextFieldState,
    private val textLayoutState: TextLayoutState,
    private val textFieldSelectionState: TextFieldSelectionState,
    private val filter: TextFieldFilter?,
    private val enabled: Boolean,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActionHandler: KeyboardActionHandler?,
    private val singleLine: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val isPassword: Boolean,
    private val stylusHandwritingTrigger: StylusHandwritingTrigger?
) : ModifierNodeElement<TextFieldDecoratorNode>() {

    override fun create(): TextFieldDecoratorNode {
        return TextFieldDecoratorNode(
            textFieldState = textFieldState,
            textLayoutState = textLayoutState,
            textFieldSelectionState = textFieldSelectionState,
            filter = filter,
            enabled = enabled,
            keyboardOptions = keyboardOptions,
            keyboardActionHandler = keyboardActionHandler,
            singleLine = singleLine,
            interactionSource = interactionSource,
            isPassword = isPassword,
            stylusHandwritingTrigger = stylusHandwritingTrigger
        )
    }

    /**
     * Every comparison is taken before the node's fields are overwritten below. Afterwards each
     * node property would equal the new value and every change check would read as unchanged.
     */
    override fun update(node: TextFieldDecoratorNode) {
        // These are read up front and used after the reassignments below.
        val focusedSession = node.requestedSession
        val containerBoxNode = node.containerBoxNode
        val textFieldDelegate = node.textFieldDelegate
        val enabledEquals = enabled == node.enabled
        val textFieldStateEquals = textFieldState == node.textFieldState
        val previousKeyboardOptions = node.keyboardOptions
        val keyboardOptionsEquals = keyboardOptions == previousKeyboardOptions
        val textFieldSelectionStateEquals = textFieldSelectionState == node.textFieldSelectionState
        val interactionSourceEquals = interactionSource == node.interactionSource
        val isPasswordEquals = isPassword == node.isPassword
        val stylusHandwritingTriggerEquals =
            stylusHandwritingTrigger == node.stylusHandwritingTrigger

        // updated modifier params according to their properties/paths
        node.textFieldState = textFieldState
        node.textLayoutState = textLayoutState
        node.textFieldSelectionState = textFieldSelectionState
        node.filter = filter
        node.enabled = enabled
        node.keyboardOptions = keyboardOptions
        node.keyboardActionHandler = keyboardActionHandler
        node.singleLine = singleLine
        node.interactionSource = interactionSource
        node.isPassword = isPassword
        node.stylusHandwritingTrigger = stylusHandwritingTrigger


        // Only changes to enabled, the state, the keyboard options or the stylus trigger touch
        // focus or selection; other properties just take their new values.
        if (!enabledEquals ||
            !textFieldStateEquals ||
            !keyboardOptionsEquals ||
            !stylusHandwritingTriggerEquals
        ) {
            // The behavior of the text field can be completely different when disabled
            // vs enabled so we want to clear the states here.
            when {
                // A field that stays enabled keeps its selection while focus is refreshed, but
                // only if it is focused or has a requested session. A disabled field drops its
                // selection. An enabled, unfocused field with no session is left alone.
                enabled && (node.isFocused || focusedSession != null) ->
                    node.updateFocus(clearSelection = false)

                !enabled -> node.resetSelection()
            }
        }
        // Semantics are rebuilt only when enabled, the IME action or password mode changed; other
        // keyboard option changes leave them as they are.
        if (!enabledEquals || !enabledEquals ||
            keyboardOptions.imeAction != previousKeyboardOptions.imeAction ||
            !isPasswordEquals
        ) {
            NodeTraversal.invalidateSemantics(node)
        }
        // Pointer state is reset first so no gesture in progress carries over into the new
        // selection state.
        if (!textFieldSelectionStateEquals) {
            containerBoxNode.resetPointerState()
            if (node.isAttached) {
                textFieldSelectionState.currentRecomposeScope = node.currentRecomposeScope
                // Restart the running job if the text field is focused.
                if (node.isFocused) {
                    // Only an existing job is restarted; if none is running, none is started here.
                    val job = node.cursorContinuousJob
                    if (job != null) {
                        job.cancel()

                        // The replacement job observes the new selection state, not the one the
                        // cancelled job watched.
                        node.cursorContinuousJob = node.coroutineScope.launch {
                            textFieldSelectionState.observeChanges()
                        }
                    }
                }
            }
            // Installed whether or not the node is attached.
            textFieldSelectionState.initRecomposeScopeCallback = { node.invalidateMeasurement() }
        }

        if (!interactionSourceEquals) {
            containerBoxNode.resetPointerState()
            // A detached delegate is not given the source here; the enabled branch below sets it
            // right after attaching.
            if (textFieldDelegate.isAttached) {
                textFieldDelegate.setInteractionSource(interactionSource)
            }
        }

        // The delegate is attached only while enabled. The interaction source is set again after
        // attaching because the step above skips a detached delegate.
        if (!enabledEquals) {
            if (enabled) {
                node.attachDelegate(textFieldDelegate)
                textFieldDelegate.setInteractionSource(interactionSource)
            } else {
                node.detachDelegate(textFieldDelegate)
            }
        }
    }

    /**
     * Must stay in step with hashCode so that equal elements hash the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is TextFieldDecoratorModifier) {
            return false
        }

        return textFieldState == other.textFieldState &&
                textLayoutState == other.textLayoutState &&
                textFieldSelectionState == other.textFieldSelectionState &&
                filter == other.filter &&
                enabled == other.enabled &&
                keyboardOptions == other.keyboardOptions &&
                keyboardActionHandler == other.keyboardActionHandler &&
                singleLine == other.singleLine &&
                interactionSource == other.interactionSource &&
                isPassword == other.isPassword &&
                stylusHandwritingTrigger == other.stylusHandwritingTrigger
    }

    /**
     * Uses a 31-based combination; a null property contributes 0.
     */
    override fun hashCode(): Int {
        var result = textFieldState.hashCode()
        result = 31 * result + textLayoutState.hashCode()
        result = 31 * result + textFieldSelectionState.hashCode()
        result = 31 * result + (filter?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + keyboardOptions.hashCode()
        result = 31 * result + (keyboardActionHandler?.hashCode() ?: 0)
        result = 31 * result + singleLine.hashCode()
        result = 31 * result + interactionSource.hashCode()
        result = 31 * result + isPassword.hashCode()
        result = 31 * result + (stylusHandwritingTrigger?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextFieldDecoratorModifier(" +
                "textFieldState=$textFieldState, " +
                "textLayoutState=$textLayoutState, " +
                "textFieldSelectionState=$textFieldSelectionState, " +
                "filter=$filter, " +
                "enabled=$enabled, " +
                "readOnly=false, " +
                "keyboardOptions=$keyboardOptions, " +
                "keyboardActionHandler=$keyboardActionHandler, " +
                "singleLine=$singleLine, " +
                "interactionSource=$interactionSource, " +
                "isPassword=$isPassword, " +
                "stylusHandwritingTrigger=$stylusHandwritingTrigger)"
    }
}
