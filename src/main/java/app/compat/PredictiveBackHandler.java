/*
 * Back callback that feeds back events into a channel read by a coroutine launched in scope. s and
 * q open a fresh channel and launch a RingDeviceJobLauncher job when needed, r passes each event
 * into the open channel, and o cancels both and resets all three run fields. restartPending marks
 * a channel opened by s so the next q reuses it instead of restarting. setEnabledState pushes the
 * flag to Y and Z and may cancel unfinished work when disabling.
 */
package app.compat;

import app.coroutines.RingDeviceJobLauncher;

import androidx.appcompat.app.a0_2;
import androidx.fragment.app.p0_2;

import app.back.EnabledListener;

import app.exec.ComposeHelpers;

import app.jobs.Cancellable;
import app.jobs.CoroutineLauncher;
import app.jobs.RingJobHolder;

import app.ui.func.BinaryFunction;

import dialogs.BackEventSink;
import dialogs.BufferMode;
import dialogs.EventSender;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;

public final class PredictiveBackHandler extends a0_2 {
    /**
     * Null when no run is active; set together with job by s and q and cleared by o.
     */
    public BackEventSink channel;
    public RingJobHolder job;
    /**
     * True only between s opening a channel and the next q or o; it stops q from tearing down that
     * fresh channel.
     */
    public boolean restartPending;
    public final CoroutineScope scope;
    /**
     * Defaults to FrameAwaiter mode 0, which returns unit at once; the field is public and not
     * final.
     */
    public BinaryFunction block;

    public PredictiveBackHandler(CoroutineScope scope, BackCallbackOwner owner) {
        super(owner);
        this.scope = scope;
        this.block = new FrameAwaiter(2, null, 0);
    }

    public final void setEnabledState(boolean enabled) {
        // Cancellation on disable happens only when super.m() is true and a job exists and is not
        // yet completed; enabling never cancels, and Y and Z are updated on every call either way.
        if(!enabled && super.m()) {
            Cancellable v0 = this.job;
            if(v0 != null && !v0.isCompleted()) {
                o();
            }
        }

        ((p0_2)this.Y).e(enabled);
        ((EnabledListener)this.Z).setEnabled(enabled);
    }

    // Cancels the back event channel and the job collecting it
    @Override
    public final void o() {
        // Each part is cancelled only if present, so o is harmless with nothing open, e.g. when s
        // calls it first.
        BackEventSink channel = this.channel;
        if(channel != null) {
            channel.cancel(new CancellationException("onBack cancelled"), true);
        }

        Cancellable job = this.job;
        if(job != null) {
            job.cancel(null);
        }

        this.channel = null;
        this.job = null;
        this.restartPending = false;
    }

    @Override
    public final void q() {
        // A channel left from an earlier run is torn down so a new one starts below. Trace s then
        // q: s sets restartPending true, q skips o, finds the channel non-null, sends null into it
        // and clears the flag.
        if(this.channel != null && !this.restartPending) {
            o();
        }

        if(this.channel == null) {
            this.restartPending = false;
            this.channel = ComposeHelpers.createChannel(-2, 4, BufferMode.SUSPEND);
            RingDeviceJobLauncher v3 = new RingDeviceJobLauncher(this, null, 26);
            this.job = CoroutineLauncher.launch(this.scope, null, null, v3, 3);
        }

        BackEventSink channel = this.channel;
        if(channel != null) {
            channel.trySend(null);
        }

        // Cleared on every exit, so a later q not preceded by s restarts the channel.
        this.restartPending = false;
    }

    @Override
    public final void r(d.a_2 backEvent) {
        EventSender channel = this.channel;
        if(channel != null) {
            // Events that arrive when no channel is open are dropped.
            channel.dispatch(backEvent);
        }
    }

    @Override
    public final void s() {
        // o runs first, so any earlier channel and job are cancelled even when super.m() is false
        // and nothing new is opened.
        o();
        if(super.m()) {
            // Set before the channel opens, so a following q keeps this channel and job.
            this.restartPending = true;
            this.channel = ComposeHelpers.createChannel(-2, 4, BufferMode.SUSPEND);
            RingDeviceJobLauncher v2 = new RingDeviceJobLauncher(this, null, 26);
            this.job = CoroutineLauncher.launch(this.scope, null, null, v2, 3);
        }
    }
}
