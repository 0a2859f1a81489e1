/*
 * Holds an intent data Uri as a UiHelpers subclass whose string form reads
 * Facebook(intentData=...).
 */
package app.auth.facebook

import android.net.Uri
import app.ui2.UiHelpers

data class FacebookIntentData(val intentData: Uri) : UiHelpers() {
    override fun toString(): String = "Facebook(intentData=$intentData)"
}
