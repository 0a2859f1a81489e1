/*
 * Context wrapper for a fragment that serves its own cloned LayoutInflater and delegates every
 * other system service to the base context. Each constructor registers a lifecycle observer on the
 * fragment.
 */
package app.di;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import observers.LifecycleObserverAdapter;

import java.util.Objects;

public final class FragmentContextWrapper extends ContextWrapper {
    public LayoutInflater inflater;
    public LayoutInflater baseInflater;

    public FragmentContextWrapper(Context baseContext, final Fragment fragment) {
        super(Objects.requireNonNull(baseContext));
        // Null here makes getSystemService fetch the base context's inflater on first use.
        this.baseInflater = null;
        fragment.getLifecycle().addObserver(new LifecycleObserverAdapter(this, 2));
    }

    public FragmentContextWrapper(final LayoutInflater base, final Fragment fragment) {
        super(Objects.requireNonNull(Objects.requireNonNull(base).getContext()));
        this.baseInflater = base;
        fragment.getLifecycle().addObserver(new LifecycleObserverAdapter(this, 2));
    }

    @Override
    public final Object getSystemService(String name) {
        if (!"layout_inflater".equals(name)) {
            return this.getBaseContext().getSystemService(name);
        }
        // Built once per wrapper. Cloning into this wrapper makes inflated views see it as their
        // context, and when no inflater was given, the base context's inflater is cloned.
        if (this.inflater == null) {
            if (this.baseInflater == null) {
                this.baseInflater = (LayoutInflater) this.getBaseContext().getSystemService("layout_inflater");
            }
            this.inflater = this.baseInflater.cloneInContext(this);
        }
        return this.inflater;
    }
}
