/*
 * Message-center event pairing a list entry with an Android view.
 */
package app.messagecenter

import android.view.View
import app.message.ListEntry

data class OpenContextMenu(val message: ListEntry, val view: View) : MessageCenterBase()
