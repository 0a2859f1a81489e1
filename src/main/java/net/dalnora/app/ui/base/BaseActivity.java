package net.dalnora.app.ui.base;

import android.os.Bundle;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import net.dalnora.model.model.DalnoraManager;

/**
 * Base of the older screens built on the item model: the model and the event bus are injected
 * before the screen is created, and a screen with {@code @Subscribe} methods receives events
 * while it is started.
 */
public abstract class BaseActivity extends BaseActivity2 {

    /** Log tag of the screen: its class's simple name. */
    protected final String TAG = getClass().getSimpleName();

    @Inject
    protected DalnoraManager dalnoraManager;

    @Inject
    protected EventBus eventBus;

    /** True from onResume to onPause. */
    private boolean activityResumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so restored fragments already find the model.
        AndroidInjection.inject(this);
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    /** Where a screen takes what the injector does not give it; called right after injection. */
    protected void injectDependencies() {
    }

    /** A screen with the app's navigation drawer says so; the others have none. */
    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityResumed = true;
    }

    @Override
    protected void onPause() {
        activityResumed = false;
        super.onPause();
    }

    /**
     * True while the screen is resumed: from onResume, so also in onResumeFragments, until
     * onPause. A dialog fragment can be shown then.
     */
    protected boolean isActivityResumed() {
        return activityResumed;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!eventBus.isRegistered(this)) {
            try {
                eventBus.register(this);
            } catch (EventBusException e) {
                // Thrown for screens without @Subscribe methods: they take no events.
            }
        }
    }

    @Override
    protected void onStop() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onStop();
    }

    /** Shows the up arrow on the action bar; call after setSupportActionBar. Up goes back. */
    protected void setupActionBar() {
        setupToolbar();
    }

    /**
     * Same as {@link #setupActionBar()}: up goes back as the system back action does, so it leaves
     * the fragment on top of the back stack first.
     */
    protected void setupNavigation() {
        setupToolbar();
    }

    /** Finishes the screen with this result code for the screen that started it. */
    protected void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    /** The screen's content view, for snackbars. */
    protected View getContentLayout() {
        return findViewById(android.R.id.content);
    }
}
