package deviceinfo

/** An item of the list with the icon it is drawn with (a bitmap, or none for other devices). */
sealed interface DalnoraInfoWithIconType {
    val itemInfo: DeviceStatus
    val icon: Any
}
