package deviceinfo

/**
 * An item row of the list: the item, its icon and the place where it was last seen, in words. As a
 * [DeviceWrapper] (the form the list diff compares), the item is its status and the place its extra.
 */
sealed interface DalnoraInfoWithIconAndLocationType : DeviceWrapper {
    val itemInfo: DeviceStatus
    val icon: Any
    val descriptiveLocation: AuthCallback

    override val status: DeviceStatus get() = itemInfo
    override val extra: Any? get() = descriptiveLocation
}
