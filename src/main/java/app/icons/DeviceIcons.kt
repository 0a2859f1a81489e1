package app.icons

import app.device3.EvroTraFinishEvent
import net.dalnora.app.R

/**
 * The picture of one of the user's devices (a phone or tablet of type [type]) at [sizePx]. The
 * resources hold one phone picture, which every device type and size uses.
 */
fun getDeviceIconRes(type: EvroTraFinishEvent, sizePx: Int): Int = R.drawable.common_full_open_on_phone
