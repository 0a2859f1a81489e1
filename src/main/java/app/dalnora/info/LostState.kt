package app.dalnora.info

/**
 * Lost state of a tracker: Normal while it is not marked as lost, Lost once the owner marks it,
 * and Found when a marked tracker has been seen again.
 */
enum class LostState {
    Normal,
    Lost,
    Found,
}
