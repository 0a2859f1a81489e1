package app.ui.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * An alert over the current screen: [title], [subtitle] and one button titled [leftTitle]. The
 * button runs [onRightClick]; back or a tap outside runs [dismissOnBackClick].
 */
@Composable
fun AlertContent(
    title: String,
    subtitle: String,
    leftTitle: String,
    dismissOnBackClick: () -> Unit,
    onRightClick: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = dismissOnBackClick,
        confirmButton = {
            TextButton(onClick = onRightClick) { Text(text = leftTitle) }
        },
        title = { Text(text = title) },
        text = { Text(text = subtitle) },
    )
}
