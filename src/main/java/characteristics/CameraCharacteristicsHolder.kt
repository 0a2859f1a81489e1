package characteristics

import android.hardware.camera2.CameraCharacteristics
import streamconfig.StreamConfigurationMapImpl

/**
 * The characteristics of one camera, with the stream configuration map read once and kept.
 */
class CameraCharacteristicsHolder(val characteristics: CameraCharacteristics) {

    /** Wraps the implementation that answers stream configuration queries. */
    class StreamConfigurationMapHolder(val impl: Any)

    private var streamConfigurationMap: StreamConfigurationMapHolder? = null

    /** The camera's stream configuration map, read from the characteristics on the first call. */
    @Synchronized
    fun streamConfigurationMap(): StreamConfigurationMapHolder {
        return streamConfigurationMap ?: StreamConfigurationMapHolder(
            StreamConfigurationMapImpl(characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP))
        ).also { streamConfigurationMap = it }
    }
}
