/*
 * Requests a device reset. execute registers a DisconnectHandler on the transport, then sends the
 * reset request with a 2500 ms timeout, with the reply going to a TaskDispatcher. The permanent
 * flag decides whether the handler completes the step right after the disconnect.
 */
package upgrade;

import com.google.android.libraries.places.internal.ja0;

import app.core.TaskDispatcher;

import app.firmware.DfuMode;

import logging.Logger2;
import logging.Loggers;

import app.imageupload.UploadTaskHelper;

import app.config.buffer.BaseConfig;

import tasks.Item;

import transport.McuTransport;

public class ResetCommand extends McuCommand {
   public static final Logger2 LOG = Loggers.get(ResetCommand.class);
   public final boolean permanent;
   public long startTime;

   public ResetCommand(boolean permanent) {
      this.permanent = permanent;
   }

   @Override
   public int getOpCode() {
      return 10;
   }

   @Override
   public final DfuMode getType() {
      return DfuMode.RESET;
   }

   @Override
   public final void execute(Item item) {
      ja0 settings = (ja0) item.settings;
      McuTransport mcuTransport = (McuTransport) item.transport;
      DisconnectHandler handler = new DisconnectHandler(this, mcuTransport, item, settings);
      // The listener is added before the request is sent, so a disconnect that follows the reset
      // quickly is still seen.
      synchronized (mcuTransport) {
         mcuTransport.disconnectListeners.add(handler);
      }

      new UploadTaskHelper(0, mcuTransport).send(2, 5, null, 2500L, BaseConfig.class, new TaskDispatcher(8, this, item, false));
   }
}
