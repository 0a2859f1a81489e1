/*
 * Asks the device to confirm an image by sending an image-state request with confirm set to true.
 * The request names a specific hash, or no hash when the no-argument constructor is used. The
 * ImageStateResponse goes to a ConfirmCallback that holds this command and its queue item.
 */
package upgrade;

import app.firmware.DfuMode;

import image.ImageStateResponse;

import java.util.HashMap;

import logging.Logger2;
import logging.Loggers;

import app.imageupload.ImageUploader;

import velmerix.McuManager;

import tasks.Item;

import transport.McuTransport;

public class ConfirmCommand extends McuCommand {
   public static final Logger2 LOG = Loggers.get(ConfirmCommand.class);
   public final byte[] hash;

   public ConfirmCommand() {
      this.hash = null;
   }

   public ConfirmCommand(byte[] hash) {
      this.hash = hash;
   }

   @Override
   public int getOpCode() {
      return 4;
   }

   @Override
   public final DfuMode getType() {
      return DfuMode.CONFIRM;
   }

   @Override
   public final void execute(Item item) {
      McuManager mcuManager = new ImageUploader((McuTransport) item.transport);
      ConfirmCallback callback = new ConfirmCallback(this, item);
      HashMap params = new HashMap<>();
      params.put("confirm", true);
      byte[] hash = this.hash;
      // Without a hash, the request carries only confirm=true.
      if (hash != null) {
         params.put("hash", hash);
      }

      mcuManager.send(2, 0, params, 2500L, ImageStateResponse.class, callback);
   }
}
