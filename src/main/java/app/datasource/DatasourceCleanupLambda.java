/*
 * Suspend lambda whose invoke copies itself through create and runs the copy's invokeSuspend with
 * a unit result, so each call runs on a fresh instance. Neither branch of invokeSuspend suspends:
 * kind 0 returns unit after its realm is closed, and the other kind returns the dispatcher's value
 * directly. For kind 0, invoke drops that result and always returns unit.
 */
package app.datasource;

import androidx.lifecycle.j1_2;

import app.compat2.IntrinsicsUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutine6.ArityContinuationLambda;
import kotlin.coroutines.Continuation;
import app.dispatch.TaskDispatcher;
import app.lazy.UnitValue;
import storage.RealmProvider;
import app.support.TaggedDispatcher;
import app.ui.func.BinaryFunction;
import kotlin.io.CloseableKt;

import io.realm.k0_2;

/**
 * Kind 0 opens a realm, runs a TaskDispatcher over source inside it and closes it; any other kind
 * returns what source's TaggedDispatcher yields. create keeps source and kind.
 */
public final class DatasourceCleanupLambda extends ArityContinuationLambda implements BinaryFunction
{
    public final int kind;
    public final j1_2 source;

    public DatasourceCleanupLambda(j1_2 source, Continuation continuation, int kind)
    {
        super(2, continuation);
        this.kind = kind;
        this.source = source;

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
                // The scope argument is not used by create; the copy takes only this lambda's
                // source and kind.
                p1 = this.create(coroutineScope, continuation);
                UnitValue unit = UnitValue.unit;
                ((DatasourceCleanupLambda) p1).invokeSuspend(unit);
                return unit;
            }
            default:
            {
                p1 = this.create(coroutineScope, continuation);
                UnitValue unit = UnitValue.unit;
                // Other kinds pass the copy's result straight through to the caller.
                return ((DatasourceCleanupLambda) p1).invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation)
    {
        switch (this.kind)
        {
            case 0:
            {
                return new DatasourceCleanupLambda(this.source, continuation, 0);
            }
            default:
            {
                return new DatasourceCleanupLambda(this.source, continuation, 1);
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

                // Rethrows a failed resumption result before any realm is opened.
                IntrinsicsUtils.throwIfFailure(result);

                k0_2 realm = RealmProvider.getRealm();

                // On failure the realm is closed through closeFinally while the throwable
                // propagates, so the explicit close below runs only on the success path.
                try
                {
                    realm.a0(new TaskDispatcher(source, 17));
                }
                catch (Throwable tmp)
                {
                    try
                    {
                        throw tmp;
                    }
                    finally
                    {
                        CloseableKt.closeFinally(realm, tmp);
                    }
                }

                realm.close();

                return UnitValue.unit;
            }
            default:
            {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(result);
                // source.m0_3 must be a TaggedDispatcher, or the cast throws ClassCastException.
                return ((TaggedDispatcher) source.m0_3).get();
            }
        }
    }
}
