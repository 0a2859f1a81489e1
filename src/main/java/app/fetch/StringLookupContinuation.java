/*
 * Holds the progress of a suspended TaskDispatcher.fetchRingtoneFile call. On resume it records
 * the result, marks its label and calls fetchRingtoneFile again with itself. It then converts the
 * finished String into a FaceRingtoneFilePath.
 */
package app.fetch;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutine6.CoroutineContinuation;
import app.core.TaskDispatcher;

import face.customize.FaceId;
import face.customize.FaceRingtoneFilePath;

public final class StringLookupContinuation extends CoroutineContinuation {
    public FaceId call;
    public int label;
    public Object result;

    public final TaskDispatcher owner;

    public StringLookupContinuation(TaskDispatcher serviceCallTracker, CoroutineContinuation c) {
        super(c);
        owner = serviceCallTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Flags the call as resumed before re-entering the owner.
        label = label | Integer.MIN_VALUE;
        Object fetchRingtoneFile = owner.fetchRingtoneFile(null, this);
        // A suspension marker is returned untouched so the outer caller stays suspended.
        if (fetchRingtoneFile == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchRingtoneFile;
        }
        String str = (String) fetchRingtoneFile;
        // A finished result is a String or null. A non-null String is wrapped in
        // FaceRingtoneFilePath, and null passes through as null.
        return str != null ? new FaceRingtoneFilePath(str) : null;
    }
}
