package app.text

import app.quirks.UiHelpers

/** A text with a localization [key]; [text] is its non-localized form, when there is one. */
data class LocalizedText(val key: String, val text: String?) : UiHelpers()
