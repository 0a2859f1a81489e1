/*
 * Abstract dialog base that wires dependency injection for HibernationWarningDialog. On attach,
 * through F or G, it wraps the host context once in a FragmentContextWrapper. It then fills four
 * fields of the subclass from the AppComponent reached through c(). r() hands out that wrapper in
 * place of the raw context, and M clones the layout inflater around a fresh wrapper so inflated
 * views see it. d() wraps the default view-model factory.
 */
package app.hibernation2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.s;
import androidx.lifecycle.l1_2;

import net.dalnora.app.R;

import com.google.android.gms.internal.measurement.g4_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics3.OutOfRangeAnalytics;
import app.component.AppComponent;
import component.FragmentComponentImpl;
import app.hibernation.HibernationCheckScheduler;
import app.notification.PermissionAlertHandler;

import app.di.FragmentComponentManager;
import app.di.FragmentContextWrapper;

import app.compat2.ViewModelFactoryHelpers;

public abstract class BaseHibernationDialog extends s implements gk.c_2
{
    public FragmentContextWrapper componentManager;
    public volatile FragmentComponentManager componentHolder;
    /**
     * Holds the result of g4_2.L on the host context. When the host context is gone, r() still
     * returns the wrapper only if this is true.
     */
    public boolean contextRetained;
    public final Object lock;
    /**
     * Set before the fields are assigned, so repeated attach calls inject at most once.
     */
    public boolean injected;
    
    public BaseHibernationDialog() {
        // DialogFragment's own constructor sets up its handler and listeners; the layout is inflated in I.
        super();
        contextRetained = false;
        lock = new Object();
        injected = false;
    }
    
    public final void ensureComponentManager() {
        if (componentManager == null) {
            // Uses super.r() rather than r() because the override calls back into this method
            // while componentManager is still null, which would recurse without end.
            final Context context = super.r();
            this.componentManager = new FragmentContextWrapper(context, this);
            this.contextRetained = g4_2.L(super.r());
        }
    }
    
    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            final Object injector = this.c();
            // Only HibernationWarningDialog is supported; any other subclass fails this cast with
            // ClassCastException.
            final HibernationWarningDialog dialog = (HibernationWarningDialog)this;
            final AppComponent appComponent = ((FragmentComponentImpl)injector).appComponent;
            dialog.appHibernationEventsLogger = new OutOfRangeAnalytics((FirebaseAnalytics)appComponent.firebaseAnalyticsProvider.get(), 0);
            dialog.appHibernationChecker = (HibernationCheckScheduler)appComponent.hibernationCheckSchedulerProvider.get();
            dialog.screenViewTracker = appComponent.createFirebaseAnalyticsWrapper();
            dialog.permissionSettingsNotificationPresenter = (PermissionAlertHandler)appComponent.permissionAlertHandler.get();
        }
    }
    
    @Override
    public final void F(final Activity activity) {
        L0 = true;
        final FragmentContextWrapper componentManager = this.componentManager;
        // The check passes only when no wrapper exists yet or when the wrapper's unwrapped context
        // is this same activity, compared by identity.
        ra.g_2.y(componentManager == null || FragmentComponentManager.unwrapContext(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }
    
    @Override
    public final void G(final Context context) {
        super.G(context);
        ensureComponentManager();
        injectIfNeeded();
    }
    
    // The dialog's content view, as DialogFragment(contentLayoutId) inflates it.
    @Override
    public View I(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        // attachToRoot is false, so container only supplies layout parameters and the view is not
        // added to it here.
        return inflater.inflate(R.layout.dialog_hibernation_warning, container, false);
    }

    @Override
    public final LayoutInflater M(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.M(bundle);
        // Views inflated through the clone get a FragmentContextWrapper bound to this dialog as
        // their context.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }
    
    // Creates the component holder lazily, guarded by double-checked locking.
    @Override
    public final Object c() {
        // componentHolder is volatile, so the unlocked read sees a fully built holder. The second
        // check inside the lock stops two threads from both creating one.
        if (this.componentHolder == null) {
            final Object o = this.lock;
            synchronized (o) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.getValue();
    }
    
    @Override
    public final l1_2 d() {
        return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, super.d());
    }
    
    @Override
    public final Context r() {
        if (super.r() == null && !this.contextRetained) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }
}
