/*
 * Lifecycle observer that sets the given host's k0 field to null when the observed owner reaches
 * onDestroy, dropping that reference.
 */
package app.binding2;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.h_2;

import com.google.android.libraries.places.internal.ge0;

public final class HostDestroyObserver implements h_2 {
    public final ge0 host;

    public HostDestroyObserver(ge0 host) {
        this.host = host;
    }

    @Override
    public final void onDestroy(a0_2 owner) {
        ge0 host2 = this.host;
        host2.k0 = null;
    }
}
