/*
 * Continuation for AppUtils.fetchFirstValidResult. store keeps a ScanScope across a suspension,
 * while result and label hold the resumed value and the resume point. invokeSuspend re-enters that
 * function with this object.
 */
package app.storage.coroutines;

import app.gesture2.ScanScope;

import app.coroutine6.CoroutineContinuation;

import app.util2.AppUtils;

import kotlin.coroutines.Continuation;

public final class StorageContinuation extends CoroutineContinuation {

    public Object result;
    public int label;
    public ScanScope store;

    public StorageContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Marks this continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;

        return AppUtils.fetchFirstValidResult(null, this);
    }
}
