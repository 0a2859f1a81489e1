package onboarding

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.dalnora.app.R

/**
 * One page of the onboarding: a back button and [screenTitle] on top, then [icon], the heading
 * [titleText], each of [descriptionList] as a paragraph and [customContent] (an input of the
 * page), and at the bottom the OK button and, when [cancelButtonTitle] is given, the cancel one.
 * [contentModifier] applies to the whole page.
 */
@Composable
fun OnboardingScreen(
    screenTitle: String?,
    icon: @Composable () -> Unit,
    titleText: String,
    descriptionList: List<String>,
    okButtonTitle: String,
    okButtonEnabled: Boolean,
    cancelButtonTitle: String?,
    onBackClick: () -> Unit,
    onOkClick: () -> Unit,
    onCancelClick: () -> Unit,
    contentModifier: Modifier = Modifier,
    cancelButtonEnabled: Boolean = true,
    customContent: @Composable () -> Unit = {},
) {
    Column(modifier = contentModifier) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBackClick) {
                Icon(painter = painterResource(R.drawable.ic_navigation_back), contentDescription = null)
            }
            if (screenTitle != null) {
                Text(text = screenTitle, style = MaterialTheme.typography.titleLarge)
            }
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
            icon()
            Text(text = titleText, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
            for (description in descriptionList) {
                Text(text = description, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
            }
            customContent()
        }
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Button(onClick = onOkClick, enabled = okButtonEnabled, modifier = Modifier.fillMaxWidth()) {
                Text(text = okButtonTitle)
            }
            if (cancelButtonTitle != null) {
                TextButton(onClick = onCancelClick, enabled = cancelButtonEnabled, modifier = Modifier.fillMaxWidth()) {
                    Text(text = cancelButtonTitle)
                }
            }
        }
    }
}
