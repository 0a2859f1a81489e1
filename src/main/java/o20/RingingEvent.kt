package o20

/**
 * What asks a dalnora to start or stop ringing: a button on the remote or the dalnora itself.
 */
sealed interface RingingEvent
