/*
 * Retained holder for an activity-retained component and its state holder. Its x override fetches
 * the retained lifecycle set through the component's entry point and calls checkEmpty on it.
 */
package app.di;

import androidx.lifecycle.i1_2;

import component.ActivityRetainedComponentImpl;

import retained.RetainedStateHolder;

import ui.UiHelpers;

import viewmodel.MainThreadCheckedSet;

public final class ActivityRetainedViewModel extends i1_2 {

    /**
     * Source of the entry point that x unwraps.
     */
    public final ActivityRetainedComponentImpl component;
    public final RetainedStateHolder stateHolder;

    public ActivityRetainedViewModel(ActivityRetainedComponentImpl component, RetainedStateHolder stateHolder) {
        this.component = component;
        this.stateHolder = stateHolder;
    }

    @Override
    public final void x() {
        ((MainThreadCheckedSet) ((ActivityRetainedComponentImpl) UiHelpers.unwrapComponent(this.component, RetainedLifecycleEntryPoint.class)).retainedLifecycleProvider.get()).checkEmpty();
    }
}
