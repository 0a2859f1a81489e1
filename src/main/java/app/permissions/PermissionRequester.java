/*
 * Tracks a list of runtime permissions for one activity and launches the request for them.
 * updateStatuses clears the launched flag and maps each permission to granted or to a denial kind;
 * for the denial kind it asks the lazily built request tracker whether the permission was
 * requested before. requestPermissions needs a launcher assigned first, and it sends either a
 * settings action or a request for the whole list.
 */
package app.permissions;

import android.app.Activity;

import androidx.compose.runtime.a1_2;

import androidx.compose.runtime.t_2;

import androidx.datastore.preferences.protobuf.j1_2;

import app.activityresult.LauncherBase;

import app.denials.PermissionDenials;

import app.dispatch2.PermissionStateMap;

import app.guide.actions.PermissionDeniedType;

import app.lazy.LazyValue;

import app.permission3.PermissionRequestTracker;

import app.ui.util.DalnoraUiUtilsKt;

import requests.PermissionRequestAction;

import requests.PermissionSettingsAction;

import java.util.List;

public final class PermissionRequester {

    public final LazyValue requestTracker;
    public final Activity activity;
    public final PermissionStateMap grantedPermissions;
    public LauncherBase launcher;
    public final PermissionStateMap permissionsView;
    public final List permissions;

    public final a1_2 requestLaunched;

    public PermissionRequester(List list, Activity activity) {
        this.permissions = list;
        this.activity = activity;
        this.requestTracker = j1_2.B(new PermissionRequestTask(this, 1));
        PermissionStateMap permissionStateMap = new PermissionStateMap();
        this.grantedPermissions = permissionStateMap;
        // Both fields reference the same map, so writes through grantedPermissions are seen
        // through permissionsView.
        this.permissionsView = permissionStateMap;
        this.requestLaunched = t_2.C(Boolean.FALSE);
        // Statuses are filled during construction, so the map holds an entry for every permission
        // before any request is made.
        updateStatuses();
    }

    public final void requestPermissions() {
        LauncherBase launcherBase = this.launcher;
        if (launcherBase == null) {
            throw new IllegalStateException("ActivityResultLauncher cannot be null");
        }
        this.requestLaunched.setValue(Boolean.TRUE);
        if (DalnoraUiUtilsKt.hasValuesOtherThanDefault(this.grantedPermissions)) {
            throw new IllegalStateException("Permissions are already granted.");
        }
        // A first denial of kind SettingsOnly launches the settings action; any other case
        // requests the whole permission list in one launch.
        launcherBase.launch(PermissionDenials.firstDeniedType(this.grantedPermissions.values()) == PermissionDeniedType.SettingsOnly ? PermissionSettingsAction.INSTANCE : new PermissionRequestAction(this.permissions));
    }

    public final void updateStatuses() {
        this.requestLaunched.setValue(Boolean.FALSE);
        for (String str : (List<String>) this.permissions) {
            if (com.bumptech.glide.d_2.z(this.activity, str)) {
                this.grantedPermissions.put(str, GrantedPermissionStatus.INSTANCE);
            } else {
                // A permission never requested gives Normal; one requested with a rationale
                // allowed gives ShouldShowRationale; one requested without a rationale gives
                // SettingsOnly.
                PermissionDeniedType permissionDeniedType = ((PermissionRequestTracker) this.requestTracker.getValue()).isPermissionRequested(str) ? this.activity.shouldShowRequestPermissionRationale(str) ? PermissionDeniedType.ShouldShowRationale : PermissionDeniedType.SettingsOnly : PermissionDeniedType.Normal;
                this.grantedPermissions.put(str, new DeniedPermissionStatus(permissionDeniedType));
            }
        }
    }
}
