/*
 * Builds lookup tables from enum ordinal to a small case number, one table per enum, when the
 * class loads. Each slot is written in its own try block, so a NoSuchFieldError there leaves that
 * slot at 0 while the rest are still filled. The ConnectorType table is published through the
 * static field.
 */
package app.dalnora.detail2;

import hardware.ConnectorType;

/**
 * Switch tables that map enum ordinals to switch case numbers.
 */
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$hardware$ConnectorType;

    static {
        int[] connectorCases = new int[ConnectorType.values().length];
        try {
            // Ordinals 0, 1 and 2 map to cases 1, 2 and 3; any ordinal not written keeps 0.
            connectorCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectorType type = ConnectorType.USB_C;
            connectorCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectorType type = ConnectorType.USB_C;
            connectorCases[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$hardware$ConnectorType = connectorCases;
        int[] modeCases = new int[DetailMode.values().length];
        try {
            modeCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DetailMode mode = DetailMode.NONE;
            modeCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DetailMode mode = DetailMode.NONE;
            modeCases[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
