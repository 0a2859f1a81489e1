package app.compose.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.ButtonColors
import app.theme2.LocalDalnoraTypography
import net.dalnora.app.R

/** A thin horizontal line between sections. */
@Composable
fun AppDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier)
}

/** The screen's top bar: a back button that calls [onBack] and the [title]. */
@Composable
fun MainToolBar(title: String, onBack: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(painterResource(R.drawable.ic_navigation_back), stringResource(R.string.Action_Back))
        }
        AppText(title, Modifier.weight(1f), style = LocalDalnoraTypography.current.body)
    }
}

/** The screen's main button in the given [colors]; [onClick] runs when pressed while [enabled]. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors,
    enabled: Boolean = true,
) {
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(colors.normal.toULong()),
            contentColor = Color(colors.contentNormal.toULong()),
            disabledContainerColor = Color(colors.disabled.toULong()),
            disabledContentColor = Color(colors.contentDisabled.toULong()),
        ),
    ) {
        Text(text)
    }
}

/** An outlined "continue with" button of a sign-in provider: its [icon] and [text]. */
@Composable
fun SocialLogInButton(
    text: String,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Icon(icon, null, Modifier.size(20.dp), tint = Color.Unspecified)
        Spacer(Modifier.width(8.dp))
        Text(text, Modifier.padding(vertical = 4.dp))
    }
}
