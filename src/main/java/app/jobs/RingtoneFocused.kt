package app.jobs

import ringtone.ByteItem

/**
 * isFocused is false when tapping the row already previewed.
 */
data class RingtoneFocused(val selected: ByteItem, val isFocused: Boolean) : RingtoneAction()
