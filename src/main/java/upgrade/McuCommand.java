/*
 * Base for queued device commands. compareTo orders them by opcode: an UploadCommand (2) compared
 * with a ResetCommand (10) gives -8, so the upload sorts first.
 */
package upgrade;

import app.firmware.DfuMode;

import tasks.Item;

public abstract class McuCommand implements Comparable {
   @Override
   public final int compareTo(Object o) {
      McuCommand other = (McuCommand) o;
      return this.getOpCode() - other.getOpCode();
   }

   public abstract void execute(Item item);

   public abstract int getOpCode();

   public abstract DfuMode getType();

   public void onFinished() {
   }
}
