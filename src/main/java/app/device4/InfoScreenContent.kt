package app.device4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.ButtonColors

/**
 * An information step of a flow: a back arrow at the top, the [contentRenderer] illustration,
 * [title] and [message] in the middle, and one primary button at the bottom. The button shows
 * [primaryButtonText] in [buttonColors] and runs [onPrimaryButtonClick] while
 * [primaryButtonEnabled]; the arrow runs [onBackClick].
 */
@Composable
fun InfoScreenContent(
    title: String,
    message: String,
    primaryButtonText: String,
    buttonColors: ButtonColors,
    onBackClick: () -> Any?,
    onPrimaryButtonClick: () -> Any?,
    contentRenderer: @Composable () -> Unit,
    primaryButtonEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.fillMaxWidth()) {
            IconButton(onClick = { onBackClick() }, modifier = Modifier.align(Alignment.CenterStart)) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            contentRenderer()
            Spacer(modifier = Modifier.height(24.dp))
            Text(text = title, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = message, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        }
        Button(
            onClick = { onPrimaryButtonClick() },
            enabled = primaryButtonEnabled,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(buttonColors.normal.toULong()),
                contentColor = Color(buttonColors.contentNormal.toULong()),
                disabledContainerColor = Color(buttonColors.disabled.toULong()),
                disabledContentColor = Color(buttonColors.contentDisabled.toULong()),
            ),
        ) {
            Text(text = primaryButtonText)
        }
    }
}
