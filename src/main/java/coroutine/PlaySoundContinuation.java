/*
 * Continuation record for QuirkHelpers.playSoundSuspend that also carries a RingFeature session
 * and a StateSetter. On resume, v saves the value and sets the sign bit of stateLabel, keeping its
 * lower bits. It then re-enters the helper and returns its result.
 */
package coroutine;

import ble.uuids.RingFeature;

import app.pairing2.StateSetter;

import quirks.QuirkHelpers;

public final class PlaySoundContinuation extends um.c_2 {

    public Object result;
    public int stateLabel;
    public RingFeature session;
    public StateSetter flowHolder;

    public PlaySoundContinuation(sm.c_2 continuation) {

        super(continuation);
    }

    @Override
    public final Object v(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return QuirkHelpers.playSoundSuspend(null, null, null, null, null, this);
    }
}
