package app.mainscreen

import deviceinfo.DeviceStatus
import o00.DalnoraIcon
import overlay.OverlayState

/**
 * The backdrop overlay showing the blurred map behind the item whose detail is open: the item
 * ([itemInfo], a dalnora or one of the user's devices) and, for a dalnora, its icon.
 */
data class OpaqueBlurredMap(val itemInfo: DeviceStatus, val dalnoraIcon: DalnoraIcon?) : OverlayState
