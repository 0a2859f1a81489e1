package app.tasks4;

import com.google.android.gms.internal.measurement.b5_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.model.UseCaseDependencies;
import app.dalnora.core.DispatchHolder;
import ble.product.ProductDevice;
import layout.DispatchHandler;

public final class GadgetReportTask extends BaseTask {

    public final UseCaseDependencies dataSource;
    public final ProductDevice gadget;
    public final Integer seq;
    public final long startTime;

    public GadgetReportTask(UseCaseDependencies dataSource,
            ProductDevice gadget, Integer seq) {
        super(1);
        this.dataSource = dataSource;
        this.gadget = gadget;
        this.seq = seq;
        // Seconds since the epoch, taken when the task is built, not when it runs.
        startTime = System.currentTimeMillis() / 1000;
    }

    @Override
    public final void execute()
            throws InterruptedException, ExecutionException {
        // With one thread, tasks run in submission order. The location task finishes before
        // SeenGadgetTask blocks on its future, so that wait cannot deadlock.
        ExecutorService reportsExecutor = Executors.newSingleThreadExecutor();

        String msg = "[" + gadget.getAddress() + "] Start";
        b5_2.o(tag, msg);

        Future locationFuture;
        // Mode 0 fetches a fresh fix; mode 1 reads the cached location.
        if (gadget.type.flag)
            locationFuture = reportsExecutor.submit(
                    new LocationFetchTask((DispatchHolder) dataSource.locationHolder, 0));
        else
            locationFuture = reportsExecutor.submit(
                    new LocationFetchTask((DispatchHolder) dataSource.locationHolder, 1));

        Future<?> taskFuture = reportsExecutor.submit(new SeenGadgetTask(
                (DispatchHandler) dataSource.dispatcher, gadget, locationFuture, startTime, seq));
        reportsExecutor.shutdown();
        // The Boolean result is ignored. A failure arrives as ExecutionException and is logged by
        // BaseTask.call().
        taskFuture.get();

        msg = "[" + gadget.getAddress() + "] Done";
        b5_2.o(tag, msg);
    }
}
