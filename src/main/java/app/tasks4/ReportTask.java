/*
 * Uploads queued reports from a shared ReportStore through a ReportClient, or reads one product's
 * attributes and queues an attribute report for later upload. The index chooses the branch in
 * call(); the first constructor takes a client and any index, the second fixes index 4 with a
 * product connection, so value must be the type that branch casts it to. Each upload branch copies
 * one store list under the store's lock and sends it without holding that lock. Only on success
 * does it remove the copied items, mark the store dirty and save, so reports added during the send
 * stay queued.
 */
package app.tasks4;

import com.google.android.gms.internal.measurement.b5_2;

import analytics.AnalyticsAdapter;

import app.dalnora.actions.ProductReporter;
import app.async2.TaggedDelegate;
import app.bluetooth.ReportClient;
import app.device2.DeviceAdapter;
import app.device2.DispatchingCallback;
import app.device2.TypedHolder;
import app.async2.CallbackAdapter;
import app.reporting.AttributeData;
import app.reporting.AttributeReport;

import ble.product.ProductConnection;

import layout.DispatchHandler;

import net.dalnora.platform.ble.exceptions.NoAttributesFoundException;
import net.dalnora.platform.ble.exceptions.ProductDisconnectedException;

import remote.RemoteRequest;

import app.storage.ReportStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ReportTask extends BaseTask {
    // Selects the work done by call(): 0 attributes, 1 events, 2 gadgets seen, 3 products seen, otherwise read attributes
    public final int index;
    /**
     * A ReportClient for indexes 0 to 3 and a ProductConnection for every other index; each branch
     * casts it without checking.
     */
    public final Object value;
    public final DispatchHandler dispatchHandler;

    public ReportTask(ReportClient obj, DispatchHandler dispatchHandler, int i) {
        super(0);
        this.index = i;
        this.value = obj;
        this.dispatchHandler = dispatchHandler;
    }

    public ReportTask(DispatchHandler dispatchHandler, ProductConnection productConnection) {
        super(0);
        this.index = 4;
        this.dispatchHandler = dispatchHandler;
        this.value = productConnection;
    }

    /**
     * Returns FALSE when there is nothing to send or the send fails, and TRUE once the sent
     * reports are removed and the store is saved.
     */
    private final Object reportGadgetsSeen() {
        ArrayList arrayList;
        ReportStore reportStore = (ReportStore) dispatchHandler.getPrimary();
        synchronized (reportStore) {
            arrayList = new ArrayList(reportStore.gadgetSeen);
        }
        if (arrayList.isEmpty()) {
            b5_2.o(tag, "No gadget seen reports to report");
            return Boolean.FALSE;
        } else {
            b5_2.o(tag, "Reporting " + arrayList.size() + " gadget seen reports.");

            ReportBatch batch = new ReportBatch((ReportClient) value, arrayList);

            ReportClient reportClient = batch.client;
            ArrayList<Object> arrayList2 = batch.items;
            DeviceAdapter deviceAdapter = new DeviceAdapter(batch, 27);
            b5_2.o("k50.b", "Report gadgets seen");
            reportClient.sendRequest(new AnalyticsAdapter(arrayList2), deviceAdapter);
            Boolean bool = null;
            // If d() throws, bool stays null and the whole batch counts as failed, leaving every
            // report queued for a later run.
            try {
                batch.d();
                bool = Boolean.TRUE;
            } catch (Throwable th) {
                b5_2.b0((String) batch.c, "Failed to report gadgets seen to server. Error: " + th.getMessage());
            }
            if (bool == null) {
                b5_2.o(tag, "Sending gadget seen reports failed.");
                return Boolean.FALSE;
            }
            ReportStore reportStore2 = (ReportStore) dispatchHandler.getPrimary();
            synchronized (reportStore2) {
                b5_2.o("y50.a", "Remove " + arrayList.size() + " gadget seen reports");
                // removeAll drops every element equal to a sent one. Example: store holds A and B
                // when copied and C arrives during the send; afterwards only C remains, but a
                // newly added report equal to A would be dropped too.
                reportStore2.gadgetSeen.removeAll(arrayList);
                reportStore2.reportsDirty = true;
                reportStore2.save();
                return Boolean.TRUE;
            }
        }
    }

    /**
     * Unlike the gadget branch, returns null both when nothing is queued and when the send fails,
     * so callers cannot tell these apart; on success it returns the collection taken from the
     * batch.
     */
    private final Object reportProductsSeen() {
        ArrayList arrayList;
        ReportStore reportStore = (ReportStore) dispatchHandler.getPrimary();
        synchronized (reportStore) {
            arrayList = new ArrayList(reportStore.seen);
        }
        if(arrayList.isEmpty())

        {
            b5_2.o(tag, "No seen reports to report");
            return null;
        }
        else

        {
            b5_2.o(tag, "Reporting " + arrayList.size() + " seen reports.");

            ReportBatch batch = new ReportBatch((ReportClient) value, arrayList);

            ReportClient reportClient = batch.client;
            ArrayList<Object> arrayList2 = batch.items;
            DispatchingCallback dispatchingCallback = new DispatchingCallback(batch, 25);
            b5_2.o("k50.b", "Report products seen");
            reportClient.sendRequest(new ProductReporter(arrayList2, 2), dispatchingCallback);
            Collection list = null;
            try {
                batch.d();
                list = (Collection) batch.b;
            } catch (Throwable th) {
                b5_2.b0((String) batch.c, "Failed to report product seen to server. Error: " + th.getMessage());
            }
            // On failure the seen reports stay in the store to be retried.
            if (list == null) {
                b5_2.o(tag, "Sending seen reports failed.");
            }
            else

            {
                ReportStore reportStore2 = (ReportStore) dispatchHandler.getPrimary();
                synchronized (reportStore2) {
                    b5_2.o("y50.a", "Remove " + arrayList.size() + " seen reports");
                    reportStore2.seen.removeAll(arrayList);
                    reportStore2.reportsDirty = true;
                    reportStore2.save();
                }
            }
            return list;
        }
    }

    /**
     * Hands the connection a callback wrapped around a GuardedCallback and reads the attribute
     * data from it afterwards. Returns FALSE when no data comes back or reading throws; otherwise
     * queues an AttributeReport built from the address, the token data and the attributes, and
     * returns TRUE.
     */
    public Boolean readAttributes() {
        b5_2.o(tag, "Reading attributes for: " + ((ProductConnection) this.value).getAddress());
        GuardedCallback guardedCallback = new GuardedCallback((ProductConnection) this.value);
        ProductConnection productConnection = (ProductConnection) guardedCallback.target;
        TaggedDelegate taggedDelegate = new TaggedDelegate(guardedCallback, 22);
        productConnection.logInfo("Read attributes called");
        // Passes reportError a different exception depending on whether the connection has a
        // product session.
        if (productConnection.productSession != null) {
            productConnection.reportError(new NoAttributesFoundException("Failed to read attributes of " + productConnection.getAddress()), taggedDelegate);
        } else {
            productConnection.reportError(new ProductDisconnectedException("Failed to read attributes.", productConnection.getAddress()), taggedDelegate);
        }
        AttributeData attributeData = null;
        try {
            guardedCallback.d();
            attributeData = (AttributeData) guardedCallback.b;
        } catch (Throwable th) {
            b5_2.E(5, (String) guardedCallback.c, th, "Failed to get product attributes.");
        }
        // Nothing is queued on failure, so ProductSyncTask keeps flag 244 set.
        if (attributeData == null) {
            return Boolean.FALSE;
        }
        b5_2.o(tag, "Reporting attributes for: " + ((ProductConnection) this.value).getAddress());
        AttributeReport attributeReport = new AttributeReport(((ProductConnection) this.value).getAddress(), ((ProductConnection) this.value).tokenData, attributeData);
        this.dispatchHandler.addReport(attributeReport, 20);
        return Boolean.TRUE;
    }

    // BaseTask's hook: this task overrides call() itself, so execute() just runs it.
    @Override
    public final void execute() {
        call();
    }

    /**
     * Routes on index; branches return different types: a list of connection links or null for 0,
     * a Boolean or null for 1, a Boolean for 2, a collection or null for 3, and a Boolean
     * otherwise.
     */
    @Override
    public final Object call() {
        ArrayList arrayList;
        switch (this.index) {
            case 0:
                ReportStore reportStore3 = (ReportStore) dispatchHandler.getPrimary();
                synchronized (reportStore3) {
                    arrayList = new ArrayList(reportStore3.attributes);
                }
                if (arrayList.isEmpty()) {
                    b5_2.o(tag, "No attributes reports to report");
                } else {
                    b5_2.o(tag, "Reporting " + arrayList.size() + " attributes reports.");
                    // Collects only the reports whose own request succeeded, each attribute report
                    // being sent separately.
                    ArrayList arrayList3 = new ArrayList();
                    for (Object o : arrayList) {
                        AttributeReport attributeReport = (AttributeReport) o;
                        // Example: with three queued reports where the second send throws, the
                        // first and third are removed from the store and their two connection
                        // links are returned; if all three fail, nothing is removed and null is
                        // returned.
                        GuardedCallback guardedCallback = new GuardedCallback((ReportClient) value, attributeReport);
                        ReportClient reportClient = (ReportClient) guardedCallback.target;
                        AttributeReport productAttributes = (AttributeReport) guardedCallback.guard;
                        TypedHolder typedHolder = new TypedHolder(guardedCallback, 28);
                        b5_2.o("k50.b", "Report product attributes");
                        reportClient.sendRequest(new CallbackAdapter(productAttributes, 15), typedHolder);
                        Boolean bool2 = null;
                        try {
                            guardedCallback.d();
                            bool2 = Boolean.TRUE;
                        } catch (Throwable th) {
                            b5_2.b0((String) guardedCallback.c, "Failed to report product attributes to server. Error: " + th.getMessage());
                        }
                        if (bool2 != null) {
                            arrayList3.add(attributeReport);
                        }
                    }
                    if (arrayList3.isEmpty()) {
                        b5_2.o(tag, "Sending attributes reports failed.");
                        return null;
                    }
                    ReportStore reportStore4 = (ReportStore) dispatchHandler.getPrimary();
                    synchronized (reportStore4) {
                        b5_2.o("y50.a", "Remove " + arrayList3.size() + " attributes reports");
                        reportStore4.attributes.removeAll(arrayList3);
                        reportStore4.reportsDirty = true;
                        reportStore4.save();
                    }
                    // Links come back in send order, one per report that was sent.
                    ArrayList arrayList4 = new ArrayList(arrayList3.size());
                    Iterator it2 = arrayList3.iterator();
                    while (it2.hasNext()) {
                        arrayList4.add(((AttributeReport) it2.next()).connectionLink);
                    }
                    return arrayList4;
                }
                // Also reached when no attribute reports are queued, so null means either nothing
                // to send or nothing sent.
                return null;

            case 1:
                ReportStore reportStore = (ReportStore) dispatchHandler.getPrimary();
                synchronized (reportStore) {
                    arrayList = new ArrayList(reportStore.events);
                }
                if (arrayList.isEmpty()) {
                    b5_2.o(tag, "No events reports to report");
                } else {
                    b5_2.o(tag, "Reporting " + arrayList.size() + " events reports.");
                    ReportBatch batch = new ReportBatch((ReportClient) value, arrayList);

                    // Unlike the attribute branch, events go out as one request, so a single
                    // failure keeps every event queued and returns FALSE.
                    Boolean bool = null;
                    ReportClient reportClient = batch.client;
                    ArrayList<Object> arrayList2 = batch.items;
                    CallbackAdapter callbackAdapter = new CallbackAdapter(batch, 7);
                    b5_2.o("k50.b", "Report product events");
                    reportClient.sendRequest(new RemoteRequest(arrayList2, 4), callbackAdapter);

                    try {
                        batch.d();
                        bool = Boolean.TRUE;
                    } catch (Throwable th) {
                        b5_2.b0((String) batch.c, "Failed to report product attributes to server. Error: " + th.getMessage());
                    }
                    if (bool == null) {
                        b5_2.o(tag, "Sending event reports failed.");
                        return Boolean.FALSE;
                    }
                    ReportStore reportStore2 = (ReportStore) dispatchHandler.getPrimary();
                    synchronized (reportStore2) {
                        b5_2.o("y50.a", "Remove " + arrayList.size() + " events reports");
                        // Removes the whole copied list, leaving events added during the send in
                        // place.
                        reportStore2.events.removeAll(arrayList);
                        reportStore2.reportsDirty = true;
                        reportStore2.save();
                    }

                    return Boolean.TRUE;
                }
                // Null here means no events were queued, while FALSE means the send failed.
                return null;

            case 2:
                return reportGadgetsSeen();
            case 3:
                return reportProductsSeen();
            default:
                // Every index above 3, including the 4 set by the product constructor, reads
                // attributes.
                return readAttributes();
        }
    }
}
