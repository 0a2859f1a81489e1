/*
 * Builds a static int table once, when the class loads, that maps TransferError ordinals to switch
 * case numbers.
 */
package app.jobs;

import app.dalnora.info.AlertState;
import status.TransferError;

public abstract class RingtoneStateSwitchMap {
    public static final int[] $SwitchMap$info$AlertState;

    // Lookup tables for switches over enum ordinals; the field keeps the TransferError table.
    static {
        int[] alertStates = new int[AlertState.values().length];
        try {
            alertStates[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AlertState state = AlertState.RINGING;
            alertStates[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AlertState state = AlertState.RINGING;
            alertStates[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AlertState state = AlertState.RINGING;
            alertStates[3] = 4;
        } catch (NoSuchFieldError e) {}
        // The table is sized by TransferError.values(), so it always has one slot per constant.
        // Only slot 1 is set, to case 1; every other slot stays 0, which matches no case.
        int[] transferErrors = new int[TransferError.values().length];
        try {
            transferErrors[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$info$AlertState = transferErrors;
    }
}
