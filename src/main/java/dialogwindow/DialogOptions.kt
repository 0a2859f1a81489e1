package dialogwindow

import androidx.compose.ui.window.DialogProperties

/** Dialog window options: usePlatformDefaultWidth false lets the content set the dialog's width. */
fun DialogOptions(usePlatformDefaultWidth: Boolean): DialogProperties =
    DialogProperties(usePlatformDefaultWidth = usePlatformDefaultWidth)
