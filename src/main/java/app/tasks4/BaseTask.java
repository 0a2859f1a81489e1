package app.tasks4;

import android.util.Log;

import com.google.android.gms.internal.measurement.b5_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * call() runs execute() and logs any Exception it throws at ERROR level, then returns null. A
 * Future for a subclass therefore does not see a failure from execute().
 */
public abstract class BaseTask implements Callable<Object> {

    public final String tag;

    public BaseTask(int variant) {
        tag = getClass().getName();
    }

    @Override
    public Object call() throws InterruptedException, ExecutionException {
        try {
            execute();
        } catch (Exception e) {
            String msg = "Exception in execute(): " + e.getMessage();
            b5_2.E(Log.ERROR, tag, e, msg);
        }

        return null;
    }

    public abstract void execute()
            throws InterruptedException, ExecutionException;
}
