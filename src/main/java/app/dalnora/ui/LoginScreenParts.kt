package app.dalnora.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.ui.AppText
import app.theme2.LocalDalnoraTypography
import addflow.OnboardingTermsAction
import hs.Spacing
import net.dalnora.app.R

/** The screens' side margins: [Spacing.M] left, right and top, and [bottom] below. */
fun Modifier.edgePadding(bottom: Dp = Spacing.M): Modifier =
    padding(start = Spacing.M, top = Spacing.M, end = Spacing.M, bottom = bottom)

/** The chosen server's name with a button to change it (the login screen's debug server choice). */
@Composable
fun ServerLabel(serverName: String, onChangeServerClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        AppText(serverName, Modifier.weight(1f), style = LocalDalnoraTypography.current.body)
        TextButton(onClick = onChangeServerClick) { Text(stringResource(R.string.Action_Set)) }
    }
}

/** The terms notice under a sign-in form; tapping it runs [termsButtonAction] (opens the terms). */
@Composable
fun TermsFooter(termsButtonAction: OnboardingTermsAction?, modifier: Modifier = Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        TextButton(onClick = { termsButtonAction?.invoke() }, enabled = termsButtonAction != null) {
            Text(stringResource(R.string.PrivacyPolicy_ScreenTitle), textAlign = TextAlign.Center)
        }
    }
}
