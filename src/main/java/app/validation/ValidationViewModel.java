/*
 * Holds a MutableStateFlow that starts at InitialValidationState.INSTANCE and exposes it wrapped
 * in a z0_2 as stateFlow; x() clears the client's X field.
 */
package app.validation;

import androidx.lifecycle.i1_2;

import com.google.android.libraries.places.internal.ge0;

import kotlinx.coroutines.flow.MutableStateFlow;

import sn.z0_2;

public final class ValidationViewModel extends i1_2 {
    public final com.google.android.gms.common.f_2 client;
    public final ge0 places;
    public final MutableStateFlow uiState;
    public final z0_2 stateFlow;

    public ValidationViewModel(final com.google.android.gms.common.f_2 client, final ge0 places) {
        super();
        this.client = client;
        this.places = places;
        this.uiState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(InitialValidationState.INSTANCE);
        this.stateFlow = new z0_2(this.uiState);
    }

    @Override
    public final void x() {
        final com.google.android.gms.common.f_2 client = this.client;
        // X is cleared while holding client's monitor, so the write cannot interleave with other
        // code synchronized on the same client.
        synchronized (client) {
            client.X = null;
        }
    }
}
