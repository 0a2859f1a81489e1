/*
 * Continuation record for SoundCommands.writeClearSoundCommand. On resume, v saves the value, sets
 * stateLabel's sign bit while keeping its low bits, and returns whatever the helper returns.
 */
package coroutine;

import ui.SoundCommands;

public final class WriteClearSoundContinuation extends um.c_2 {

    public Object result;
    public int stateLabel;

    public WriteClearSoundContinuation(sm.c_2 continuation) {

        super(continuation);
    }

    @Override
    public final Object v(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return SoundCommands.writeClearSoundCommand(null, this);
    }




}
