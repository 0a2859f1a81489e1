/*
 * One small callback class serves several unrelated roles, and the int X picked at construction
 * selects the branch in then and d. In then, X chooses between fixed results (0 gives 403 and 1
 * gives -1), turning a registration Bundle into a token or an IOException (2), and logging whether
 * a crash report was enqueued and deleting its file (any other value). In d, each X from 13 to 28
 * is one migration step on a dynamic object, and the default branch covers every other value.
 * apply, j, b and onFailure do not read X: apply encodes a message to protobuf bytes, j purges
 * stored data, and onFailure does nothing.
 */
package com.google.firebase.messaging;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.internal.w_2;
import com.google.android.gms.tasks.RuntimeExecutionException;

import io.realm.RealmFieldType;
import io.realm.RealmQuery;
import io.realm.j0;
import io.realm.k0_2;
import io.realm.l1_2;
import io.realm.p_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.CancellationException;

import app.async.Continuation;
import app.async.Task;
import app.common.util.StateLabels;
import app.dispatch.SyncPending;
import app.model.Attachment;
import app.model.ContentEntry;
import app.model.Customer;
import app.model.Cursor2;
import app.model.DevicePlacement;
import app.model.DeviceShareRecord;
import app.model.Ellipse;
import app.model.FlagRecord;
import app.model.Message2;
import app.model.Options;
import app.model.PlaceRecord;
import app.model.RealmUpgradeMessage;
import app.model.Schedule;
import app.model.Session;
import app.model.Settings2;
import app.model.SyncRecord;
import app.model.Tag;
import app.model.Toggle;
import app.model.UploadJob;
import app.util2.AppUtils;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.datatransport.Transformer;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import device.FirmwareVersion;
import logging.LogLevel;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import reporting.ReportLogger;
import state.ObjectState;
import text.NumberParser;
import text.StringSearch;
import versions.VersionDefaults;

public final class i_2 implements Continuation, OnFailureListener, Transformer, j0, l1_2 {

    /**
     * Read only by then and d; a value with no explicit case falls to the default branch in both
     * switches.
     */
    public final int X;

    public i_2(int type) {
        this.X = type;
    }

    /**
     * Static helper that does not use X; it returns Build.SOC_MODEL as is.
     */
    public static String b() {
        return Build.SOC_MODEL;
    }

    /**
     * No-op: the exception is neither logged nor rethrown.
     */
    @Override
    public final void onFailure(Exception exc) {
    }

    @Override
    public final Object apply(Object obj) {
        MessagingClientEventExtension envelope = (MessagingClientEventExtension) obj;
        // Encoding goes through the shared encoder r_2.a. If encode throws IOException, the bytes
        // already written are returned, which can be an empty array.
        ProtobufEncoder encoder = r_2.a;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            encoder.encode(envelope, byteArrayOutputStream);
        } catch (IOException unused) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    // Each type value performs one schema migration step on a dynamic object.
    @Override
    public final void d(p_2 realmObject) {
        switch (this.X) {
            case 13: {
                // Copies the binary secret into a string column.
                ObjectState state = realmObject.a;
                ((io.realm.e_2) state.realm).h();
                // The column index is looked up by name before the binary read. If the read throws
                // IllegalArgumentException, realmObject.s is called with the column and BINARY
                // before the same exception propagates.
                long secretColumn = ((io.realm.internal.b0_2) state.row).s("secret");
                byte[] secret;
                try {
                    secret = ((io.realm.internal.b0_2) state.row).z(secretColumn);
                } catch (IllegalArgumentException e) {
                    realmObject.s("secret", secretColumn, RealmFieldType.BINARY);
                    throw e;
                }
                // A null secret becomes the empty string. Otherwise the column is looked up and
                // read a second time, and its hex text from AppUtils.bytesToHex is stored in
                // secret_tmp.
                if (secret != null) {
                    ((io.realm.e_2) state.realm).h();
                    long secretColumnAgain = ((io.realm.internal.b0_2) state.row).s("secret");
                    byte[] secretAgain;
                    try {
                        secretAgain = ((io.realm.internal.b0_2) state.row).z(secretColumnAgain);
                    } catch (IllegalArgumentException e) {
                        realmObject.s("secret", secretColumnAgain, RealmFieldType.BINARY);
                        throw e;
                    }
                    realmObject.G("secret_tmp", AppUtils.bytesToHex(secretAgain));
                } else {
                    realmObject.G("secret_tmp", "");
                }
                return;
            }
            case 14: {
                String firmwareVersion = realmObject.A("firmware_version");
                int firmwareBuild = (int) realmObject.x("firmware_build");
                // Stays at the default unless firmware_version is a plain number above 7. Null,
                // text containing "-" or ".", unparsable text (parsed as 0) and values 0 to 7 all
                // keep it.
                FirmwareVersion version = VersionDefaults.DEFAULT_FIRMWARE;
                if (firmwareVersion != null) {
                    int legacyVersion = 0;
                    // Plain numeric versions are converted to the newer version format.
                    if (!StringSearch.contains(firmwareVersion, "-", false)
                            && !StringSearch.contains(firmwareVersion, ".", false)) {
                        Integer parsed = NumberParser.toIntOrNull(firmwareVersion);
                        if (parsed != null) {
                            legacyVersion = parsed;
                        }
                        // The legacy number becomes the second part and firmware_build the third.
                        // For example "20" with build 345 gives FirmwareVersion(4, 20, 345), "12"
                        // gives major 3, and "14" still gives 3 because the test is strictly
                        // greater.
                        if (legacyVersion > 14) {
                            version = new FirmwareVersion(4, legacyVersion, firmwareBuild);
                        } else if (legacyVersion > 7) {
                            version = new FirmwareVersion(3, legacyVersion, firmwareBuild);
                        }
                    }
                }
                realmObject.G("fw_version", version.toString());
                return;
            }
            case 15: {
                String fwVersion = realmObject.A("fw_version");
                // Only a null or empty fw_version is filled with "2.0.0"; any existing text is
                // kept.
                if (fwVersion == null || fwVersion.isEmpty()) {
                    realmObject.G("fw_version", "2.0.0");
                    return;
                }
                return;
            }
            case 16: {
                // The stored int is narrowed to short, so values outside -32768..32767 wrap; 70000
                // becomes 4464. realmObject.t runs before the column index is fetched, and the
                // short is then written through the row's m.
                short ringtoneId = (short) ((int) realmObject.x("ringtone_id"));
                ObjectState state = realmObject.a;
                ((io.realm.e_2) state.realm).h();
                realmObject.t("ringtone_id");
                long ringtoneColumn = ((io.realm.internal.b0_2) state.row).s("ringtone_id");
                ((io.realm.internal.b0_2) state.row).m(ringtoneColumn, ringtoneId);
                return;
            }
            case 17: {
                byte provisionedState;
                // Requires fw_version to be non-null, because startsWith is called directly. For
                // example, "5.1.0" gives 5, while "4.2.0" or "" gives 1.
                if (realmObject.A("fw_version").startsWith("5")) {
                    provisionedState = 5;
                } else {
                    provisionedState = 1;
                }
                realmObject.C(provisionedState, "provisioned_state");
                return;
            }
            case 18: {
                int recordType = (int) realmObject.x("type");
                // Only type 0 is rewritten to 1; every other type is left as it is.
                if (recordType == 0) {
                    realmObject.D(1, "type");
                    return;
                }
                return;
            }
            case 19: {
                p_2 location = realmObject.y("location");
                if (location != null) {
                    double lat = location.w("lat");
                    double lng = location.w("lng");
                    int accuracy = (int) location.x("h_acc");
                    // Drops a location whose lat or lng is exactly 0.0 or whose h_acc is negative;
                    // lat 48.1 with lng 0.0 is dropped. F on the parent's link runs before o() on
                    // the location object.
                    if (lat == 0.0d || lng == 0.0d || accuracy < 0) {
                        realmObject.F("location");
                        location.o();
                        return;
                    }
                    return;
                }
                return;
            }
            case 20:
                // The label for LogLevel.OFF is stored unconditionally, whatever the current
                // value.
                realmObject.C(StateLabels.wifiStateLabel(LogLevel.OFF), "wifi_state_at_last_seen");
                return;
            case 21: {
                p_2 location = realmObject.y("location");
                if (location != null) {
                    double lat = location.w("lat");
                    double lng = location.w("lng");
                    int accuracy = (int) location.x("h_acc");
                    // Same check as case 19: an exact 0.0 coordinate or a negative h_acc clears
                    // the link and then calls o() on the location.
                    if (lat == 0.0d || lng == 0.0d || accuracy < 0) {
                        realmObject.F("location");
                        location.o();
                        return;
                    }
                    return;
                }
                return;
            }
            case 22:
                // The int cast keeps only the low 32 bits of appVersion when it is copied to
                // appVersionNew.
                realmObject.D((int) realmObject.x("appVersion"), "appVersionNew");
                return;
            case 23: {
                String pushToken = realmObject.A("pushToken");
                // Requires a non-null pushToken. An empty token or "0" is cleared through F, and
                // any other value is kept.
                if (!pushToken.isEmpty() && !pushToken.equals("0")) {
                    return;
                }
                realmObject.F("pushToken");
                return;
            }
            case 24:
                // Only the exact value "removed_from_fmd" is renamed; null and other states stay
                // unchanged.
                if ("removed_from_fmd".equals(realmObject.A("unusableState"))) {
                    realmObject.G("unusableState", "removed_from_find_hub");
                    return;
                }
                return;
            case 25:
                // Identical to case 24.
                if ("removed_from_fmd".equals(realmObject.A("unusableState"))) {
                    realmObject.G("unusableState", "removed_from_find_hub");
                    return;
                }
                return;
            case 26:
                // Writes 32767, the short maximum.
                realmObject.C(Short.MAX_VALUE, "battery_low_reset_threshold");
                return;
            case 27: {
                Boolean value = Boolean.TRUE;
                realmObject.C(value, "localTakeRingtoneIdFromDalnora");
                return;
            }
            case 28: {
                Boolean value = Boolean.TRUE;
                realmObject.C(value, "last_seen_valid_at_app_start");
                return;
            }
            default: {
                Boolean value = Boolean.TRUE;
                // Reached for every X not in 13..28, including 0..12, and it sets oor_notified to
                // true.
                realmObject.C(value, "oor_notified");
                return;
            }
        }
    }

    // Removes network-enabled settings with their linked objects, then clears the remaining tables.
    @Override
    public final void j(k0_2 realm) {
        RealmQuery query = realm.r0(Settings2.class);
        // Matches isNetworkEnabled against 1; only these settings are removed, and other Settings2
        // rows survive because Settings2 is not in the table list below.
        query.d("isNetworkEnabled", 1);
        io.realm.g0_2 results = query.g();
        int i = 0;
        // Linked policy, shape and handler objects are removed while their settings can still
        // reach them. This happens before results.c() removes the settings.
        while (i < results.size()) {
            // Each getter is called again instead of cached, so a null check and its o() call read
            // the same link twice.
            if (((Settings2) results.get(i)).getPolicy() != null) {
                ((Settings2) results.get(i)).getPolicy().o();
            }
            if (((Settings2) results.get(i)).getShape() != null) {
                ((Settings2) results.get(i)).getShape().o();
            }
            if (((Settings2) results.get(i)).getHandler() != null) {
                ((Settings2) results.get(i)).getHandler().o();
            }
            i++;
        }
        results.c();
        // These eighteen classes are emptied completely, with no filter.
        realm.r0(Customer.class).g().c();
        realm.r0(Tag.class).g().c();
        realm.r0(Ellipse.class).g().c();
        realm.r0(SyncRecord.class).g().c();
        realm.r0(UploadJob.class).g().c();
        realm.r0(ContentEntry.class).g().c();
        realm.r0(Options.class).g().c();
        realm.r0(DeviceShareRecord.class).g().c();
        realm.r0(Attachment.class).g().c();
        realm.r0(PlaceRecord.class).g().c();
        realm.r0(Message2.class).g().c();
        realm.r0(Session.class).g().c();
        realm.r0(DevicePlacement.class).g().c();
        realm.r0(FlagRecord.class).g().c();
        realm.r0(Toggle.class).g().c();
        realm.r0(Cursor2.class).g().c();
        realm.r0(Schedule.class).g().c();
        realm.r0(RealmUpgradeMessage.class).g().c();
    }

    @Override
    public Object then(Task task) throws IOException {
        switch (this.X) {
            case 0:
                // Returns 403 without looking at the task; h_2 uses this to replace the outcome of
                // the retry.
                return Integer.valueOf(403);
            case 1:
                // Returns -1 as an Integer, also without looking at the task.
                return -1;
            case 2:
                Object result;
                // Task fields are read directly under the task's lock. w_2.k is given the complete
                // flag with a "not yet complete" message, a cancel raises CancellationException,
                // an IOException is rethrown as is, and any other exception is wrapped in
                // RuntimeExecutionException.
                synchronized (task.lock) {
                    w_2.k("Task is not yet complete", task.complete);
                    if (task.canceled) {
                        throw new CancellationException("Task is already canceled.");
                    } else if (IOException.class.isInstance(task.exception)) {
                        throw IOException.class.cast(task.exception);
                    } else {
                        Exception exc = task.exception;
                        if (exc != null) {
                            throw new RuntimeExecutionException(exc);
                        }
                        result = task.result;
                    }
                }
                Bundle bundle = (Bundle) result;
                // The keys are checked in order: registration_id, then unregistered, then error.
                // For example, {error: "TIMEOUT"} throws IOException("TIMEOUT"), "RST" becomes
                // INSTANCE_ID_RESET, and a bundle with none of the keys is logged and reported as
                // SERVICE_NOT_AVAILABLE.
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                String string = bundle.getString("registration_id");
                if (string == null) {
                    string = bundle.getString("unregistered");
                    if (string == null) {
                        String error = bundle.getString("error");
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        } else if (error != null) {
                            throw new IOException(error);
                        } else {
                            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                }
                return string;
            default:
                // A failed task yields false after a warning. On success, the report id is logged
                // and its file deleted, and the result is true even when the delete fails, because
                // the delete outcome only chooses the log message.
                boolean successful = task.isSuccessful();
                ReportLogger logger = ReportLogger.INSTANCE;
                if (!successful) {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                    return Boolean.valueOf(false);
                }
                SyncPending report = (SyncPending) task.getResult();
                String message = "Crashlytics report successfully enqueued to DataTransport: " + report.reportId;
                logger.debug(message);
                File file = report.reportFile;
                if (file.delete()) {
                    logger.debug("Deleted report file: " + file.getPath());
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Crashlytics could not delete report file: ");
                    sb.append(file.getPath());
                    logger.warn(null, sb.toString());
                }
                return Boolean.valueOf(true);
        }
    }

    /**
     * Same as the one-argument constructor; the first argument is ignored.
     */
    public i_2(Object unused, int type) {
        this.X = type;
    }
}
