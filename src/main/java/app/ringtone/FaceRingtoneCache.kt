package app.ringtone

import android.util.Log
import app.cache.RingtoneCache
import app.dalnora.actions.TrackerRequestFactory as DeviceRequestFactory
import app.logging.Logger2
import app.map.cluster.PermissionStore as ClientCallbacks
import app.repository.RepositoryBundle
import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import app.storage.FileStore
import face.customize.CustomFaceRingtoneParameters
import face.customize.FaceId as DomainEntity
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class FaceRingtoneCache(
    private val api: DeviceRequestFactory,
    private val ringtoneApi: ClientCallbacks,
    private val downloader: RepositoryBundle,
    private val fileStore: FileStore
): RingtoneCache {

    override suspend fun downloadRingtones() {
        // The WARN check is made once per run and shared by both failure branches.
        val warnLoggable = Logger2.isLoggable(Log.WARN)
        // Takes a single snapshot of the faces, so faces added later wait for the next call. The
        // default face is never downloaded.
        // The faces are those of the user's Dalnoras (the scan results the request factory holds).
        val faces = api.repository.scanResults.first()
            .mapNotNull { it.faceId }
            .distinct()
            .filter { it != DomainEntity.DEFAULT }

        for (face in faces) {
            // No file stores a face's appearance (its custom ringtone version), so every face's
            // ringtone is its version 0, as the face logos are keyed by face id alone.
            val customFaceRingtoneParameters = CustomFaceRingtoneParameters(
                face,
                0
            )
            val appearance = customFaceRingtoneParameters

            // Already cached, nothing to download.
            if (fileStore.ringtoneFile(customFaceRingtoneParameters).exists()) {
                continue
            }

            // The download runs in the downloader's scope but is awaited here, so faces are
            // handled one at a time, in list order. Failures are only logged, and a face still
            // lacking a file is tried again on a later call.
            when (val result = downloader.remoteService.async(downloader.localStore) {
                downloader.downloadRingtone(customFaceRingtoneParameters)
            }.await()) {
                is ApiResultSuccess -> {
                    val bytes = result.value as ByteArray
                    // Writing runs on the file store's IO dispatcher.
                    val saveResult = withContext(fileStore.ioDispatcher) {
                        fileStore.save(customFaceRingtoneParameters, bytes)
                    }

                    if (saveResult is ApiResultSuccess) {
                        if (Logger2.isLoggable(Log.DEBUG)) {
                            Logger2.log(
                                Log.DEBUG,
                                "Face ${appearance.faceId} ringtone downloaded and cached successfully.",
                                null
                            )
                        }
                    } else {
                        if (warnLoggable) {
                            Logger2.log(
                                Log.WARN,
                                "Failed to save Face ${appearance.faceId} ringtone to cache.",
                                null
                            )
                        }
                    }
                }
                else -> {
                    if (warnLoggable) {
                        Logger2.log(Log.WARN, "Failed to download Face ${appearance.faceId} ringtone.", null)
                    }
                }
            }
        }
    }
}

/**
 * The face's ringtone bytes, undecoded, from "faces/{face}/ringtone_{version}.mp3" (the path the face
 * asset loader requests), over the API client of [RepositoryBundle.syncScheduler].
 */
private suspend fun RepositoryBundle.downloadRingtone(parameters: CustomFaceRingtoneParameters): ApiResult = try {
    val client = syncScheduler.status.getClient()
    ApiResultSuccess(
        client.get("faces/${parameters.faceId.value}/ringtone_${parameters.customRingtoneVersion}.mp3").body<ByteArray>()
    )
} catch (e: Throwable) {
    ApiResultFailure(e)
}
