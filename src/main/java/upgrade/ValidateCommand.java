/*
 * Checks what the device already holds before upgrading. execute sends a system-info request with
 * a 2500 ms timeout, and its reply goes to an InfoCallback along with this command and the upload
 * helper. The static send issues the image-state list request with a 5000 ms timeout. It hands the
 * reply, plus the permanent, swap and firmware-loader flags, to a ValidationCallback.
 */
package upgrade;

import bundle.ImageSet;

import callbacks.InfoCallback;

import com.google.android.libraries.places.internal.ja0;

import app.firmware.DfuMode;

import image.ImageStateResponse;

import logging.Logger2;
import logging.Loggers;

import app.imageupload.ImageUploader;
import app.imageupload.UploadTaskHelper;

import velmerix.McuManager;

import system.SystemInfoResponse;

import tasks.Item;

import transport.McuTransport;

public final class ValidateCommand extends McuCommand {
   public static final Logger2 LOG = Loggers.get(ValidateCommand.class);
   public final int slot;
   public final ImageSet imageInfo;

   public ValidateCommand(int slot, ImageSet imageInfo) {
      this.slot = slot;
      this.imageInfo = imageInfo;
   }

   public static void send(ValidateCommand command, Item item, boolean permanent, boolean swapAllowed, boolean firmwareLoader) {
      ja0 settings = (ja0) item.settings;
      McuManager mcuManager = new ImageUploader((McuTransport) item.transport);
      // The ValidationCallback constructor takes firmwareLoader before swapAllowed, the reverse of
      // send's own parameter order.
      ValidationCallback callback = new ValidationCallback(command, item, permanent, firmwareLoader, swapAllowed, settings);
      mcuManager.send(0, 0, null, 5000L, ImageStateResponse.class, callback);
   }

   @Override
   public final int getOpCode() {
      return 1;
   }

   @Override
   public final DfuMode getType() {
      return DfuMode.VALIDATE;
   }

   @Override
   public final void execute(Item callback) {
      UploadTaskHelper uploadTaskHelper = new UploadTaskHelper(0, (McuTransport) callback.transport);
      uploadTaskHelper.send(0, 8, null, 2500L, SystemInfoResponse.class, new InfoCallback(this, uploadTaskHelper, callback));
   }
}
