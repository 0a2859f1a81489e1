package app.binding2;

import androidx.fragment.app.c0_2;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.j0;

import app.callbacks2.CallbackDispatcher;
import app.devicesettings.ForwardingObserver;

import com.google.android.libraries.places.internal.ge0;

public final class HostStartObserver implements h_2 {
    public final ge0 host;

    public HostStartObserver(ge0 host) {
        this.host = host;
    }

    /**
     * Each call adds a new ForwardingObserver to the fragment's Y0. The cast throws
     * ClassCastException when host.Y is not a c0_2.
     */
    @Override
    public final void i(a0_2 owner) {
        ge0 owner2 = this.host;
        c0_2 fragment = (c0_2) owner2.Y;
        j0 lifecycle = fragment.Y0;
        CallbackDispatcher dispatcher = new CallbackDispatcher(owner2, 11);
        lifecycle.e(fragment, new ForwardingObserver(5, dispatcher));
    }
}
