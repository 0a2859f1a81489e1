package textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * The text of a name or input field, starting as [initialText] (e.g. the date pattern shown as a
 * hint); kept across configuration changes and process recreation.
 */
@Composable
fun rememberNameState(initialText: String): MutableState<String> = rememberSaveable { mutableStateOf(initialText) }
