package app.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import app.ui.func.ThunkFunction

/** Makes the element run [action] when clicked; without an action the element stays as it is. */
fun Modifier.onClickAction(action: ThunkFunction<*>?): Modifier =
    if (action == null) this else clickable { action.invoke() }
