/*
 * Observable state for one runtime permission in an activity: status holds the current granted or
 * denied value, and requestLaunched holds a flag that starts false. currentStatus computes the
 * value fresh on each call and consults the lazily built request tracker only when the permission
 * is not granted.
 */
package app.permissions;

import android.app.Activity;

import androidx.compose.runtime.a1_2;

import androidx.compose.runtime.t_2;

import androidx.datastore.preferences.protobuf.j1_2;

import app.activityresult.LauncherBase;

import app.guide.actions.PermissionDeniedType;

import app.lazy.LazyValue;

import app.permission3.PermissionRequestTracker;

public final class SinglePermissionState {

    public final LazyValue requestTracker;
    public final Activity activity;
    public LauncherBase launcher;
    public final String permission;

    public final a1_2 requestLaunched;

    public final a1_2 status;

    public SinglePermissionState(String str, Activity activity) {
        this.permission = str;
        this.activity = activity;
        this.requestTracker = j1_2.B(new PermissionInitTask(this, 0));
        // requestTracker must already be assigned here, because currentStatus reads it whenever
        // the permission is denied.
        this.status = t_2.C(currentStatus());
        this.requestLaunched = t_2.C(Boolean.FALSE);
    }

    public final PermissionState currentStatus() {
        if (com.bumptech.glide.d_2.z(this.activity, this.permission)) {
            return GrantedPermissionStatus.INSTANCE;
        }
        return new DeniedPermissionStatus(((PermissionRequestTracker) this.requestTracker.getValue()).isPermissionRequested(this.permission) ? this.activity.shouldShowRequestPermissionRationale(this.permission) ? PermissionDeniedType.ShouldShowRationale : PermissionDeniedType.SettingsOnly : PermissionDeniedType.Normal);
    }
}
