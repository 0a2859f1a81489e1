/*
 * Builds a switch lookup table for Charger, sized to the number of constants. Slots 0, 1 and 2 get
 * case numbers 1, 2 and 3, and any further slots stay 0. Each store has its own NoSuchFieldError
 * catch, so one failing entry leaves only that slot at 0.
 */
package app.status;

import app.dalnora.info.Charger;
import app.state.StateType;

public abstract class ChargerSwitchMap {
    /**
     * A value is read by indexing with a Charger ordinal. 0 means no listed case.
     */
    public static final int[] $SwitchMap$app$dalnora$info$Charger;

    static {
        int[] iArr = new int[Charger.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Charger connected = Charger.CONNECTED;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            Charger connected = Charger.CONNECTED;
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        int[] stateArr = new int[StateType.values().length];
        try {
            stateArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$dalnora$info$Charger = iArr;
    }
}
