/*
 * Action carrying the tapped ringtone and whether it should become focused or unfocused.
 */
package app.jobs

import app.sound.ByteItem

data class RingtoneFocused(val selected: ByteItem, val isFocused: Boolean) : RingtoneAction()
