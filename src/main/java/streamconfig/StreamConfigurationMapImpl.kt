package streamconfig

import android.hardware.camera2.params.StreamConfigurationMap

/**
 * Holds the platform stream configuration map of one camera; [map] is null when the camera
 * reports none.
 */
class StreamConfigurationMapImpl(val map: StreamConfigurationMap?)
