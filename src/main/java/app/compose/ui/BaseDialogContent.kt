package app.compose.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import app.ui.func.TernaryFunction
import lambdas.ComposableBlock
import uimodifier.invokeComposable

/**
 * The body of TextComponents.BaseAlertDialog, called with the dialog's column scope: the title,
 * the content and the confirm and dismiss buttons, drawn by DialogContentFunction (dismiss is
 * clickable only while enabled).
 */
class BaseDialogContent(
    private val title: String?,
    private val content: ComposableBlock?,
    private val dismissText: String?,
    private val confirmText: String?,
    private val onDismiss: Function0<Any?>?,
    private val enabled: Boolean,
    private val onConfirm: Function0<Any?>?,
) : TernaryFunction<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changedFlags: Any?): Any? {
        val c = composer as s
        val flags = changedFlags as Int
        if (c.P(flags and 1, (flags and 0x11) != 16)) {
            val icon: @Composable ColumnScope.() -> Unit = { content?.call(this, s.of(currentComposer), 6) }
            val body = DialogContentFunction(
                title,
                icon,
                confirmText,
                dismissText,
                onConfirm?.let { { it.invoke(); Unit } },
                enabled,
                onDismiss?.let { { it.invoke(); Unit } },
            )
            invokeComposable(c) { body.invoke(scope as ColumnScope) }
        } else {
            c.S()
        }
        return Unit
    }
}
