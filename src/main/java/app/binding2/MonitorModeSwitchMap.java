/*
 * Builds a table once at class load, indexed by DalnoraModel ordinal: LOOP gives 1,
 * LOOP_MERCEDES_BENZ gives 2, CARD_V2 gives 3, and any other model stays 0.
 */
package app.binding2;

import app.dalnora.connection.DalnoraModel;

// Maps DalnoraModel ordinals to the case indices used by switch statements.
public abstract class MonitorModeSwitchMap {
    public static final int[] $SwitchMap$app$model$DeviceModel;

    static {
        int[] modelMap = new int[DalnoraModel.values().length];
        try {
            modelMap[DalnoraModel.LOOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modelMap[DalnoraModel.LOOP_MERCEDES_BENZ.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modelMap[DalnoraModel.CARD_V2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$DeviceModel = modelMap;
    }
}
