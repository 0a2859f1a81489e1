package app.text

import app.quirks.UiHelpers

/** A text shown as it is, without a localization key. */
data class PlainText(val text: String?) : UiHelpers()
