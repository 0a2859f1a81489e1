// A copy of androidx.core's IResultReceiver (members renamed) that no code in the build calls; left out of the build,
// because in the build it would stand in for the library's own interface of the same name.
package android.support.v4.os;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {

    /**
     * Binder interface descriptor; c_2 registers it, enforces it on incoming parcels and returns
     * it on request.
     */
    String a = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void T(int resultCode, Bundle resultData) throws RemoteException;

}
