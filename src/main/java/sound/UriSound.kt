package sound

import android.net.Uri

import app.dalnora.ui.UiHelpers

data class UriSound(
    val uri: Uri,
) : UiHelpers() {

    /**
     * Labelled "User". Data-class equality compares only uri.
     */
    override fun toString(): String = "User(uri=$uri)"
}
