package z00

import app.ringtone.FaceRingtoneCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the face ringtone synchronizer (id 134) in [appScope] when it is built: the ringtones of
 * the user's faces are downloaded into the cache. Faces still lacking a file are tried again on the
 * next start.
 */
class RingtoneSyncLauncher(
    @JvmField val appScope: CoroutineScope,
    @JvmField val synchronizer: FaceRingtoneCache
) {
    init {
        appScope.launch { synchronizer.downloadRingtones() }
    }
}
