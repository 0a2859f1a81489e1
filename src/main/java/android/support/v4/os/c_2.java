/*
 * Binder-side receiver that passes incoming result transactions to a ResultReceiver. The
 * constructor attaches this object under the descriptor string. onTransact unmarshals code 1 into
 * a result code and an optional Bundle and calls T, which either posts delivery to the receiver's
 * Handler through d_2 or calls onReceiveResult directly on the calling thread.
 */
package android.support.v4.os;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class c_2 extends Binder implements IResultReceiver {

    public final ResultReceiver h;

    public c_2(ResultReceiver receiver) {

        this.h = receiver;
        attachInterface(this, IResultReceiver.a);

    }

    @Override
    public final void T(int resultCode, Bundle resultData) {
        ResultReceiver resultReceiver = this.h;
        Handler handler = resultReceiver.mHandler;
        if (handler != null) {
            handler.post(new d_2(resultReceiver, resultCode, resultData, 0));
        } else {
            resultReceiver.onReceiveResult(resultCode, resultData);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    static {
        i = 0;
    }

    public static final int i;

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {

        // Codes 1 through 16777215 are the user-call range, so their parcels must start with this
        // interface's token; enforceInterface throws on a mismatch.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface(IResultReceiver.a);
        }

        // Answers the binder interface-descriptor query by writing the descriptor string into the
        // reply.
        if (i == 1598968902) {
            parcel2.writeString(IResultReceiver.a);
            return true;
        }
        if (i != 1) {
            return super.onTransact(i, parcel, parcel2, i2);
        }
        // Wire layout for code 1 is the result code, then a flag int where zero means no Bundle
        // follows.
        int readInt = parcel.readInt();

        Parcelable.Creator<Bundle> CREATOR = Bundle.CREATOR;
        Bundle bundle = parcel.readInt() != 0 ? CREATOR.createFromParcel(parcel) : null;
        T(readInt, bundle);
        return true;
    }
}
