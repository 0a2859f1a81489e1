package app.binding2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.h_2;

import app.callbacks2.CallbackDispatcher;
import app.devicesettings.ForwardingObserver;

import com.google.android.libraries.places.internal.ge0;

public final class HostStartObserver implements h_2 {
    public final ge0 host;

    public HostStartObserver(ge0 host) {
        this.host = host;
    }

    /**
     * Each call adds a new ForwardingObserver to the fragment's view lifecycle owner LiveData.
     * The cast throws ClassCastException when host.Y is not a Fragment.
     */
    @Override
    public final void i(a0_2 owner) {
        ge0 owner2 = this.host;
        Fragment fragment = (Fragment) owner2.Y;
        LiveData<LifecycleOwner> lifecycle = fragment.getViewLifecycleOwnerLiveData();
        CallbackDispatcher dispatcher = new CallbackDispatcher(owner2, 11);
        ForwardingObserver observer = new ForwardingObserver(5, dispatcher);
        lifecycle.observe(fragment, observer::a);
    }
}
