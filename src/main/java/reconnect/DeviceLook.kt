package reconnect

/** How a tracker is drawn: its [color] as an ARGB int and its picture, the drawable [image]. */
data class DeviceLook(val color: Int, val image: Int)
