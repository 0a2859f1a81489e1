/*
 * Sends the image-state request for the TEST step with the image hash and confirm=false. Unlike
 * ConfirmCommand, the hash key is put unconditionally, even when its value is null. The
 * ImageStateResponse goes to an AuthCallback bound to this command and its item.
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

public final class TestCommand extends McuCommand {
   public static final Logger2 LOG = Loggers.get(TestCommand.class);
   public final byte[] hash;

   public TestCommand(byte[] hash) {
      this.hash = hash;
   }

   @Override
   public final int getOpCode() {
      return 4;
   }

   @Override
   public final DfuMode getType() {
      return DfuMode.TEST;
   }

   @Override
   public final void execute(Item item) {
      McuManager mcuManager = new ImageUploader((McuTransport) item.transport);
      AuthCallback callback = new AuthCallback(this, item);
      HashMap params = new HashMap<>();
      params.put("hash", this.hash);
      params.put("confirm", false);
      mcuManager.send(2, 0, params, 2500L, ImageStateResponse.class, callback);
   }
}
