/*
 * Holds two DispatchHolder values, set once at construction and exposed as the final fields first
 * and second.
 */
package app.viewmodel3;

import androidx.lifecycle.i1_2;

import app.dalnora.core.DispatchHolder;

public final class PairViewModel extends i1_2 {
    public final DispatchHolder first;
    public final DispatchHolder second;

    public PairViewModel(DispatchHolder dispatchHolder, DispatchHolder dispatchHolder2) {
        this.first = dispatchHolder;
        this.second = dispatchHolder2;
    }
}
