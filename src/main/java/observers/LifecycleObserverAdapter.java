package observers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.di.FragmentContextWrapper;

/**
 * A lifecycle observer that acts on its target for one kind of owner. Kind 2 is registered by a
 * FragmentContextWrapper on its fragment: when the fragment is destroyed the wrapper drops its
 * inflaters, so a wrapper still referenced by views does not keep the fragment's inflater alive.
 */
public final class LifecycleObserverAdapter implements LifecycleEventObserver {
    public final Object target;
    public final int kind;

    public LifecycleObserverAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Kind 2 (the only kind registered) is the FragmentContextWrapper cleanup.
        if (event == Lifecycle.Event.ON_DESTROY) {
            FragmentContextWrapper wrapper = (FragmentContextWrapper) this.target;
            wrapper.baseInflater = null;
            wrapper.inflater = null;
        }
    }
}
