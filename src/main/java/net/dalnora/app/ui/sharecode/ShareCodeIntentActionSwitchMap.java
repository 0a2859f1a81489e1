/*
 * Builds an int array once at class load, indexed by ShareCodeIntentAction ordinal, that holds 1
 * for SHOW_NEW and 2 for RECEIVED_CODE, for switch statements on that enum.
 */
package net.dalnora.app.ui.sharecode;

// Maps ShareCodeIntentAction ordinals to switch case indices.
public abstract class ShareCodeIntentActionSwitchMap {
    public static final int[] $SwitchMap$net$dalnora$app$ui$sharecode$ShareCodeActivity$ShareCodeIntentAction;

    static {
        // Slots of other constants stay 0, and a constant missing at run time is skipped through
        // its own NoSuchFieldError catch.
        int[] is = new int[ShareCodeActivity.ShareCodeIntentAction.values().length];
        try {
            is[ShareCodeActivity.ShareCodeIntentAction.SHOW_NEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareCodeActivity.ShareCodeIntentAction.RECEIVED_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$sharecode$ShareCodeActivity$ShareCodeIntentAction = is;
    }
}
