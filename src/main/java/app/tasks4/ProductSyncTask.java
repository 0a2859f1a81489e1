/*
 * Runs one sync pass for a single product connection. It starts a location fetch on its own
 * executor and submits an upload task right away when token data is already present. Unless token
 * data exists without settings flag 244 set for the address, it connects to read the token; once
 * connected it may report attributes, clears events, then unsubscribes. It waits for the upload to
 * finish. The finally block shuts the executor down and drops this task's retain on the
 * connection, removing the connection from the shared cache map when no holds remain.
 */
package app.tasks4;

import com.google.android.gms.internal.measurement.b5_2;

import app.async2.TaggedDelegate;
import app.dalnora.core.DispatchHolder;
import app.dalnora.core.MultiPurposeHolder;

import ble.product.ProductConnection;
import ble.product.SubscriptionPair;

import rx.Subscription;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import layout.DispatchHandler;

import app.model.UseCaseDependencies;

public final class ProductSyncTask extends BaseTask {
    public final UseCaseDependencies context;
    public final TaggedDelegate settings;
    public final MultiPurposeHolder cache;
    public final ProductConnection product;
    /**
     * Whole seconds since the epoch at construction, handed to every upload task this instance
     * builds.
     */
    public final long startTime;
    public final Integer mode;

    public ProductSyncTask(UseCaseDependencies context, TaggedDelegate settings, MultiPurposeHolder cache, ProductConnection product, Integer num) {
        super(1);
        this.context = context;
        this.settings = settings;
        this.cache = cache;
        this.product = product;
        this.mode = num;
        this.startTime = System.currentTimeMillis() / 1000;
    }

    public final void log(String message) {
        b5_2.o(this.tag, "[" + this.product.getAddress() + "] " + message);
    }

    /**
     * Keeps settings flag 1 for the address in step with tokenFlags.enabled, with a null
     * tokenFlags counting as disabled. The upload is forced when the token flags are enabled or
     * flag 241 is set. The given future is the pending location fetch.
     */
    public final SeenProductTask createUploadTask(Future future) {
        if (this.product.tokenFlags == null || !this.product.tokenFlags.enabled) {
            this.settings.clearFlag(1, this.product.getAddress());
        } else {
            this.settings.setFlag(1, this.product.getAddress());
        }
        boolean force = this.product.tokenFlags != null && this.product.tokenFlags.enabled || this.settings.isFlagSet(241, this.product.getAddress());
        return new SeenProductTask((DispatchHandler) this.context.dispatcher, this.product, this.mode, future, this.startTime, force);
    }
    @Override
    public final void execute() throws InterruptedException, ExecutionException {
        // With one worker thread, tasks run in submission order, so the location fetch always runs
        // before any upload task that receives its future.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        try {
        log("Start");

        Future locationFuture = executorService.submit(new LocationFetchTask((DispatchHolder) this.context.locationHolder, 1));

        Future uploadFuture = null;
        // Without token data the product is always contacted; with it, a connection is made only
        // while flag 244 is set for this address.
        boolean updateNeeded = true;
        if (this.product.tokenData != null) {
            updateNeeded = this.settings.isFlagSet(244, this.product.getAddress());
            uploadFuture = executorService.submit(this.createUploadTask(locationFuture));
        }

        SubscriptionPair subscriptionPair = null;
        if (updateNeeded) {
            this.log("Connecting");
            subscriptionPair = (SubscriptionPair) new ProductCommandTask(this.product, 2).call();
            if (subscriptionPair != null) {
                this.log("Connected. Reading token");
                if ((Boolean)new ProductCommandTask(this.product, 3).call()) {
                    // Submits the upload only if none was submitted earlier, so a run has at most
                    // one upload task.
                    if (uploadFuture == null) {
                        uploadFuture = executorService.submit(this.createUploadTask(locationFuture));
                    }
                } else {
                    this.log("Failed to read token");
                }
            } else {
                this.log("Failed to connect");
            }
        }

        if (subscriptionPair != null && this.product.tokenData != null) {
            if (this.settings.isFlagSet(244, this.product.getAddress())) {
                this.log("Reporting attributes");
                if (new ReportTask((DispatchHandler) context.dispatcher, this.product).readAttributes()) {
                    // Flag 244 is cleared only after attributes are read, so a failed read leaves
                    // it set and the next run connects again.
                    this.settings.clearFlag(244, this.product.getAddress());
                    new ProductCommandTask(this.product, 0).call();
                }
            }
            this.log("Clearing events");
            new ProductCommandTask(this.product, 1).call();
        }

        if (subscriptionPair != null) {
            this.log("Disconnecting");

            ProductConnection connectionRequest = subscriptionPair.connection;
            Subscription subscription = subscriptionPair.subscriber;
            // An unsubscribe failure is logged and swallowed, so the wait on the upload and the
            // cleanup still run.
            if (!subscription.isUnsubscribed()) {
                try {
                    connectionRequest.logInfo("Unsubscribing from connection");
                    subscription.unsubscribe();
                } catch (Exception e) {
                    connectionRequest.logError("Unsubscribe failed", e);
                }
            }
        }
        if (uploadFuture != null) {
            // Rethrows any failure of the upload task as ExecutionException; the finally block
            // still releases the connection.
            uploadFuture.get();
        }
        } finally {
        executorService.shutdown();
        // Release this task's hold on the connection and drop it from the cache once unused
        synchronized (this.cache) {
            int retainCount;
            synchronized (this.product.retainLock) {
                ProductConnection productConnection = this.product;
                productConnection.logDebug("Retain counter decreased: " + (productConnection.retainCount - 1));
                productConnection.retainCount = productConnection.retainCount - 1;
                retainCount = productConnection.retainCount;
            }
            if (retainCount <= 0) {
                ((HashMap) this.cache.primary).remove(this.product.getAddress());
            }
        }
        }
        // Logged only when the pass finished without throwing.
        this.log("Done");
    }
}
