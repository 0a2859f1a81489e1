package camera

import android.hardware.camera2.CaptureResult

/**
 * What is known of one captured frame: its timestamp, the tags of the request, the 3A states and
 * the camera2 result behind it (if any). A capture with no metadata reports timestamp -1,
 * CaptureTags.EMPTY, every state UNKNOWN and a null result.
 */
interface CaptureMetadata {
    fun timestamp(): Long

    fun tags(): CaptureTags

    fun focusState(): FocusState

    fun exposureState(): ExposureState

    fun whiteBalanceState(): WhiteBalanceState

    fun captureResult(): CaptureResult?
}
