/*
 * Fills int tables indexed by enum ordinal, where each entry is the case number a switch jumps to.
 * An entry of 0 means the constant has no case. Only the StartedFrom table is published through
 * the static field.
 */
package app.dalnora.detail;

import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom;

import app.operation.OperationType;
import app.visibility.VisibilityAction;

// Ordinal lookup tables used by switches over these enums.
public abstract class StartedFromSwitchMap {
    public static final int[] $SwitchMap$net$dalnora$app$ui$mainscreen$item$detail$dalnora$StartedFrom;

    static {
        // The array is sized to the enum's constant count, and unset slots stay 0. Example:
        // DALNORA_FOUND_NOTIFICATION maps to case 1, and every other StartedFrom constant maps to
        // 0.
        int[] startedFromMap = new int[StartedFrom.values().length];
        // NoSuchFieldError is caught so that a constant missing from the enum at run time leaves
        // its slot at 0, instead of failing this class's static initialization.
        try {
            startedFromMap[StartedFrom.DALNORA_FOUND_NOTIFICATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$mainscreen$item$detail$dalnora$StartedFrom = startedFromMap;
        int[] visibilityMap = new int[VisibilityAction.values().length];
        try {
            visibilityMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VisibilityAction show = VisibilityAction.Show;
            visibilityMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] operationMap = new int[OperationType.values().length];
        try {
            operationMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OperationType replace = OperationType.Replace;
            operationMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OperationType replace = OperationType.Replace;
            operationMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            OperationType replace = OperationType.Replace;
            operationMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            OperationType replace = OperationType.Replace;
            operationMap[4] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
