package no.nordicsemi.android.support.v18.scanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

/**
 * Shows [content] and, while [loading], a dimmed overlay with a progress indicator (and [message]
 * under it when given) that takes the touches; [whileLoading] is composed only while loading (the
 * login screen puts its back handler there).
 */
@Composable
fun ScreenWithLoadingIndicator(
    loading: Boolean,
    message: String?,
    whileLoading: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        content()
        if (loading) {
            whileLoading()
            Column(
                Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)).pointerInput(Unit) {},
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator()
                if (message != null) {
                    Text(message, Modifier.padding(top = 16.dp))
                }
            }
        }
    }
}
