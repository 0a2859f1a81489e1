package cameraimpl

/**
 * The internal state of one camera. Its order is relied on: DispatchHolder.updateState maps
 * ordinals 0 and 2 to closed, 1 and 4 to closing, 3 to pending open (or opening while another
 * camera is closing), 5 to opening, 6 and 7 to open.
 */
enum class InternalCameraState {
    RELEASED,
    RELEASING,
    CLOSED,
    PENDING_OPEN,
    CLOSING,
    OPENING,
    OPEN,
    CONFIGURED,
}
