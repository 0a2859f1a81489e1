package net.dalnora.app.ui.mainscreen.item.detail.dalnora

/**
 * What the dalnora detail's main button offers; each state shows one child of
 * DalnoraDetailStateButton.
 */
internal enum class ButtonState {
    START_RING,
    STARTING_RING,
    START_RING_UNAVAILABLE,
    STOP_RING,
    STOPPING_RING,
    CONNECTING,
    MARK_AS_LOST,
    STOP_SEARCHING,
}
