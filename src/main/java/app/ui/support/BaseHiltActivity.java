/*
 * Base activity that owns one lazily created dk.b_2 component manager and ties it to the
 * lifecycle: onCreate and onDestroy each call the manager after the superclass step. c() delegates
 * to the manager, and the view model factory is passed through s1_2. The manager may first be
 * requested from any thread.
 */
package app.ui.support;

import android.os.Bundle;

import androidx.appcompat.app.j_2;
import androidx.lifecycle.ViewModelProvider;

import app.compat2.s1_2;

import net.dalnora.app.ui.messagecenter.MessageCenterActivity;

import app.transition.TransitionFragmentActivity;

/** Base class of {@link MessageCenterActivity} that lazily creates its component manager. */
public abstract class BaseHiltActivity extends TransitionFragmentActivity implements gk.c_2 {

    /**
     * Registers the listener that runs once a context is available.
     */
    public BaseHiltActivity() {
        super();
        // Because of this cast, every instance must be a MessageCenterActivity, or construction
        // throws ClassCastException.
        addOnContextAvailableListener(
                new j_2((MessageCenterActivity) this, 8));
    }

    /**
     * Volatile, so a thread that reads a non-null value also sees the fully built manager, which
     * the unlocked first check in getComponentManager relies on.
     */
    public volatile dk.b_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public final dk.b_2 getComponentManager() {
        // Double-checked locking so the manager is created only once
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dk.b_2(this);
                }
            }
        }
        return componentManager;
    }
    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return s1_2.j(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponentManager().d();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getComponentManager().a();
    }
}
