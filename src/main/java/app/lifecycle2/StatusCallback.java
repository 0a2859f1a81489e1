package app.lifecycle2;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

/** Binder interface that receives a Status. */
public interface StatusCallback extends IInterface {
    /**
     * Receives the outcome as a single Status object.
     */
    void onResult(Status status);
}
