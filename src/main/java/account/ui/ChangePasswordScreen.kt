package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s

/**
 * The change-password screen of [fragment]: the password route inside the app theme. Its body is
 * PasswordScreenContent kind 0; both route callbacks close the fragment.
 */
@Composable
fun ChangePasswordScreen(fragment: ChangePasswordFragment) {
    PasswordScreenContent(fragment, 0).invoke(s.of(currentComposer), 0)
}
