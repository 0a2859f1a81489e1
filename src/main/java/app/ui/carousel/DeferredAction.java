/*
 * Runs one of several deferred jobs chosen by an integer type, casting target to the class that
 * job needs. Type 6 closes a CameraDevice, and 14 persists a ReportStore's reports and flags to
 * JSON files. Types 15 and 16 ask a ConnectionMaintainer to dispatch state action 1, the latter
 * reaching it through a z_2 wrapper. Any other type throws NoWhenBranchMatchedException.
 */
package app.ui.carousel;

import android.hardware.camera2.CameraDevice;

import androidx.appcompat.app.z_2;

import com.google.android.gms.internal.measurement.b5_2;

import kotlin.NoWhenBranchMatchedException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.storage.ReportStore;

import app.reporting.JsonConvertible;

import app.ble.connection.ConnectionMaintainer;

public final class DeferredAction implements Runnable {
    public final int type;
    public final Object target;

    public DeferredAction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // A target of the wrong class for its type fails with ClassCastException when run.
        switch (this.type) {
            case 6:
                ((CameraDevice) target).close();
                return;
            case 14:
                {
                    ReportStore reportStore = (ReportStore) target;
                    b5_2.o("y50.a", "Storing");
                    boolean reportsDirty;
                    boolean flagsDirty;
                    ArrayList arrayList = null;
                    ArrayList arrayList2 = null;
                    ArrayList arrayList3 = null;
                    ArrayList arrayList4 = null;
                    String str = null;
                    // Snapshots everything while holding the store's lock, so JSON building and
                    // file writes below run unlocked; the copies keep later changes to the live
                    // lists out of this write.
                    synchronized (reportStore) {
                        b5_2.o("y50.a", "Making a thread-local copy of all values");
                        reportsDirty = reportStore.reportsDirty;
                        if (reportsDirty) {
                            // The flag is cleared before the write, so a failed write is only
                            // logged and nothing is retried until reportsDirty becomes true again.
                            reportStore.reportsDirty = false;
                            arrayList = new ArrayList(reportStore.attributes);
                            arrayList2 = new ArrayList(reportStore.events);
                            arrayList3 = new ArrayList(reportStore.seen);
                            arrayList4 = new ArrayList(reportStore.gadgetSeen);
                        }
                        flagsDirty = reportStore.flagsDirty;
                        if (flagsDirty) {
                            reportStore.flagsDirty = false;
                            // Flags whose timestamp is older than 30 days are dropped
                            long currentTimeMillis = (System.currentTimeMillis() / 1000) - 2592000;
                            Iterator keys = reportStore.flags.keys();
                            try {
                                while (keys.hasNext()) {
                                    if (reportStore.flags.getJSONObject((String) keys.next()).optLong("timestamp") < currentTimeMillis) {
                                        // Removing through the keys() iterator deletes that entry
                                        // from flags itself.
                                        keys.remove();
                                    }
                                }
                            } catch (JSONException unused) {
                                b5_2.b0("y50.a", "Failed to clear old flags.");
                            }
                            str = reportStore.flags.toString();
                        }
                        // Reset on every run, whether or not either flag was dirty.
                        reportStore.flagsSnapshot = null;
                    }
                    // Each copied list becomes an array of toJson() results under its own key in
                    // reports.json.
                    if (reportsDirty) {
                        b5_2.o("y50.a", "Storing reports");
                        try {
                            JSONObject jSONObject = new JSONObject();
                            JSONArray jSONArray = new JSONArray();
                            Iterator it2 = arrayList.iterator();
                            while (it2.hasNext()) {
                                // Elements must implement JsonConvertible; anything else throws
                                // ClassCastException, which the catch below does not handle.
                                jSONArray.put(((JsonConvertible) it2.next()).toJson());
                            }
                            jSONObject.put("attributes", jSONArray);
                            JSONArray jSONArray2 = new JSONArray();
                            Iterator it3 = arrayList2.iterator();
                            while (it3.hasNext()) {
                                jSONArray2.put(((JsonConvertible) it3.next()).toJson());
                            }
                            jSONObject.put("events", jSONArray2);
                            JSONArray jSONArray3 = new JSONArray();
                            Iterator it4 = arrayList3.iterator();
                            while (it4.hasNext()) {
                                jSONArray3.put(((JsonConvertible) it4.next()).toJson());
                            }
                            jSONObject.put("seen", jSONArray3);
                            JSONArray jSONArray4 = new JSONArray();
                            Iterator it5 = arrayList4.iterator();
                            while (it5.hasNext()) {
                                jSONArray4.put(((JsonConvertible) it5.next()).toJson());
                            }
                            jSONObject.put("gadget-seen", jSONArray4);
                            reportStore.writeFile("reports.json", jSONObject.toString());
                        } catch (JSONException | IOException unused2) {
                            b5_2.b0("y50.a", "Failed to store reports.");
                        }
                    }
                    // str was serialized under the lock, so this write sees the flags as they were
                    // pruned at that moment.
                    if (flagsDirty) {
                        b5_2.o("y50.a", "Storing flags");
                        try {
                            reportStore.writeFile("flags.json", str);
                        } catch (IOException unused3) {
                            b5_2.b0("y50.a", "Failed to store flags.");
                        }
                    }
                    return;
                }
            case 15:
                ((ConnectionMaintainer) target).dispatchStateAction(1);
                return;
            case 16:
                ((ConnectionMaintainer) ((z_2) target).b).dispatchStateAction(1);
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
