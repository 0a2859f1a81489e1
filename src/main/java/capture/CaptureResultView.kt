package capture

import android.hardware.camera2.CaptureResult
import camera.CaptureTags
import exif.ExifBuilder

/**
 * Read view of one camera capture result: its tags, sensor timestamp, 3A states and flash state
 * code (1 unknown, 2 none, 3 ready, 4 fired), and the camera2 result itself.
 */
interface CaptureResultView {
    fun getTagBundle(): CaptureTags

    fun getTimestamp(): Long

    fun getAfState(): AfState

    fun getAeState(): AeState

    fun getAwbState(): AwbState

    fun getFlashState(): Int

    fun getCaptureResult(): CaptureResult

    /** Writes what this result knows into EXIF; by default only the flash state. */
    fun populateExif(builder: ExifBuilder) {
        builder.setFlashState(getFlashState())
    }
}
