/*
 * Completion handler that repeats playback on a RalriNexHelper a set number of times. Each
 * completion lowers the helper's ringPosition and plays again while the count stays positive and a
 * player exists. Otherwise it restores the volume, releases the player and runs the callback.
 */
package app.ralrinex;

import android.media.MediaPlayer;

import app.logging.Logger2;
import app.ui.func.ThunkFunction;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ThunkFunction callback;
    public final RalriNexHelper player;

    public PlayerCompletionListener(RalriNexHelper player, ThunkFunction callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The count is lowered before the check. Starting at 3, the first two completions replay
        // (leaving 2, then 1), and the third reaches 0 and releases.
        player.ringPosition--;
        // Whether level 3 is loggable is read once and reused for all three log calls.
        boolean isLoggable = app.logging.Logger2.isLoggable(3);
        if (isLoggable) {
            Logger2.logWithCaller(3, "OnCompletionListener repeat count: " + player.ringPosition, null);
        }
        if (player.ringPosition > 0 && player.mediaPlayer != null) {
            player.vibrateAndPlay();
            if (isLoggable) {
                Logger2.logWithCaller(3, "mpRepeatCount = " + player.ringPosition, null);
            }
            return;
        }
        if (isLoggable) {
            Logger2.logWithCaller(3, "OnCompletionListener release: " + player.ringPosition, null);
        }
        // The volume is restored before the release, and the callback runs only after both.
        player.restoreVolume();
        player.releasePlayer(false, true);
        callback.invoke();
    }
}
