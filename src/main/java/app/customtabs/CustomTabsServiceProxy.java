/*
 * Binder proxy that forwards custom tabs service calls to the remote binder it holds.
 */
package app.customtabs;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CustomTabsServiceProxy implements ICustomTabsService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Sends the interface token and a long 0 as transaction 2 with flag 0, so the call waits for
     * the reply. It rethrows any remote exception and maps a nonzero reply int to true. Both
     * parcels are recycled even on failure.
     */
    public final boolean queryBoolean() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            obtain.writeLong(0);
            this.remote.transact(2, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readInt() != 0;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
