/*
 * Suspend lambda that writes or deletes one value through the datasource's transactions: kind 0
 * calls writeObject, and any other kind calls deleteObject, each with the value captured at
 * construction. invoke builds a fresh copy with create, carrying the datasource, value and kind
 * over, then runs the copy's invokeSuspend with unit. Neither path suspends, so both methods
 * return unit once the call on transactions returns, and any exception it throws propagates to the
 * caller.
 */
package app.datasource;

import app.compat2.IntrinsicsUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutine6.ArityContinuationLambda;
import kotlin.coroutines.Continuation;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;

import net.dalnora.model.db.datasource.RealmDataSource;

public final class DatasourceSuspendLambda extends ArityContinuationLambda implements BinaryFunction
{
    public final int kind;
    public final RealmDataSource datasource;
    public final Object value;

    public DatasourceSuspendLambda(RealmDataSource datasource, Object value, Continuation continuation, int kind)
    {
        super(2, continuation);
        this.kind = kind;
        this.datasource = datasource;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        int kind = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        switch (kind)
        {
            case 0:
            {
                // The body runs on the copy, not on this instance, and the copy's own return value
                // is ignored in favour of unit.
                DatasourceSuspendLambda continuationAccess = (DatasourceSuspendLambda) this.create(coroutineScope, continuation);
                UnitValue unit = UnitValue.unit;
                continuationAccess.invokeSuspend(unit);
                return unit;
            }
            default:
            {
                DatasourceSuspendLambda continuationAccess = (DatasourceSuspendLambda) this.create(coroutineScope, continuation);
                UnitValue unit = UnitValue.unit;
                continuationAccess.invokeSuspend(unit);
                return unit;
            }
        }
    }

    /**
     * The value parameter is unused; the copy takes this lambda's captured value instead.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation)
    {
        switch (this.kind)
        {
            case 0:
            {
                Object value2 = this.value;
                return new DatasourceSuspendLambda(this.datasource, value2, continuation, 0);
            }
            default:
            {
                Object value2 = this.value;
                return new DatasourceSuspendLambda(this.datasource, value2, continuation, 1);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        switch (this.kind)
        {
            case 0:
            {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed result is rethrown before the datasource is touched.
                IntrinsicsUtils.throwIfFailure(result);
                this.datasource.transactions.writeObject(this.value);
                break;
            }
            default:
            {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(result);
                // Same steps as kind 0, but the captured value goes to deleteObject.
                this.datasource.transactions.deleteObject(this.value);
                break;
            }
        }
        return UnitValue.unit;
    }
}
