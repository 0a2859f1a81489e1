/*
 * Reacts to the transport dropping the link after a reset request. It first unregisters itself
 * from the transport's disconnect listeners. It then finishes the reset step: at once for a
 * permanent reset, otherwise through an IndexedRunnable that runs now or after a computed delay.
 */
package upgrade;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.libraries.places.internal.ja0;

import logging.Logger2;

import velmerix.SendTransport;

import runnables.IndexedRunnable;

import tasks.Item;

import transport.McuTransport;

public final class DisconnectHandler {
   public final ResetCommand device;
   public final SendTransport transport;
   public final Item callback;
   public final ja0 clock;

   public DisconnectHandler(ResetCommand device, McuTransport transport, Item callback, ja0 clock) {
      this.device = device;
      this.transport = transport;
      this.callback = callback;
      this.clock = clock;
   }

   public final void run() {
      Logger2 log = ResetCommand.LOG;
      log.info("Device disconnected");
      McuTransport mcuTransport = (McuTransport) this.transport;
      synchronized (mcuTransport) {
         // Removing itself under the transport's lock means the handler acts once per
         // registration.
         mcuTransport.disconnectListeners.remove(this);
      }

      ResetCommand device = this.device;
      if (device.permanent) {
         this.callback.complete(device);
         return;
      }

      long elapsedRealtime = SystemClock.elapsedRealtime();
      ResetCommand resetCommand = this.device;
      // startTime stays 0 until the first disconnect is handled, so it is stamped only once per
      // ResetCommand.
      if (resetCommand.startTime == 0L) {
         resetCommand.startTime = elapsedRealtime;
      }

      long elapsed = elapsedRealtime - resetCommand.startTime;
      this.clock.getClass();
      // remaining is zero minus elapsed. With startTime just stamped, elapsed is 0 and remaining
      // is 0, so the runnable runs immediately instead of being posted.
      long remaining = 0 - elapsed;
      Item item = this.callback;
      IndexedRunnable runnable = new IndexedRunnable(1, this, item);
      if (remaining > 0L) {
         log.debug(remaining, "Waiting remaining {} ms for the swap operation to complete");
         new Handler().postDelayed(runnable, remaining);
         return;
      }

      runnable.run();
   }
}
