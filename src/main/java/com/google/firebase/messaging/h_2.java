/*
 * Continuation that passes the finished task through unchanged unless its Integer result is
 * exactly 402; a null result fails the unboxing.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import app.async.Continuation;
import app.async.Task;
import app.threading.MainThreadExecutor;

public final class h_2 implements Continuation {

    public final Context X;
    public final Intent Y;
    public final boolean Z;

    public h_2(Context context, Intent intent, boolean foreground) {
        this.X = context;
        this.Y = intent;
        this.Z = foreground;
    }

    @Override
    public final Object then(Task task) {
        if (((Integer) task.getResult()).intValue() != 402) {
            return task;
        }
        // For 402, the task from j_2.a is continued with i_2 type 0, whose then returns 403
        // whatever the outcome of j_2.a.
        return j_2.a(this.X, this.Y, this.Z).continueWith(new MainThreadExecutor(1), new i_2(0));
    }
}
