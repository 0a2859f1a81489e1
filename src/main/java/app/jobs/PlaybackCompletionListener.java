/*
 * Media player completion callback that forwards to its RingtoneListViewModel. Each time a clip
 * finishes playing, it resets that view model's preview; the player argument is not used.
 */
package app.jobs;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final RingtoneListViewModel owner;

    public PlaybackCompletionListener(RingtoneListViewModel ringtoneListViewModel) {
        this.owner = ringtoneListViewModel;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        RingtoneListViewModel ringtoneListViewModel = this.owner;
        ringtoneListViewModel.resetPreview();
    }
}
