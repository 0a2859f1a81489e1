/*
 * Suspension frame for the notifier's createNotification. On resume it stores the incoming value,
 * sets the label's sign bit and calls createNotification again, passing itself as the frame.
 */
package app.notification;

import app.coroutine6.CoroutineContinuation;

public final class BatterySaverContinuation extends CoroutineContinuation {

    public Object result;

    public int label;

    public final ForegroundServiceNotifier notifier;

    public BatterySaverContinuation(ForegroundServiceNotifier notifier, CoroutineContinuation completion) {
        super(completion);
        this.notifier = notifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.notifier.createNotification(this);
    }
}
