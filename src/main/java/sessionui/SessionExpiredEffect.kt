package sessionui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import app.compose.ui.TextComponents

/**
 * Tells the user that the session has expired when [expired] is true: an alert that stays until it
 * is confirmed or dismissed (TextComponents.SessionExpiredDialog).
 */
@Composable
fun SessionExpiredEffect(expired: Boolean) {
    TextComponents.SessionExpiredDialog(0, s.of(currentComposer), expired)
}
