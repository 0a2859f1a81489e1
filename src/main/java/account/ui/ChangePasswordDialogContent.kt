package account.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import net.dalnora.app.R

import androidx.compose.foundation.text.input.TextFieldState as NameTextFieldState
import androidx.compose.material3.LocalContentColor
import password.PasswordChanged
import app.quirks.UiHelpers
import app.ui.func.ThunkFunction

@Composable
fun ColumnScope.ChangePasswordDialogContent(
    screenState: PasswordState,
    subtitle: String?,
    emailField: NameTextFieldState,
    passwordField: a1_2,
    confirmLabel: String?,
    newPasswordField: NameTextFieldState,
    repeatField: a1_2,
    submitAction: () -> Unit,
    errorText: String?,
    currentField: NameTextFieldState,
    visibilityState: a1_2,
) {
    Box {
        val isLoading = screenState is ChangingPasswordState
        // While saving and after success the fields fade out behind a status message.
        val isBusy = isLoading || screenState is PasswordChanged
        // The fields fade instead of leaving the composition, so they stay laid out and keep the
        // Box at the same size through loading and success.
        val fieldsAlpha by animateFloatAsState(if (isBusy) 0.0F else 1.0F, label = "Text fields alpha")
        if (isBusy) {
            val statusText =
                if (isLoading) {
                    stringResource(R.string.profile_changing_password)
                } else {
                    stringResource(R.string.ActionSheet_SuccessTitle)
                }
            // matchParentSize lays the message over the fields without adding to the Box size. The
            // loading argument is true only while loading, false on success.
            UiHelpers.loadingLabel(Modifier.matchParentSize(), statusText, isLoading, s.of(currentComposer), 0)
        }
        Column(
            modifier = Modifier.alpha(fieldsAlpha),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The provided color reaches only the fields composed inside this block.
            CompositionLocalProvider(
                LocalContentColor provides Color.Unspecified,
            ) {
                // The three fields in order current, new, repeat; a null error leaves its field
                // unmarked. The submit action is the dialog's SubmitPasswordAction.
                PasswordFieldsContent(
                    subtitle,
                    emailField,
                    passwordField,
                    confirmLabel,
                    newPasswordField,
                    repeatField,
                    submitAction as ThunkFunction<*>,
                    errorText,
                    currentField,
                    visibilityState,
                ).invoke(s.of(currentComposer), 0)
            }
        }
    }
}
