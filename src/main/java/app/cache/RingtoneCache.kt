package app.cache

/** Keeps the faces' custom ringtones downloaded into the app's cache (the ringtone synchronizer runs it). */
interface RingtoneCache {
    suspend fun downloadRingtones()
}
