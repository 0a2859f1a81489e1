package app.coroutines

import android.media.AudioAttributes
import android.media.SoundPool
import app.ui.func.ThunkFunction

/**
 * A factory that builds a value which depends on nothing but [kind], for lazy holders.
 * Kind 20 is the SoundPool that plays the short in-range alert sound (one stream at a time, as a
 * notification sound).
 */
class FixedValueFactory(@JvmField val kind: Int) : ThunkFunction<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            20 ->
                SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()
                    )
                    .build()
            else -> throw IllegalArgumentException("Unknown value kind: $kind")
        }
}
