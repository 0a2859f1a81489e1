/*
 * A queue step with no device I/O: executing it enqueues a ValidateCommand for the same slot and
 * image set, then completes itself on the item.
 */
package upgrade;

import bundle.ImageSet;

import app.firmware.DfuMode;

import tasks.Item;

public final class ImageSelectCommand extends McuCommand {
   public final int slot;
   public final ImageSet imageInfo;

   public ImageSelectCommand(int slot, ImageSet imageInfo) {
      this.slot = slot;
      this.imageInfo = imageInfo;
   }

   @Override
   public final int getOpCode() {
      return 0;
   }

   @Override
   public final DfuMode getType() {
      return DfuMode.VALIDATE;
   }

   @Override
   public final void execute(Item item) {
      item.enqueue(new ValidateCommand(this.slot, this.imageInfo));
      item.complete(this);
   }
}
