package app.screens.auth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.AlertDialog
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicSecureTextField
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.dp
import app.auth.facebook.FacebookAuthError
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import hs.Spacing
import net.dalnora.app.R

/** The social providers the login screen offers. */
enum class AuthProvider {
    Google,
    Facebook,
}

/** Why a log-in failed. */
sealed interface LogInError {
    /** The form's fields failed their checks: which of the two is marked. */
    data class FieldErrors(val invalidEmail: Boolean, val invalidPassword: Boolean) : LogInError

    /** The server did not take the email. */
    data object InvalidEmail : LogInError

    /** The server did not take the email and password. */
    data object InvalidUsernameOrPassword : LogInError

    /** A failure with no more detail (offline, server error): [code] as the request reported it. */
    data class GenericError(val code: Int) : LogInError

    /** A failure with the server's or the provider's [message]. */
    data class OtherError(val message: String) : LogInError
}

/**
 * The login screen's state (LoginScreenKt reads it as LogInViewState; the class has its own name so it
 * cannot clash with LoginViewState on case-insensitive file systems).
 */
sealed interface LogInScreenState {
    data object Ready : LogInScreenState

    /** The email log-in is running. */
    data object Loading : LogInScreenState

    /** A social log-in is running. */
    data object SocialLoading : LogInScreenState

    data object LoggedIn : LogInScreenState

    data class Error(val error: LogInError) : LogInScreenState
}

/** A labelled field frame: the [label] above, the field, and [error] under it when given. */
@Composable
private fun LabelledField(label: String, error: String?, field: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = Spacing.M, vertical = Spacing.Xs)) {
        Text(label, style = MaterialTheme.typography.labelMedium)
        Box(
            Modifier
                .fillMaxWidth()
                .border(1.dp, if (error != null) MaterialTheme.colorScheme.error else LocalContentColor.current.copy(alpha = 0.4f), RoundedCornerShape(4.dp))
                .padding(Spacing.S),
        ) {
            field()
        }
        if (!error.isNullOrEmpty()) {
            Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The email field: [error] under it when given; the keyboard's next action calls [onNext]. */
@Composable
fun EmailTextField(state: TextFieldState, error: String?, onNext: () -> Unit) {
    LabelledField(stringResource(R.string.Field_Email), error) {
        BasicTextField(
            state = state,
            modifier = Modifier.fillMaxWidth(),
            textStyle = LocalTextStyle.current.copy(color = LocalContentColor.current.takeOrElse { Color.Black }),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            onKeyboardAction = KeyboardActionHandler { onNext() },
            lineLimits = TextFieldLineLimits.SingleLine,
        )
    }
}

/**
 * The password field, shown in clear text while [visible] (its toggle calls
 * [onVisibilityChange]); [error] under it when given; the keyboard's done action calls [onDone].
 */
@Composable
fun PasswordTextField(
    state: TextFieldState,
    error: String?,
    visible: Boolean,
    onVisibilityChange: (Boolean) -> Unit,
    onDone: () -> Unit,
) {
    LabelledField(stringResource(R.string.Field_Password), error) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BasicSecureTextField(
                state = state,
                modifier = Modifier.weight(1f),
                textStyle = LocalTextStyle.current.copy(color = LocalContentColor.current.takeOrElse { Color.Black }),
                textObfuscationMode = if (visible) TextObfuscationMode.Visible else TextObfuscationMode.RevealLastTyped,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                onKeyboardAction = KeyboardActionHandler { onDone() },
            )
            TextButton(onClick = { onVisibilityChange(!visible) }) {
                Text(if (visible) "\u25CF" else "\u25CB")
            }
        }
    }
}

/**
 * The dialog of a failed log-in that the fields cannot show (the generic, other and social errors); OK
 * calls [onErrorShown].
 */
@Composable
fun LogInErrorDialog(state: LogInScreenState, onErrorShown: () -> Unit) {
    val error = (state as? LogInScreenState.Error)?.error ?: return
    val message = when (error) {
        is LogInError.GenericError -> stringResource(R.string.Alert_ErrorTitle)
        is LogInError.OtherError -> error.message
        // A social log-in the server refused: the dialog names the provider.
        is SocialLogIn -> stringResource(
            R.string.ActionSheet_SignIn_SocialFailed_Format,
            if (error.socialLogInError == FacebookAuthError) "Facebook" else "Google",
        )
        else -> return
    }
    AlertDialog(
        onDismissRequest = onErrorShown,
        confirmButton = { TextButton(onClick = onErrorShown) { Text(stringResource(R.string.Action_Done)) } },
        title = { Text(stringResource(R.string.Alert_ErrorTitle)) },
        text = { Text(message) },
    )
}
