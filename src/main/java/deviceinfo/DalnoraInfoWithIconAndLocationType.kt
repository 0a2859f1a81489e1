package deviceinfo

/** An item row of the list: the item, its icon and the place where it was last seen, in words. */
sealed interface DalnoraInfoWithIconAndLocationType {
    val itemInfo: DeviceStatus
    val icon: Any
    val descriptiveLocation: AuthCallback
}
