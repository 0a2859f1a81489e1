package deviceinfo

import app.device3.EvroTraFinishEvent

/** The device type of this phone itself ([app.device3.DeviceInfo.type]): its location is its own. */
data object OwnLocation : EvroTraFinishEvent
