package app.ui.scaffold

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.func.ThunkFunction
import net.dalnora.app.R

/**
 * A full screen with a back button (unless not [showNavIcon]) and [title] on top, then [headerRenderer] (an illustration),
 * the heading [contentDescription] and each of [messages] as a paragraph, and at the bottom the
 * positive button and, when [negativeText] is given, the negative one. With [dismissKeyboardOnTap]
 * a tap anywhere on the screen clears the focus, which hides the keyboard.
 */
@Composable
fun HeaderScaffold(
    title: String,
    headerRenderer: @Composable () -> Unit,
    contentDescription: String,
    messages: List<String>,
    positiveText: String,
    negativeText: String?,
    dismissKeyboardOnTap: Boolean,
    onBackClick: ThunkFunction<*>,
    onPositiveButtonClick: ThunkFunction<*>,
    onNegativeButtonClick: ThunkFunction<*>?,
    modifier: Modifier = Modifier,
    showNavIcon: Boolean = true,
) {
    val focusManager = LocalFocusManager.current
    val tapModifier = if (dismissKeyboardOnTap) {
        Modifier.pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }
    } else {
        Modifier
    }
    Column(modifier = modifier.then(tapModifier)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showNavIcon) {
                IconButton(onClick = { onBackClick.invoke() }) {
                    Icon(painter = painterResource(R.drawable.ic_navigation_back), contentDescription = null)
                }
            }
            Text(text = title, style = MaterialTheme.typography.titleLarge)
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            headerRenderer()
            Text(
                text = contentDescription,
                style = MaterialTheme.typography.headlineSmall,
                textAlign = TextAlign.Center,
            )
            for (message in messages) {
                Text(text = message, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Button(onClick = { onPositiveButtonClick.invoke() }, modifier = Modifier.fillMaxWidth()) {
                Text(text = positiveText)
            }
            if (negativeText != null && onNegativeButtonClick != null) {
                TextButton(onClick = { onNegativeButtonClick.invoke() }, modifier = Modifier.fillMaxWidth()) {
                    Text(text = negativeText)
                }
            }
        }
    }
}
