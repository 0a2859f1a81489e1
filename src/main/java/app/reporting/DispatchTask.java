package app.reporting;

import app.async2.TaggedDelegate;
import app.dalnora.core.DispatchHolder;
import app.dalnora.core.MultiPurposeHolder;
import app.model.UseCaseDependencies;
import app.storage.ReportStore;
import app.tasks4.GadgetReportTask;
import app.tasks4.ProductSyncTask;
import ble.product.ProductConnection;
import ble.product.ProductDevice;
import com.google.android.gms.internal.measurement.b5_2;
import layout.DispatchHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one controller step chosen by taskId: 0 scans and runs the per-device tasks, 1 and 5 check
 * permissions, 2 runs a report, 3 loads stored state and builds dependencies, 4 starts the
 * controller, and any other id clears the auth token and restarts the platform.
 */
public final class DispatchTask implements Runnable {
  public final int taskId;
  public final ScanController controller;

  public DispatchTask(ScanController scanController, int i) {
    this.taskId = i;
    this.controller = scanController;
  }

  @Override
  public final void run() {
    int i = taskId;

    switch (i) {
      case 0: {
        ScanController scanController = this.controller;

        // started is checked again after the scan because a stop can land while startScan runs.
        // When it is false, no tasks are built.
        if (scanController.started) {
          b5_2.o("u50.c", "Start scanner");

          // Stays null when startScan throws, so a failed scan falls through to the log-only
          // branch.
          DispatchHolder dispatchHolder = null;
          try {
            dispatchHolder = scanController.scanner.startScan();
          } catch (RuntimeException runtimeException) {
            b5_2.E(5, "u50.c", runtimeException, "Exception when starting scanner");
          }

          if (scanController.started && dispatchHolder != null) {
            b5_2.o("u50.c", "Running use cases for seen products and gadgets");

            // Sized for both lists so the adds never need to grow it.
            ArrayList arrayList = new ArrayList<>(((ArrayList<?>) dispatchHolder.primary).size() +
                ((ArrayList<?>) dispatchHolder.secondary).size());

            for (ProductConnection productConnection : (ArrayList<ProductConnection>) dispatchHolder.primary) {
              b5_2.o("u50.c", "Product '" + productConnection.getAddress() + "' seen with rssi of " + productConnection.attempts + ", starting a SeenUseCase.");
              arrayList.add(new ProductSyncTask(
                  scanController.locationProvider,
                  scanController.reportHandler,
                  (MultiPurposeHolder) scanController.scanner.fourth,
                  productConnection,
                  productConnection.attempts));
            }
            for (ProductDevice productDevice : (ArrayList<ProductDevice>) dispatchHolder.secondary) {
              b5_2.o("u50.c", "Gadget '" + productDevice.getAddress() + "' seen, starting a SeenGadgetUseCase with rssi of: " + productDevice.retries);
              arrayList.add(new GadgetReportTask(
                  scanController.locationProvider,
                  productDevice,
                  productDevice.retries));
            }

            try {
              // invokeAll blocks this scan thread until every task is done. Because the scan
              // executor has one thread, the next fixed-rate scan waits instead of overlapping. An
              // interrupt stops the waiting and is only logged.
              scanController.reportExecutor.invokeAll(arrayList);
            } catch (InterruptedException e) {
              b5_2.E(5, "u50.c", e, "Failed to run all use cases");
            }
          } else {
            b5_2.o("u50.c", "Scan result is null or platform has been stopped.");
          }
        }
        return;
      }
      case 2:
        this.controller.runReport();
        return;
      // Runs once on the report executor, submitted by the constructor. The reports and flags must
      // load before the handlers are built from the store.
      case 3: {
        ScanController scanController3 = this.controller;

        b5_2.o("u50.c", "Init");
        ReportStore reportStore = scanController3.reportStore;
        ScheduledThreadPoolExecutor executor = scanController3.reportExecutor;

        b5_2.o("y50.a", "Init");
        reportStore.executor = executor;

        ArrayList<GadgetSeenReport> arrayList = reportStore.gadgetSeen;
        ArrayList<SeenReport> arrayList2 = reportStore.seen;
        ArrayList<EventReport> arrayList3 = reportStore.events;
        ArrayList<AttributeReport> arrayList4 = reportStore.attributes;
        // Any read or parse failure deletes the file, so the next init starts empty instead of
        // failing again. Lists keep whatever entries were added before the failure.
        try {
          String readFile = reportStore.readFile("reports.json");
          // A null result means there is no file. All four arrays must be present, or getJSONArray
          // throws and the file is deleted.
          if (readFile != null) {
            JSONObject jSONObject = new JSONObject(readFile);

            JSONArray jSONArray = jSONObject.getJSONArray("attributes");
            int i2 = 0;
            while (i2 < jSONArray.length()) {
              arrayList4.add(AttributeReport.fromJson(jSONArray.getJSONObject(i2)));
              ++i2;
            }

            jSONArray = jSONObject.getJSONArray("events");
            int i3 = 0;
            while (i3 < jSONArray.length()) {
              arrayList3.add(EventReport.fromJson(jSONArray.getJSONObject(i3)));
              ++i3;
            }

            jSONArray = jSONObject.getJSONArray("seen");
            int i4 = 0;
            while (i4 < jSONArray.length()) {
              arrayList2.add(SeenReport.fromJson(jSONArray.getJSONObject(i4)));
              ++i4;
            }

            jSONArray = jSONObject.getJSONArray("gadget-seen");
            int i5 = 0;
            while (i5 < jSONArray.length()) {
              arrayList.add(GadgetSeenReport.fromJson(jSONArray.getJSONObject(i5)));
              ++i5;
            }

            b5_2.o("y50.a",
                "Loaded " + arrayList4.size() + " attributes, " + arrayList3.size() + " events and " + arrayList2.size() + " seen reports " +
                    arrayList.size() + " gadget seen reports.");
          } else {
            b5_2.o("y50.a", "No reports file.");
          }
        } catch (JSONException | IOException e) {
          File file = new File(reportStore.directory, "reports.json");
          if (file.exists()) {
            file.delete();
          }
          b5_2.b0("y50.a", "Failed to load reports.");
        }

        // After this block flags is never null: it is either loaded, or an empty object when the
        // file is missing or unreadable.
        try {
          String readFile2 = reportStore.readFile("flags.json");
          if (readFile2 != null) {
            reportStore.flags = new JSONObject(readFile2);
            b5_2.o("y50.a", "Loaded flags for " + reportStore.flags.length() + " products.");
          } else {
            reportStore.flags = new JSONObject();
            b5_2.o("y50.a", "No flags file.");
          }
        } catch (JSONException | IOException e2) {
          File file2 = new File(reportStore.directory, "flags.json");
          if (file2.exists()) {
            file2.delete();
          }
          b5_2.b0("y50.a", "Failed to load flags.");
          reportStore.flags = new JSONObject();
        }

        ScanController scanController4 = this.controller;
        scanController4.reportHandler = new TaggedDelegate(reportStore, 18);

        // dispatchHandler has to exist before the next statement, which passes it into the
        // dependencies.
        scanController4.dispatchHandler = new DispatchHandler(9, reportStore, this.controller, false);

        ScanController scanController5 = this.controller;
        scanController5.locationProvider = new UseCaseDependencies(scanController5.locationClient, scanController5.platformSource, scanController5.dispatchHandler, 16);

        // Marked initialized only after every dependency is assigned. If start was requested
        // during init, start now runs on the handler.
        this.controller.initialized = true;
        if (this.controller.started) {
          this.controller.handler.post(new DispatchTask(controller, 4));
          return;
        }
        return;
      }
      case 4:
        this.controller.start();
        return;
    }
  }
}
