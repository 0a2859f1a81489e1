/*
 * Builds two lookup tables once at class load to turn enum constants into 1-based case numbers for
 * switch statements. The PermissionType table is filled by fixed positions. The CustomDialogAction
 * table is filled by each constant's ordinal. Slots left unset stay 0, meaning no matching case.
 */
package app.outofrange;

import net.dalnora.app.ui.dialogs.CustomDialogAction;

// Maps enum ordinals to the case indices used by switch statements.
public abstract class DialogActionSwitchMaps {
    public static final int[] $SwitchMap$app$outofrange$PermissionType;
    public static final int[] $SwitchMap$net$dalnora$app$ui$dialogs$CustomDialogAction;

    static {
        // Positions 0 to 3 receive 1 to 4, so this table relies on PermissionType having at least
        // four constants; any constants beyond index 3 stay 0.
        int[] permissionMap = new int[PermissionType.values().length];
        // The ordinals are fixed; reading the constant only guards against a missing enum field.
        try {
            PermissionType constant = PermissionType.FOREGROUND_LOCATION;
            permissionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PermissionType constant = PermissionType.FOREGROUND_LOCATION;
            permissionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PermissionType constant = PermissionType.FOREGROUND_LOCATION;
            permissionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PermissionType constant = PermissionType.FOREGROUND_LOCATION;
            permissionMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$outofrange$PermissionType = permissionMap;
        // OnPositiveButtonClick maps to 1, OnNegativeButtonClickOrCancel to 2 and OnMessageClick
        // to 3; any other action stays 0.
        int[] actionMap = new int[CustomDialogAction.values().length];
        try {
            actionMap[CustomDialogAction.OnPositiveButtonClick.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[CustomDialogAction.OnNegativeButtonClickOrCancel.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[CustomDialogAction.OnMessageClick.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$dialogs$CustomDialogAction = actionMap;
    }
}
