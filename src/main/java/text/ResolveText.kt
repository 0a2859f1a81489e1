package text

import android.content.Context
import app.quirks.UiHelpers
import app.text.LocalizedText
import app.text.PlainText

/**
 * The text to show for this value in [context]. A LocalizedText shows the app's string resource
 * named by its localization key, or its own text when the app has no string of that name; a
 * PlainText shows its text. Null when there is no text. Other subtypes are not accepted (the same
 * rule as UiHelpers.nonLocalizedText).
 */
fun UiHelpers.resolveText(context: Context): String? = when (this) {
    is LocalizedText -> {
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        if (id != 0) context.getString(id) else text
    }
    is PlainText -> text
    else -> throw NoWhenBranchMatchedException()
}
