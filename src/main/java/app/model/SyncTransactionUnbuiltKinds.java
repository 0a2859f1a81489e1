// Kinds of SyncTransaction that no file constructs, moved out unchanged so the rest can build; left out of the build.
package app.model;

import app.async.ResultHolder;
import app.callback.CompletionListener;
import app.camera.core.SyncWaiter;
import app.dispatch.AppExecutors;
import app.dispatch.SyncPending;
import app.sync2.SyncSession;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

// ---- Moved from SyncTransaction.java: the completion-listener role (constructor
// SyncTransaction(SyncSession, ResultHolder, boolean, SyncPending) and onComplete). Every
// SyncTransaction(...) call in the tree (ge0.D, MainApplication) builds the realm-transaction role.
final class SyncTransactionUnbuiltKinds implements CompletionListener {
   public final Object context;
   public final Object results;
   public final boolean awaitSync;
   public final Object pending;

   public SyncTransactionUnbuiltKinds(SyncSession session, ResultHolder holder, boolean awaitSync, SyncPending syncPending) {
      this.context = session;
      this.results = holder;
      this.awaitSync = awaitSync;
      this.pending = syncPending;
   }

   @Override
   public void onComplete(Exception exception) {
      SyncSession session = (SyncSession) this.context;
      ResultHolder holder = (ResultHolder) this.results;
      SyncPending syncPending = (SyncPending) this.pending;
      if (exception != null) {
         holder.setException(exception);
         return;
      }
      if (this.awaitSync) {
         CountDownLatch latch = new CountDownLatch(1);
         new Thread(new SyncWaiter(16, session, latch)).start();
         ExecutorService executor = AppExecutors.executor;
         boolean interrupted = false;
         try {
            // Waits up to two seconds for the latch, deferring interrupts until the wait is over.
            long remaining = TimeUnit.SECONDS.toNanos(2L);
            long deadline = System.nanoTime() + remaining;
            // After an interrupt the wait resumes with the time left. A negative remainder makes
            // await return at once, so the loop still ends by the deadline.
            while (true) {
               try {
                  latch.await(remaining, TimeUnit.NANOSECONDS);
                  break;
               } catch (InterruptedException interruptedException) {
                  interrupted = true;
                  remaining = deadline - System.nanoTime();
               }
            }
         } finally {
            // Restores the interrupt flag that was swallowed during the wait.
            if (interrupted) {
               Thread.currentThread().interrupt();
            }
         }
      }
      holder.setResult(syncPending);
   }
}
