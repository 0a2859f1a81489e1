/*
 * Builds two lookup tables once, in the static initializer, that turn an enum constant's ordinal
 * into a fixed 1-based case number. One table is for AssistantActivity.PermissionInSettingsState
 * and one is for AssistantActivity.AssistantType. Indexing a table with ordinal() gives a number
 * that stays the same even if the constants are reordered.
 */
package net.dalnora.app.ui.assistant;

public abstract class AssistantActivityEnumMap {
    public static final int[] $SwitchMap$net$dalnora$app$ui$assistant$AssistantActivity$PermissionInSettingsState;
    public static final int[] $SwitchMap$net$dalnora$app$ui$assistant$AssistantActivity$AssistantType;

    static {
        // The table is sized by values(), so any constant not listed reads 0. Each store has its
        // own try, so a constant missing at run time throws NoSuchFieldError, keeps its slot at 0,
        // and the other stores still run.
        int[] permissionStateMap = new int[AssistantActivity.PermissionInSettingsState.values().length];
        try {
            permissionStateMap[AssistantActivity.PermissionInSettingsState.FOREGROUND_LOCATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            permissionStateMap[AssistantActivity.PermissionInSettingsState.BACKGROUND_LOCATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            permissionStateMap[AssistantActivity.PermissionInSettingsState.BLUETOOTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            permissionStateMap[AssistantActivity.PermissionInSettingsState.PHYSICAL_ACTIVITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            permissionStateMap[AssistantActivity.PermissionInSettingsState.NOTIFICATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            permissionStateMap[AssistantActivity.PermissionInSettingsState.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            permissionStateMap[AssistantActivity.PermissionInSettingsState.XIAOMI_AUTOSTART.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$assistant$AssistantActivity$PermissionInSettingsState = permissionStateMap;
        // CONNECTION maps to 1 and FIND_DEVICE to 2, whatever their ordinals.
        int[] assistantTypeMap = new int[AssistantActivity.AssistantType.values().length];
        try {
            assistantTypeMap[AssistantActivity.AssistantType.CONNECTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            assistantTypeMap[AssistantActivity.AssistantType.FIND_DEVICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$assistant$AssistantActivity$AssistantType = assistantTypeMap;
    }
}
