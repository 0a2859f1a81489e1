package app.ringtone

import android.util.Log
import app.cache.RingtoneCache
import app.device.actions.DeviceRequestFactory
import app.logging.Logger2
import app.map.cluster.ClientCallbacks
import app.repository.RepositoryBundle
import api.ApiResultSuccess
import app.storage.FileStore
import face.customize.CustomFaceRingtoneParameters
import face.customize.DomainEntity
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
        val faces = api.repository.flow.first()
            .filter { it.faceId != DomainEntity.DEFAULT.faceId }

        for (face in faces) {
            val id = face.faceId

            // Faces with no stored appearance, or an appearance without a ringtone, are skipped
            // without logging.
            val appearance = ringtoneApi.dataSource.dao.getByFaceId(id) ?: continue
            val ringtoneId = appearance.ringtoneId ?: continue

            val customFaceRingtoneParameters = CustomFaceRingtoneParameters(
                appearance.faceId,
                ringtoneId
            )

            // Already cached, nothing to download.
            if (fileStore.ringtoneFile(customFaceRingtoneParameters).exists()) {
                continue
            }

            // The download runs in the downloader's scope but is awaited here, so faces are
            // handled one at a time, in list order. Failures are only logged, and a face still
            // lacking a file is tried again on a later call.
            when (val result = downloader.remoteService.async(downloader.syncScheduler) {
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
