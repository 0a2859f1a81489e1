package app.ralrinex;

import android.media.MediaPlayer;

/**
 * Kind 0 hands the prepared player back to the {@link RalriNexHelper};
 * any other kind starts the {@link MediaPlayer} held as target.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object target;

    public PlayerPreparedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The cast on target depends on kind, so a kind paired with the wrong target type throws
        // ClassCastException once the player is prepared.
        switch (kind) {
            case 0:
                ((RalriNexHelper) target).vibrateAndPlay();
                break;
            default:
                ((MediaPlayer) target).start();
                break;
        }
    }
}
