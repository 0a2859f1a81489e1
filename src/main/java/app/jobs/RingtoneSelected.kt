package app.jobs

import ringtone.ByteItem

/**
 * Emitted by the set button to choose this ringtone.
 */
data class RingtoneSelected(val selected: ByteItem) : RingtoneAction()
