package ringing

import app.map.MapConfigRequest

/**
 * State of the ring-your-phone feature: the phone's last known location, null while none is known.
 */
class RingYourPhoneState(val lastKnownLocation: MapConfigRequest?)
