/*
 * Pairs a report client with the snapshot of stored reports to send through it; ReportTask reads
 * both fields.
 */
package app.tasks4;

import com.google.android.libraries.places.internal.eh0;

import app.bluetooth.ReportClient;

import java.util.ArrayList;

public final class ReportBatch extends eh0 {
    public final ReportClient client;
    public final ArrayList items;

    public ReportBatch(ReportClient client, ArrayList arrayList) {
        super(3);
        this.client = client;
        this.items = arrayList;
    }
}
