package app.tasks4;

import com.google.android.gms.internal.measurement.b5_2;

import java.util.Collection;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.bluetooth.ReportClient;
import app.model.UseCaseDependencies;
import app.async2.TaggedDelegate;
import app.dalnora.core.DispatchHolder;
import app.reporting.ControllerRef;
import app.reporting.ProductFlags;
import app.reporting.ScanController;
import layout.DispatchHandler;

public final class ReportUseCaseTask extends BaseTask {

    public final UseCaseDependencies dataSource;
    public final TaggedDelegate reportSink;
    public final ControllerRef useCase;

    public ReportUseCaseTask(UseCaseDependencies dataSource,
            TaggedDelegate reportSink, ControllerRef useCase) {
        super(1);
        this.dataSource = dataSource;
        this.reportSink = reportSink;
        this.useCase = useCase;
    }

    @Override
    public final void execute() throws InterruptedException, ExecutionException {
        // Four fixed threads share an unbounded queue. allowCoreThreadTimeOut lets every thread
        // exit after 60 s idle, since this executor is not shut down here.
        ThreadPoolExecutor reportsExecutor = new ThreadPoolExecutor(4, 4, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        reportsExecutor.allowCoreThreadTimeOut(true);

        b5_2.o(tag, "Start");

        // Execute collecting data
        Future attributesFuture = reportsExecutor.submit(new ReportTask(
                (ReportClient) dataSource.scanner, (DispatchHandler) dataSource.dispatcher, 0));
        Future cleanupFuture = reportsExecutor.submit(new ReportTask(
                (ReportClient) dataSource.scanner, (DispatchHandler) dataSource.dispatcher, 1));
        // Waiting for task 0 here means tasks 3 and 2 are submitted only after attribute
        // collection has finished.
        Collection<String> attributesResponse = (Collection<String>) attributesFuture.get();
        Future seenFuture = reportsExecutor.submit(new ReportTask(
                (ReportClient) dataSource.scanner, (DispatchHandler) dataSource.dispatcher, 3));
        Future remainingFuture = reportsExecutor.submit(new ReportTask(
                (ReportClient) dataSource.scanner, (DispatchHandler) dataSource.dispatcher, 2));

        // Call handlers
        if (attributesResponse != null) {
            b5_2.o(tag, "Handling response of attributes reports.");
            for (String identifier : attributesResponse)
                reportSink.clearFlag(244, identifier);
        }

        Collection<ProductFlags> seenResponse = (Collection<ProductFlags>) seenFuture.get();
        Future locationFuture = null;
        if (seenResponse != null) {
            b5_2.o(tag, "Handling response of seen reports.");
            // Flag 244 follows each product's reported state. Flag 241 is set the first time
            // seenOnce is seen. At most one accurate location fetch is started per run, however
            // many flags are newly set.
            for (ProductFlags flags : seenResponse) {
                if (flags.reported)
                    reportSink.setFlag(244, flags.identifier);
                else
                    reportSink.clearFlag(244, flags.identifier);

                if (flags.seenOnce) {
                    if (!reportSink.isFlagSet(241, flags.identifier)) {
                        reportSink.setFlag(241, flags.identifier);
                        if (locationFuture == null)
                            locationFuture = reportsExecutor.submit(
                                    new LocationFetchTask((DispatchHolder) dataSource.locationHolder, 0));
                    }
                } else {
                    reportSink.clearFlag(241, flags.identifier);
                }
            }
        }

        b5_2.o(tag, "Waiting for all operations to finish");
        // Wait the rest of the subtasks
        cleanupFuture.get();

        if (locationFuture != null)
            locationFuture.get();

        remainingFuture.get();

        // Under the controller lock, running is cleared first. A rerun requested during this run
        // then starts only if shouldRun() still allows it.
        ScanController controller = useCase.controller;
        synchronized (controller) {
            b5_2.o("u50.c", "ReportUseCase finished.");
            controller.reportInProgress = false;
            if (controller.reportQueued) {
                controller.reportQueued = false;
                if (controller.started) {
                    controller.runReport();
                }
            }
        }
        b5_2.o(tag, "Done");
    }
}
