/*
 * A Callable whose call does one of two jobs, chosen by kind. With kind 0, target wraps a
 * WorkDatabase, and call hands out the next job-scheduler id from the preference store, keeping it
 * between 0 and maxId. Any other kind treats target as a LottieAnimationView and returns the
 * loader result for maxId and the view's context. It passes an extra argument built from that
 * context only when the view's flag is set.
 */
package app.work;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import app.adapter.TaggedDispatcher2;
import androidx.work.impl.model.Preference;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int kind;
    public final Object target;
    public final int maxId;

    public TaskCallable(Object workDatabase, int maxId, int kind) {
        this.kind = kind;
        this.target = workDatabase;
        this.maxId = maxId;
    }

    @Override
    public final Object call() {
        switch (kind) {
            default:
                LottieAnimationView animationView = (LottieAnimationView) this.target;
                if (animationView.w0) {
                    Context context = animationView.getContext();
                    return com.airbnb.lottie.p_2.f(this.maxId, context, com.airbnb.lottie.p_2.k(context, this.maxId));
                }
                return com.airbnb.lottie.p_2.f(this.maxId, animationView.getContext(), null);
            case 0:
                WorkDatabase workDatabase = (WorkDatabase) ((TaggedDispatcher2) target).target;
                Long stored = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id");
                int result = 0;
                int id;
                // A missing preference counts as 0, so the first call returns 0 and stores 1.
                if (stored != null) {
                    id = (int) stored.longValue();
                } else {
                    id = 0;
                }
                // Store the following id, wrapping around at Integer.MAX_VALUE
                int nextId = id == Integer.MAX_VALUE ? 0 : id + 1;
                workDatabase.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", (long) nextId));
                // With maxId 100, a stored 7 returns 7 and leaves 8 stored. A stored 150 returns 0
                // and stores 1, overwriting the 151 written just before.
                if (id >= 0 && id <= this.maxId) {
                    result = id;
                } else {
                    // Out of range: hand out 0 and continue from 1
                    workDatabase.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", (long) 1));
                }
                return result;
        }
    }
}
