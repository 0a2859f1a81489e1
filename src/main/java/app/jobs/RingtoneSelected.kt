/*
 * Action carrying the ringtone whose set button was pressed.
 */
package app.jobs

import app.sound.ByteItem

data class RingtoneSelected(val selected: ByteItem) : RingtoneAction()
