/*
 * Sends the same confirm request as ConfirmCommand, but opcode 11 sorts it after ResetCommand
 * (10).
 */
package upgrade;

public final class ConfirmPermanentCommand extends ConfirmCommand {
   @Override
   public final int getOpCode() {
      return 11;
   }

   public ConfirmPermanentCommand(byte[] hash) {
      super(hash);
   }
}
