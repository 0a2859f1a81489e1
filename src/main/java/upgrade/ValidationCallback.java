/*
 * Turns the device's image-state list into the next queue steps for one ValidateCommand. A failed
 * reply, or one without images, fails the step. Otherwise each target image is matched to an
 * image-0 slot by hash: an upload is enqueued when nothing matches, and test, confirm or
 * permanent-confirm steps are added depending on the slot mode and flags. At most one ResetCommand
 * is enqueued before the command completes. An inconsistent secondary slot instead leads to a
 * forced reset followed by a fresh validation.
 */
package upgrade;

import binary.ImageBinary;
import app.velmerix.SuitImage;

import bundle.ImageSet;

import camera.FormatUtil;

import codes.ErrorCodes;

import com.google.android.libraries.places.internal.ja0;

import image.ImageStateResponse;

import io.runtime.velmerix.exception.VelmeRixErrorException;
import io.runtime.velmerix.exception.VelmeRixException;

import java.util.ArrayList;
import java.util.Arrays;

import logging.Logger2;

import velmerix.ResponseCallback;

import response.Response;

import target.McuImage;

import tasks.Item;

public final class ValidationCallback implements ResponseCallback {
   public final ValidateCommand command;
   public final Item item;
   public final boolean permanent;
   public final boolean firmwareLoader;
   public final boolean swapAllowed;
   public final ja0 clock;

   public ValidationCallback(ValidateCommand command, Item item, boolean permanent, boolean firmwareLoader, boolean swapAllowed, ja0 clock) {
      this.command = command;
      this.item = item;
      this.permanent = permanent;
      this.firmwareLoader = firmwareLoader;
      this.swapAllowed = swapAllowed;
      this.clock = clock;
   }

   @Override
   public final void onResponse(Response response) {
      ImageStateResponse stateResponse = (ImageStateResponse) response;
      Logger2 log = ValidateCommand.LOG;
      log.debug(stateResponse, "Validation response: {}");
      boolean success = stateResponse.isSuccess();
      ValidateCommand command = this.command;
      Item item = this.item;
      if (!success) {
         item.fail(command, new VelmeRixErrorException(ErrorCodes.fromCode(stateResponse.rc)));
         return;
      }

      ImageStateResponse.ImageSlot[] images = stateResponse.images;
      if (images == null) {
         log.warn(stateResponse, "Missing images information: {}");
         item.fail(command, new VelmeRixException("Missing images information"));
         return;
      }

      ImageSet imageSet = command.imageInfo;
      int slot = command.slot;
      // targets is the image set's own list, so the clearing below empties imageInfo.items itself.
      ArrayList targets = imageSet.items;
      // Clear the targets when an active image already matches one of them
      if (imageSet.items.size() > 1) {
         activeImages:
         for (ImageStateResponse.ImageSlot imageSlot : images) {
            if (imageSlot.active) {
               int count = targets.size();
               int index = 0;
               ImageBinary binary;
               do {
                  if (index >= count) {
                     continue activeImages;
                  }
                  Object next = targets.get(index);
                  index++;
                  binary = ((McuImage) next).image;
               } while (imageSlot.image != 0 || !Arrays.equals(imageSlot.hash, binary.getHash()));
               // Once targets is cleared, the main loop has nothing to process, so no upload or
               // reset is queued and the command simply completes.
               while (targets.size() > 0) {
                  ((McuImage) targets.get(0)).getClass();
                  targets.remove(0);
               }
            }
         }
      }

      int targetCount = targets.size();
      boolean resetNeeded = false;
      int position = 0;
      boolean permanent;
      while (true) {
         permanent = this.permanent;
         if (position >= targetCount) {
            break;
         }
         Object next = targets.get(position);
         position++;
         McuImage target = (McuImage) next;
         target.getClass();
         ImageBinary binary = target.image;
         int length = images.length;
         int slotIndex = 0;
         boolean otherSlotConfirmed = false;
         boolean found;
         boolean slotPending;
         boolean slotPermanent;
         boolean slotConfirmed;
         boolean slotActive;
         // Look up the image's state on the device
         while (true) {
            if (slotIndex < length) {
               ImageStateResponse.ImageSlot imageSlot = images[slotIndex];
               if (imageSlot.image == 0) {
                  if (Arrays.equals(imageSlot.hash, binary.getHash())) {
                     slotPending = imageSlot.pending;
                     slotPermanent = imageSlot.permanent;
                     slotConfirmed = imageSlot.confirmed;
                     slotActive = imageSlot.active;
                     // A compressed image already confirmed in slot 1 still asks for a reset
                     // unless the reset is permanent.
                     if (binary.isCompressed() && slotConfirmed && (imageSlot.slot == 1 && !permanent)) {
                        found = true;
                        resetNeeded = true;
                        break;
                     }
                     found = true;
                     break;
                  }
                  boolean firmwareLoader = this.firmwareLoader;
                  if (firmwareLoader) {
                     // In firmware-loader mode, the slot number in the response itself is
                     // overwritten with 0, so the slot-1 check below never applies.
                     imageSlot.slot = 0;
                  }
                  if (imageSlot.slot == 1) {
                     boolean confirmed;
                     // A non-matching slot-1 entry counts as inconsistent if it is pending
                     // (outside firmware-loader mode) or if its confirmed flag differs from
                     // active. In that case a ForcedResetCommand and a new ValidateCommand are
                     // queued, and every remaining target is skipped.
                     if (!firmwareLoader && imageSlot.pending || (confirmed = imageSlot.confirmed) != imageSlot.active) {
                        item.enqueue(new ForcedResetCommand(permanent));
                        item.enqueue(new ValidateCommand(slot, imageSet));
                        item.complete(command);
                        return;
                     }
                     if (confirmed) {
                        otherSlotConfirmed = true;
                     }
                  }
               }
               slotIndex++;
               continue;
            }
            found = false;
            slotPermanent = false;
            slotConfirmed = false;
            slotActive = false;
            slotPending = false;
            break;
         }

         // A confirmed, non-matching slot-1 entry seen before any match causes the target to be
         // skipped, with no upload or follow-up steps.
         if (otherSlotConfirmed) {
            continue;
         }

         boolean swapAllowed = this.swapAllowed;
         if (!found) {
            item.enqueue(new UploadCommand(binary.getData()));
            // A freshly uploaded compressed image needs a reset when swapping is not allowed or
            // the slot value is 4.
            if (binary.isCompressed() && (!swapAllowed || slot == 4)) {
               resetNeeded = true;
            }
         }

         if (!binary.isCompressed()) {
            if (binary instanceof SuitImage) {
               item.enqueue(new ConfirmCommand());
            }
         } else if (swapAllowed && slot != 4) {
            // Only modes 0, 1 and 2 add steps; any other result from FormatUtil.ordinal leaves the
            // target as it is.
            int mode = FormatUtil.ordinal(slot);
            if (mode != 0) {
               if (mode != 1) {
                  if (mode != 2) {
                     continue;
                  }
                  // In mode 2, an image with no slot state is tested, and a permanent confirm is
                  // added unless the slot is already permanent or confirmed. Only a pending image
                  // asks for a reset here.
                  if (!slotPending && !slotConfirmed && !slotActive) {
                     item.enqueue(new TestCommand(binary.getHash()));
                     slotPending = true;
                  }
                  if (slotPending) {
                     resetNeeded = true;
                  }
                  if (!slotPermanent && !slotConfirmed) {
                     item.enqueue(new ConfirmPermanentCommand(binary.getHash()));
                  }
                  continue;
               }
               // In mode 1, a reset follows when the slot is permanent or has just been confirmed,
               // but not when it was only confirmed before.
               if (!slotPermanent && !slotConfirmed) {
                  item.enqueue(new ConfirmCommand(binary.getHash()));
                  slotPermanent = true;
               }
               if (!slotPermanent) {
                  continue;
               }
            } else {
               // Mode 0 example: a fresh upload has every flag false, so it gets
               // TestCommand(hash), becomes pending and sets resetNeeded. The steps are then
               // enqueued as Upload, Test and, after the loop, Reset.
               if (!slotPending && !slotConfirmed && !slotActive) {
                  item.enqueue(new TestCommand(binary.getHash()));
                  slotPending = true;
               }
               if (!slotPending) {
                  continue;
               }
            }
            resetNeeded = true;
         }
      }

      // Only one ResetCommand is queued however many targets asked for one; its permanent flag
      // comes from this callback.
      if (resetNeeded) {
         this.clock.getClass();
         item.enqueue(new ResetCommand(permanent));
      }

      item.complete(command);
   }

   @Override
   public final void onError(VelmeRixException e) {
      // In firmware-loader mode, a VelmeRixErrorException whose X is 9 is replaced by a message
      // asking for a reset to the firmware loader; every other error is passed through unchanged.
      if (this.firmwareLoader && e instanceof VelmeRixErrorException && ((VelmeRixErrorException) e).X == 9) {
         this.item.fail(this.command, new VelmeRixException("Reset to Firmware Loader required."));
      } else {
         this.item.fail(this.command, e);
      }
   }
}
