package app.devices

import app.device2.DeviceAdapter

/**
 * What TaggedDelegate's provider kinds (any kind get() does not list, e.g. 10) hand out: the
 * DeviceAdapter their provider supplies, with a kind (0 there). No caller reads more of it.
 */
class AdapterWrapper(
    @JvmField val adapter: DeviceAdapter,
    @JvmField val kind: Int,
)
