// Copies of library internals that no code of the program calls, moved out of SwitchSettingsSupplier; left out of the build.
// Moved unchanged from addflow/SwitchSettingsSupplier.java (cases of the switch on kind in invoke()): kind 6 (a BLE
// scanner library's helper), kind 9 (the in-app review library's manager internals, e_2/b_2) and kinds 17-18 (a crash
// reporting library's session data store files; datastore.DataStoreFiles and session.Validation exist nowhere in the
// tree). Files construct SwitchSettingsSupplier only with kinds 0, 20 and 21.

package addflow;

import android.content.Context;

import java.io.File;

import datastore.DataStoreFiles;
import session.Validation;

final class SwitchSettingsSupplierLibraryCopies {
    final int kind = 0;
    final Context context = null;

    final Object invoke() {
        switch (this.kind) {
            case 6: {
                Context context = this.context;
                return no.nordicsemi.android.support.v18.scanner.b_2.o(context);
            }
            case 9: {
                Object target = this.context;
                // The application context is preferred, so the manager does not hold an Activity.
                // this.context is used only when that is null.
                Context safeContext = ((Context) target).getApplicationContext();
                if (safeContext == null) {
                    safeContext = this.context;
                }
                com.google.android.play.core.review.e_2 manager = new com.google.android.play.core.review.e_2(safeContext);
                com.google.android.play.core.review.b_2 reviewManager = new com.google.android.play.core.review.b_2(manager);
                return reviewManager;
            }
            case 17: {
                String path = "firebaseSessions/sessionConfigsDataStore.data";
                // Kinds 17 and 18 resolve two different data store files. Each file goes through
                // Validation.check before it is returned.
                File dataStoreFile = DataStoreFiles.getDataStoreFile(this.context, path);
                Validation.check(dataStoreFile);
                return dataStoreFile;
            }
            case 18: {
                String path = "firebaseSessions/sessionDataStore.data";
                File dataStoreFile = DataStoreFiles.getDataStoreFile(this.context, path);
                Validation.check(dataStoreFile);
                return dataStoreFile;
            }
        }
        return null;
    }
}
