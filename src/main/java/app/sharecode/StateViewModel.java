/*
 * View model that holds a tracker request factory and one state holder; both mutableState and
 * state reference that same holder.
 */
package app.sharecode;

import androidx.lifecycle.i1_2;

import androidx.lifecycle.n0_2;

import app.dalnora.actions.TrackerRequestFactory;

public final class StateViewModel extends i1_2 {
    public final TrackerRequestFactory requestFactory;
    public final n0_2 mutableState;
    public final n0_2 state;

    public StateViewModel(TrackerRequestFactory dalnoraRequestFactory) {
        this.requestFactory = dalnoraRequestFactory;
        this.mutableState = new n0_2();
        this.state = this.mutableState;
    }
}
