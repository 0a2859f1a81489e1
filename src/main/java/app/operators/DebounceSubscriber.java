/*
 * Debounces upstream values. Each onNext stores the newest value in the shared DebounceState and
 * schedules an EmitTask 10 seconds later; only the task whose index still matches the state emits.
 * onCompleted flushes a pending value at once, or leaves completion to an emission already
 * running, while onError forwards the error and invalidates pending tasks.
 */
package app.operators;

import java.util.concurrent.TimeUnit;

import app.ui.screens.ScreenHelpers;

import rx.Scheduler;
import rx.Subscriber;

import rx.subscriptions.CompositeSubscription;

public final class DebounceSubscriber extends Subscriber {
    public final CompositeSubscription serial;
    public final Scheduler scheduler;
    public final SwitchingSubscriber downstream;
    public final DebounceState state;
    /**
     * Refers to this subscriber; EmitTask reads it to report a failed emission against it.
     */
    public final DebounceSubscriber self;

    public DebounceSubscriber(DebounceOperator parent, Subscriber child, CompositeSubscription serial, Scheduler scheduler, SwitchingSubscriber downstream) {
        // Shares child's subscription list, so unsubscribing either one unsubscribes both.
        super(child,true);
        this.serial=serial;
        this.scheduler = scheduler;
        this.downstream = downstream;
        this.state=new DebounceState();
        this.self=this;


    }

    @Override
    public final void onCompleted() {
        DebounceState state = this.state;
        SwitchingSubscriber downstream = this.downstream;

        Object myValue;
        boolean myFlag;
        synchronized(state) {
            // An EmitTask is emitting right now; setting done makes that task complete downstream
            // after its onNext returns.
            if (state.emitting) {
                state.done = true;
                return;
            } else {
                myValue = state.value;
                myFlag = state.hasValue;
                state.value = null;
                state.hasValue = false;
                // emitting stays true from here, so EmitTasks scheduled earlier return without
                // emitting.
                state.emitting = true;
            }
        }

        if(myFlag) {
            try {
                downstream.onNext(myValue);
            } catch (Throwable ex) {
                ScreenHelpers.reportErrorWithValue(ex, this, myValue);
                return;
            }
        }
        downstream.onCompleted();
    }


    @Override
    public final void onStart() {
        // Requests everything from upstream; the output is paced by the timer instead.
        this.request(Long.MAX_VALUE);
    }

    @Override
    public final void onError(Throwable e) {
        downstream.onError(e);
        this.unsubscribe();

        DebounceState state = this.state;

        synchronized(state) {
            // Bumping index makes every already scheduled EmitTask see a stale index and drop the
            // value.
            state.index++;
            state.value = null;
            state.hasValue = false;
        }
    }

    @Override
    public final void onNext(Object v) {
        DebounceState state = this.state;
        int idx;
        synchronized(state) {
            state.value = v;
            state.hasValue = true;
            // Example: values A and B arriving within 10 seconds get indexes 1 and 2; A's task
            // finds index 2 and returns, so only B is emitted.
            state.index++;
            idx=state.index;
        }

        EmitTask task=new EmitTask(this,idx);
        serial.clear();
        serial.add(scheduler.schedule(task,10L, TimeUnit.SECONDS));

    }
}
