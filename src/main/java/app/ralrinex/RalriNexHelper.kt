/*
 * Plays a ring on the alarm stream with vibration, raising the alarm volume first and restoring it
 * afterwards. playRingSound and cancelRinging run under one mutex. prepareAsync leads to
 * vibrateAndPlay, while the error and completion listeners lead to releasePlayer and the caller's
 * callback.
 */
package app.ralrinex

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.AudioManager.STREAM_ALARM
import android.media.MediaPlayer
import android.net.Uri
import android.os.VibrationEffect
import app.logging.Logger2
import kotlin.math.max
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RalriNexHelper(
    private val context: Context,
    private val ralriNexVibratorHelper: VibratorProvider
) {
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    @JvmField
    var ringPosition: Int = 0

    private val playbackMutex = Mutex()

    /**
     * Set true when playback starts and cleared only in releasePlayer's finally block, so a new
     * ring can start only after a release.
     */
    private var isPlaying: Boolean = false

    private var savedVolume: Int? = null
    private var ringVolume: Int? = null


    suspend fun playRingSound(
        path: String,
        repetitionHint: Int,
        ringCompletionCallback: () -> Unit
    ) {
        playbackMutex.withLock {
            Logger2.d { "playSoundRalriNex path = $path" }

            // A second call while playing returns without running its callback or changing
            // ringPosition.
            if (isPlaying) {
                Logger2.d { "Already playing." }
                return
            }

            isPlaying = true

            savedVolume = context.getSystemService(AudioManager::class.java)?.getStreamVolume(STREAM_ALARM)

            // Takes the higher of 80% of the maximum and the current volume, so the volume is
            // never lowered. Example: with a maximum of 7 and a saved volume of 3, 5.6 truncates
            // to 5, giving 5. With a saved volume of 6, the result is 6.
            ringVolume =
                max(
                    context.getSystemService(AudioManager::class.java)
                        ?.getStreamMaxVolume(STREAM_ALARM)
                        ?.times(0.8f)
                        ?.toInt() ?: 0,
                    savedVolume ?: 0
                )

            context.getSystemService(AudioManager::class.java)?.also { audioManager ->
                ringVolume?.let { localVolume -> if (localVolume > 0) audioManager.setStreamVolume(STREAM_ALARM, localVolume, 0) }
            }

            val player = MediaPlayer()
            player.setOnPreparedListener { vibrateAndPlay() }
            player.setOnCompletionListener(PlayerCompletionListener(this, ringCompletionCallback))
            player.setOnErrorListener(RalriNexErrorListener(ralriNexHelper = this, ringCompletionCallback = ringCompletionCallback))
            mediaPlayer = player
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )

            // An unusable path makes setDataSource throw. The player is then released and the
            // callback runs, and return also leaves withLock, which frees the mutex.
            try {
                player.setDataSource(context, Uri.parse(path))
                player.prepareAsync()
            } catch (e: Exception) {
                Logger2.w(e) { "Error with playing ring device." }
                releasePlayer(false, false)

                ringCompletionCallback.invoke()
                return
            }

            ringPosition = repetitionHint
        }
    }

    /**
     * The vibration is cancelled in every call, but stop, release and volume restore happen only
     * while isPlaying is true.
     */
    suspend fun cancelRinging() {
        playbackMutex.withLock {
            Logger2.d { "vibrate cancel $isPlaying" }
            ralriNexVibratorHelper.getVibrator()?.cancel()

            Logger2.d { "Abort sound device ring: $mediaPlayer" }
            if (isPlaying) {
                Logger2.d { "Media player is playing" }
                ringPosition = 0
                releasePlayer(true, true)
                restoreVolume()
            }
        }
    }

    /**
     * With repeat -1 the waveform plays once. Timings alternate off and on in milliseconds, giving
     * five double 500 ms pulses, 200 ms apart, separated by 1200 ms: 10.8 seconds in all.
     */
    fun vibrateAndPlay() {
        Logger2.d { "vibrateRalriNex" }

        // Vibrate
        ralriNexVibratorHelper.getVibrator()?.vibrate(
            VibrationEffect.createWaveform(
                longArrayOf(
                    0L, 500L, 200L, 500L, 1200L, 500L, 200L, 500L,
                    1200L, 500L, 200L, 500L, 1200L, 500L, 200L, 500L, 1200L, 500L, 200L, 500L
                ),
                -1
            )
        )

        mediaPlayer?.start()
    }

    fun releasePlayer(
        stopPlayback: Boolean,
        reset: Boolean
    ) {
        Logger2.d { "Stop Reset Release media player: $mediaPlayer" }
        // release() runs even if stop or reset throws. An IllegalStateException is only logged,
        // and the fields are always cleared.
        try {
            mediaPlayer?.run {
                try {
                    if (stopPlayback) stop()
                    if (reset) reset()
                } finally {
                    release()
                }
            }
        } catch (e: IllegalStateException) {
            Logger2.e(e) { "Something went wrong on stop: $stopPlayback, reset: $reset" }
        } finally {
            mediaPlayer = null
            isPlaying = false
        }
    }

    fun restoreVolume() {
        context.getSystemService(AudioManager::class.java)?.apply {
            // Restores only if the alarm volume still equals ringVolume. Example: ringVolume 5,
            // then the user sets 7 during the ring, so 7 is kept.
            if (ringVolume == context.getSystemService(AudioManager::class.java)?.getStreamVolume(STREAM_ALARM)) {
                this@RalriNexHelper.savedVolume?.let { setStreamVolume(STREAM_ALARM, it, 0) }
            }
        }
    }
}
