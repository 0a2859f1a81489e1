/*
 * Suspend lambda of two arguments whose kind chooses between handling a seen-check result (kind 0)
 * and a movement-check result (any other kind). invoke does not run this instance's body directly.
 * Instead, create builds a fresh lambda with the same session and controller and stores the first
 * argument in checkResult. invokeSuspend then checks the resume value, logs the result to the
 * session, completes the controller with null and maps the result to a CheckResult.
 */
package outofrange;

import app.compat2.IntrinsicsUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutine6.ArityContinuationLambda;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;
import kotlin.coroutines.Continuation;
import jobs.Cancellable;
import jobs.CancellableController;

/**
 * Logs a seen or movement check result, completes the controller and maps the result to an
 * out-of-range decision.
 */
public final class CheckResultLambda extends ArityContinuationLambda implements BinaryFunction {
    /**
     * Only create fills this, and only on the new instance, so the lambda used as a factory keeps
     * it null.
     */
    public Object checkResult;
    /**
     * create passes only 0 or 1, so any non-zero kind on the original produces copies with kind 1.
     */
    public final int kind;
    public final OutOfRangeSession session;
    public final CancellableController controller;

    public CheckResultLambda(OutOfRangeSession outOfRangeSession, CancellableController cancellableController, Continuation continuation, int fn) {
        // Arity 2 matches the two parameters of invoke: the check result and the continuation.
        super(2, continuation);
        this.kind = fn;
        this.session = outOfRangeSession;
        this.controller = cancellableController;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0:
                // The cast to RecomposeScope happens here, so an argument of the wrong type fails
                // before any logging or completion.
                return ((CheckResultLambda) this.create((RecomposeScope) object, (Continuation) object2)).invokeSuspend(UnitValue.unit);
            default:
                return ((CheckResultLambda) this.create((HttpMethod) object, (Continuation) object2)).invokeSuspend(UnitValue.unit);
        }
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                CancellableController cancellableController = this.controller;
                CheckResultLambda checkResultLambda = new CheckResultLambda(this.session, cancellableController, continuation, 0);
                checkResultLambda.checkResult = object;
                return checkResultLambda;
            }
            default: {
                CancellableController cancellableController = this.controller;
                CheckResultLambda checkResultLambda = new CheckResultLambda(this.session, cancellableController, continuation, 1);
                checkResultLambda.checkResult = object;
                return checkResultLambda;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        int kind = this.kind;
        CheckResult notOutOfRange = NoResult.INSTANCE;
        Cancellable cancellable = this.controller;
        OutOfRangeSession outOfRangeSession = this.session;
        switch (kind) {
            case 0: {
                RecomposeScope recomposeScope = (RecomposeScope) this.checkResult;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If IntrinsicsUtils.throwIfFailure throws for the resume value, the log line and
                // the controller completion below are both skipped.
                IntrinsicsUtils.throwIfFailure(object);
                outOfRangeSession.log("Seen check result : " + recomposeScope);
                // The controller is completed whatever the result, even when it maps to NoResult.
                cancellable.complete(null);
                // Only SEEN gives success; any other value, including null, gives
                // NoResult.INSTANCE.
                return recomposeScope == RecomposeScope.SEEN ? Seen.INSTANCE : notOutOfRange;
            }
            default: {
                HttpMethod httpMethod = (HttpMethod) this.checkResult;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(object);
                outOfRangeSession.log("Movement check result : " + httpMethod);
                cancellable.complete(null);
                // Only OVER_THRESHOLD reports out of range, tagged with the Movement trigger;
                // anything else gives NoResult.INSTANCE.
                return httpMethod == HttpMethod.OVER_THRESHOLD ? new IsOutOfRange(OutOfRangeTrigger.Movement) : notOutOfRange;
            }
        }
    }
}
