/*
 * Pairs two a1_2 references, first and second, each final and assigned once by the constructor.
 */
package app.bridge;

import androidx.compose.runtime.a1_2;

import app.owner.StateOwner;

public final class StateHolderPair {
    public final a1_2 first;

    public final a1_2 second;

    public StateHolderPair(StateOwner owner, a1_2 first, a1_2 second) {
        this.first = first;
        this.second = second;
    }
}
