package app.style

import android.widget.TextView
import app.util.AppHelpers

/** Draws the view's text underlined, as link-like buttons show it. */
fun TextView.underlineText() {
    AppHelpers.underlineText(this)
}
