/*
 * A ResetCommand with opcode 0, so it compares ahead of commands with higher opcodes.
 */
package upgrade;

public final class ForcedResetCommand extends ResetCommand {
   @Override
   public final int getOpCode() {
      return 0;
   }

   public ForcedResetCommand(boolean permanent) {
      super(permanent);
   }
}
