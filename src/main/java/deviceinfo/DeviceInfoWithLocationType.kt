package deviceinfo

/** An item with the place where it was last seen, in words. */
sealed interface DeviceInfoWithLocationType {
    val itemInfo: DeviceStatus
    val descriptiveLocation: AuthCallback
}
