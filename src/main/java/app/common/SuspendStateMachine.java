/*
 * Keeps the locals of the suspending function a_2.a, such as key, cache, index and options, while
 * that function is suspended. On resume it stores the incoming result, marks flags and calls a_2.a
 * again with its owner, a null middle argument and this object, so the function continues from the
 * saved fields.
 */
package app.common;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;

import app.coroutine6.CoroutineContinuation;

import app.lazy.ResultContinuation;

public final class SuspendStateMachine extends CoroutineContinuation {
    public androidx.appcompat.widget.a_2 viewModel;
    public ResultContinuation options;
    public String key;
    public LinkedHashMap cache;
    public int index;
    public int flags;
    public Object result;
    public final androidx.appcompat.widget.a_2 owner;

    public SuspendStateMachine(androidx.appcompat.widget.a_2 owner, Continuation coroutineCompletion) {
        super(coroutineCompletion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of flags tells a_2.a that this is a resumed call rather than a
        // fresh one.
        this.flags |= Integer.MIN_VALUE;
        return androidx.appcompat.widget.a_2.a(this.owner, null, this);
    }
}
