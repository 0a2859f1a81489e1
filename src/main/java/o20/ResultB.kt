package o20

/**
 * No ringing request: the remote reported no button press.
 */
data object ResultB : RingingEvent
