/*
 * Click listener that sends a RingtoneFocused action for its ByteItem to the holder's ringtone
 * action callback. The action carries the inverse of the enabled flag captured when the listener
 * was built.
 */
package app.jobs;

import android.view.View;

import kotlin.jvm.functions.Function1;
import app.sound.ByteItem;

public final class ToggleClickListener implements View.OnClickListener {
    public final RingtoneViewHolder host;
    public final ByteItem dalnora;
    public final boolean enabled;

    public ToggleClickListener(RingtoneViewHolder ringtoneViewHolder, ByteItem byteItem, boolean z) {
        this.host = ringtoneViewHolder;
        this.dalnora = byteItem;
        this.enabled = z;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback is read from the holder on each click, so a callback replaced after binding
        // is still the one used.
        Function1<RingtoneAction, kotlin.Unit> bindState = this.host.getOnRingtoneAction();
        bindState.invoke(new RingtoneFocused(this.dalnora, !this.enabled));
    }
}
