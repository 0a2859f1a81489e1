/*
 * On a player error, restores the alarm volume, releases the player without stop or reset, and
 * runs the ring callback.
 */
package app.ralrinex

import android.media.MediaPlayer
import app.logging.Logger2

class RalriNexErrorListener(
    private val ralriNexHelper: RalriNexHelper,
    private val ringCompletionCallback: () -> Unit
) : MediaPlayer.OnErrorListener {
    override fun onError(
        mp: MediaPlayer,
        what: Int,
        extra: Int
    ): Boolean {
        Logger2.d { "OnErrorListener: $mp, $what, $extra" }
        ralriNexHelper.run {
            restoreVolume()
            releasePlayer(false, false)
            ringCompletionCallback.invoke()
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // OnCompletionListener.
        return true
    }
}
