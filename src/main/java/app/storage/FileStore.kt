package app.storage

import android.content.Context
import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import face.customize.CustomFaceRingtoneParameters
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The on-disk cache of face ringtones (component id 104), beside the face logos in the cache
 * directory's "faces" folder. A ringtone is stored as "ringtone_<face id>_<version>.mp3", the name
 * the face media cleanup matches. Callers run the writes on [ioDispatcher].
 */
class FileStore(
    val context: Context,
    @JvmField val ioDispatcher: CoroutineDispatcher,
) {
    /** The "faces" folder in the cache directory; only the path is built here. */
    @JvmField val directory: Lazy<File> = lazy { File(context.cacheDir, "faces") }

    fun ringtoneFile(parameters: CustomFaceRingtoneParameters): File =
        File(directory.value, "ringtone_${parameters.faceId.value}_${parameters.customRingtoneVersion}.mp3")

    /** Writes the ringtone, creating the folder when needed; success carries the file. */
    fun save(parameters: CustomFaceRingtoneParameters, bytes: ByteArray): ApiResult =
        try {
            val file = ringtoneFile(parameters)
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
            ApiResultSuccess(file)
        } catch (e: Exception) {
            ApiResultFailure(e)
        }
}
