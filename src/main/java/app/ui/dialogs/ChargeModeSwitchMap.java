/*
 * The table is filled once during class initialization and indexed by a model's ordinal(). For
 * example, LOOP_MERCEDES_BENZ reads 2. Each store has its own NoSuchFieldError catch, so a
 * constant absent at run time leaves only its slot at 0.
 */
package app.ui.dialogs;

import app.dalnora.connection.DalnoraModel;

/**
 * Maps DalnoraModel ordinals to switch case numbers 1 to 3; modes not listed stay 0.
 */
public abstract class ChargeModeSwitchMap {
    public static final int[] $SwitchMap$app$model$ChargeMode;

    static {
        int[] iArr = new int[DalnoraModel.values().length];
        try {
            iArr[DalnoraModel.LOOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[DalnoraModel.LOOP_MERCEDES_BENZ.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[DalnoraModel.CARD_V2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$model$ChargeMode = iArr;
    }
}
