/*
 * Builds seven ordinal-to-case-number tables once at class load. They cover DrawerState,
 * LaunchTarget, ScreenState, MainScreenActivity.OnStartIntentAction, ActivityOpenedFrom,
 * ConnectionProblem and DalnoraFoundBottomSheetAction. Each table is sized by values().length, so
 * any constant not listed reads 0. Each store is wrapped in its own try, so a constant missing at
 * run time only leaves its slot at 0. The static block fills every table before any field can be
 * read, so a switch can use table[constant.ordinal()] directly.
 */
package net.dalnora.app.ui.mainscreen;

import net.dalnora.app.ui.enums.ActivityOpenedFrom;
import net.dalnora.app.ui.mainscreen.chipolofound.DalnoraFoundBottomSheetAction;
import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination;

import screen.ScreenState;
import state.ConnectionProblem;
import state.LaunchTarget;

public abstract class MainScreenEnumMap {
    public static final int[] $SwitchMap$net$dalnora$app$ui$mainscreen$DrawerState;
    public static final int[] $SwitchMap$state$LaunchTarget;
    public static final int[] $SwitchMap$screen$ScreenState;
    public static final int[] $SwitchMap$net$dalnora$app$ui$mainscreen$MainScreenActivity$OnStartIntentAction;
    public static final int[] $SwitchMap$net$dalnora$app$ui$enums$ActivityOpenedFrom;
    public static final int[] $SwitchMap$state$ConnectionProblem;
    public static final int[] $SwitchMap$net$dalnora$app$ui$mainscreen$chipolofound$DalnoraFoundBottomSheetAction;

    static {
        // NONE, LIST, DETAIL and DETAIL_FIND_HUB map to 1 through 4 in that order, whatever their
        // ordinals.
        int[] drawerStates = new int[DrawerState.values().length];
        try {
            drawerStates[DrawerState.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            drawerStates[DrawerState.LIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            drawerStates[DrawerState.DETAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            drawerStates[DrawerState.DETAIL_FIND_HUB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$mainscreen$DrawerState = drawerStates;
        // LaunchTarget slots are written by fixed position rather than by ordinal(), so slot 0
        // gets 1, slot 1 gets 2 and slot 2 gets 3. The enum must therefore have at least three
        // constants, because a shorter array throws ArrayIndexOutOfBoundsException, which these
        // catch blocks do not handle, and class initialization would fail.
        int[] launchTargets = new int[LaunchTarget.values().length];
        try {
            launchTargets[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LaunchTarget target = LaunchTarget.REFERRAL;
            launchTargets[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LaunchTarget target = LaunchTarget.REFERRAL;
            launchTargets[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] destinations = new int[MainNavigationDestination.values().length];
        try {
            destinations[MainNavigationDestination.ITEMS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            destinations[MainNavigationDestination.MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            destinations[MainNavigationDestination.SETTINGS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            destinations[MainNavigationDestination.SHOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$state$LaunchTarget = launchTargets;
        // Only the first ScreenState constant is mapped, to 1, and every other constant reads 0.
        int[] screenStates = new int[ScreenState.values().length];
        try {
            screenStates[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$screen$ScreenState = screenStates;
        // The widget and notification start actions map to 1 through 5 in the order of these
        // stores.
        int[] startActions = new int[MainScreenActivity.OnStartIntentAction.values().length];
        try {
            startActions[MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL_FROM_WIDGET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            startActions[MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            startActions[MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL_OUT_OF_RANGE_NOTIFICATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            startActions[MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL_DALNORA_FOUND_NOTIFICATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            startActions[MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL_UNUSABLE_STATE_NOTIFICATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$mainscreen$MainScreenActivity$OnStartIntentAction = startActions;
        // Only Notification and NotificationButton are mapped, to 1 and 2, and any other opening
        // source reads 0.
        int[] openedFromValues = new int[ActivityOpenedFrom.values().length];
        try {
            openedFromValues[ActivityOpenedFrom.Notification.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            openedFromValues[ActivityOpenedFrom.NotificationButton.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$enums$ActivityOpenedFrom = openedFromValues;
        // ConnectionProblem slots are also written by position and need at least seven constants.
        // Positions 0, 1 and 2 get 1, 2 and 3, but position 4 gets 4 and position 3 gets 5. The
        // case number therefore equals ordinal + 1 except at ordinals 3 and 4, so the constant at
        // ordinal 3 lands on case 5. Positions 5 and 6 get 6 and 7.
        int[] connectionProblems = new int[ConnectionProblem.values().length];
        try {
            connectionProblems[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionProblem problem = ConnectionProblem.CANNOT_CONNECT;
            connectionProblems[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionProblem problem = ConnectionProblem.CANNOT_CONNECT;
            connectionProblems[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionProblem problem = ConnectionProblem.CANNOT_CONNECT;
            connectionProblems[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionProblem problem = ConnectionProblem.CANNOT_CONNECT;
            connectionProblems[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionProblem problem = ConnectionProblem.CANNOT_CONNECT;
            connectionProblems[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionProblem problem = ConnectionProblem.CANNOT_CONNECT;
            connectionProblems[6] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$state$ConnectionProblem = connectionProblems;
        // OnContinueClick maps to 1 and OnCancelClick to 2, and any other action reads 0.
        int[] bottomSheetActions = new int[DalnoraFoundBottomSheetAction.values().length];
        try {
            bottomSheetActions[DalnoraFoundBottomSheetAction.OnContinueClick.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bottomSheetActions[DalnoraFoundBottomSheetAction.OnCancelClick.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$mainscreen$chipolofound$DalnoraFoundBottomSheetAction = bottomSheetActions;
    }
}
