/*
 * Base activity that lazily builds one ComponentManager per instance and injects through it.
 * onCreate injects after the superclass runs, and onDestroy releases after the superclass runs.
 * generatedComponent, componentManager and the view-model factory all go through the same manager.
 * $kind picks the context-available listener registered in the constructor. Every other method
 * behaves the same for each kind; kinds 3 and 4 reach the same double-checked creation through
 * helper methods.
 */
package app.sharecode;

import android.os.Bundle;

import androidx.lifecycle.l1_2;

import app.compat2.ViewModelFactoryHelpers;

import app.di.ComponentManager;

import app.transition.BaseActivity;

import injection.GeneratedComponentOwner;
import net.dalnora.app.ui.assistant.AssistantActivity;
import net.dalnora.app.ui.feedback.SendFeedbackActivity;
import net.dalnora.app.ui.mainscreen.MainScreenActivity;
import net.dalnora.app.ui.savedlocations.addedit.AddOrEditSavedLocationActivity;
import net.dalnora.app.ui.selfie.SelfieActivity;
import net.dalnora.app.ui.sharecode.ShareCodeActivity;

public abstract class BaseInjectedActivity extends BaseActivity implements GeneratedComponentOwner, callbacks.ComponentManagerHolder {
    /**
     * volatile so that a manager published under the lock is seen fully built by threads reading
     * it outside the lock in the double-checked path.
     */
    public volatile ComponentManager componentManager;
    /**
     * Monitor that serializes creation of componentManager; each activity instance has its own.
     */
    public final Object lock;
    /**
     * Fixed by the constructor; selects the listener argument registered at construction.
     */
    public final int $kind;
    /**
     * Starts false in each constructor branch.
     */
    public boolean hasInjected;

    /**
     * Kinds 1 to 5 register the listener with second argument 10, 16, 17, 19 or 22; any other
     * kind, 0 included, uses 4, so kind 3 gets 17. Every branch assigns lock because a final field
     * must be set on each constructor path.
     */
    public BaseInjectedActivity(int kind) {
        this.$kind = kind;
        switch (kind) {
            case 1:
                this.lock = new Object();
                this.hasInjected = false;
                addOnContextAvailableListener(new androidx.appcompat.app.j_2(this, 10));
                break;
            case 2:
                this.lock = new Object();
                this.hasInjected = false;
                addOnContextAvailableListener(new androidx.appcompat.app.j_2(this, 16));
                break;
            case 3:
                this.lock = new Object();
                this.hasInjected = false;
                addOnContextAvailableListener(new androidx.appcompat.app.j_2(this, 17));
                break;
            case 4:
                this.lock = new Object();
                this.hasInjected = false;
                addOnContextAvailableListener(new androidx.appcompat.app.j_2(this, 19));
                break;
            case 5:
                this.lock = new Object();
                this.hasInjected = false;
                addOnContextAvailableListener(new androidx.appcompat.app.j_2(this, 22));
                break;
            default:
                this.lock = new Object();
                this.hasInjected = false;
                addOnContextAvailableListener(new androidx.appcompat.app.j_2(this, 4));
                break;
        }
    }

    /**
     * Double-checked creation: the unlocked read skips the lock once the manager exists, and the
     * second read under the lock stops two threads that both saw null from building two managers.
     */
    private final ComponentManager buildComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                try {
                    if (this.componentManager == null) {
                        this.componentManager = new ComponentManager(this);
                    }
                } finally {
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Same double-checked creation as buildComponent, used for kind 4; both write the same field,
     * so the activity still holds one manager.
     */
    private final ComponentManager buildComponentSecond() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                try {
                    if (this.componentManager == null) {
                        this.componentManager = new ComponentManager(this);
                    }
                } finally {
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Every kind returns the generated component of the lazily built manager, so a call before
     * onCreate creates that manager here.
     */
    @Override // callbacks.GeneratedComponentOwner
    public final Object generatedComponent() {
        switch (this.$kind) {
            case 0:
                return getComponent().generatedComponent();
            case 1:
                return getComponent().generatedComponent();
            case 2:
                return getComponent().generatedComponent();
            case 3:
                return getComponent().generatedComponent();
            case 4:
                return getComponent().generatedComponent();
            default:
                return getComponent().generatedComponent();
        }
    }

    /** The manager of this screen's component, which the hosted Hilt fragments build theirs from. */
    @Override
    public final Object componentManager() {
        return getComponent();
    }

    /**
     * Every kind wraps the superclass default factory through ViewModelFactoryHelpers; the
     * superclass factory is fetched again on each call.
     */
    @Override
    public final l1_2 getDefaultViewModelProviderFactory() {
        switch (this.$kind) {
            case 0:
                return ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Returns the single manager for this activity and creates it on first use; kinds 0, 1, 2 and
     * the default inline the double-checked creation, while 3 and 4 delegate with the same
     * outcome.
     */
    public final ComponentManager getComponent() {
        switch (this.$kind) {
            case 0:
                // The first check without the lock keeps later calls lock-free once the manager
                // exists.
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        try {
                            // Re-checked under the lock because another thread may have created
                            // the manager between the first check and acquiring the lock.
                            if (this.componentManager == null) {
                                this.componentManager = new ComponentManager(this);
                            }
                        } finally {
                        }
                    }
                }
                // This volatile read returns the manager that this thread or another one
                // published.
                return this.componentManager;
            case 1:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        try {
                            if (this.componentManager == null) {
                                this.componentManager = new ComponentManager(this);
                            }
                        } finally {
                        }
                    }
                }
                return this.componentManager;
            case 2:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        try {
                            if (this.componentManager == null) {
                                this.componentManager = new ComponentManager(this);
                            }
                        } finally {
                        }
                    }
                }
                return this.componentManager;
            case 3:
                return buildComponent();
            case 4:
                return buildComponentSecond();
            default:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        try {
                            if (this.componentManager == null) {
                                this.componentManager = new ComponentManager(this);
                            }
                        } finally {
                        }
                    }
                }
                return this.componentManager;
        }
    }

    /**
     * The same order holds for every kind: superclass onCreate first, then inject on the shared
     * manager, which getComponent builds if needed.
     */
    @Override
    public void onCreate(Bundle bundle) {
        switch (this.$kind) {
            case 0:
                super.onCreate(bundle);
                getComponent().inject();
                break;
            case 1:
                super.onCreate(bundle);
                getComponent().inject();
                break;
            case 2:
                super.onCreate(bundle);
                getComponent().inject();
                break;
            case 3:
                super.onCreate(bundle);
                getComponent().inject();
                break;
            case 4:
                super.onCreate(bundle);
                getComponent().inject();
                break;
            default:
                super.onCreate(bundle);
                getComponent().inject();
                break;
        }
    }

    /**
     * Superclass onDestroy runs before the manager is released; getComponent builds a manager if
     * none exists yet, so release always has a target.
     */
    @Override
    public void onDestroy() {
        switch (this.$kind) {
            case 0:
                super.onDestroy();
                getComponent().release();
                break;
            case 1:
                super.onDestroy();
                getComponent().release();
                break;
            case 2:
                super.onDestroy();
                getComponent().release();
                break;
            case 3:
                super.onDestroy();
                getComponent().release();
                break;
            case 4:
                super.onDestroy();
                getComponent().release();
                break;
            default:
                super.onDestroy();
                getComponent().release();
                break;
        }
    }
}
