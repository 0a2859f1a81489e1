package net.dalnora.app.ui.share;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Loads {@link ShareAddFragment}'s contact suggestions behind the contacts permission: asks for
 * the permission when it is missing and routes the answer to the page's granted, denied or
 * never-ask handler.
 */
final class ShareAddFragmentPermissions {

    private static final int REQUEST_SETUP_CONTACTS = 21;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS};

    private ShareAddFragmentPermissions() {
    }

    /** Loads the contacts now when the permission is held, else asks for it. */
    static void setupContactsWithPermissionCheck(ShareAddFragment target) {
        if (target.getContext() != null && ContextCompat.checkSelfPermission(target.getContext(), PERMISSIONS[0])
                == PackageManager.PERMISSION_GRANTED) {
            target.setupContacts();
        } else {
            target.requestPermissions(PERMISSIONS, REQUEST_SETUP_CONTACTS);
        }
    }

    /** Hands the answer to a request made by {@link #setupContactsWithPermissionCheck} to the page. */
    static void onRequestPermissionsResult(ShareAddFragment target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_SETUP_CONTACTS) {
            return;
        }
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            target.setupContacts();
        } else if (!target.shouldShowRequestPermissionRationale(PERMISSIONS[0])) {
            target.showPermissionNeverAsk();
        } else {
            target.showPermissionDenied();
        }
    }
}
