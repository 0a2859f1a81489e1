package pictures

import app.device3.EvroTraFinishEvent
import app.icons.getDeviceIconRes

/** The pictures of the user's devices (phones, tablets) shown in a circle of the given fill colour. */
object DevicePictures {
    /** The picture of a device of [type]; the resources hold one phone picture for every type and colour. */
    fun getPictureResource(type: EvroTraFinishEvent, color: Int): Int = getDeviceIconRes(type, 0)
}
