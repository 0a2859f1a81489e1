/*
 * Maps each Action ordinal to a case number: RING to 1, STOP_RINGING to 2, and any other constant
 * to 0.
 */
package net.dalnora.app.ui.appwidget.view;

public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$net$dalnora$app$ui$appwidget$view$DalnoraAppWidgetInteractionReceiver$Action;

    static {
        int[] is = new int[DalnoraAppWidgetInteractionReceiver.Action.values().length];
        try {
            is[DalnoraAppWidgetInteractionReceiver.Action.RING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DalnoraAppWidgetInteractionReceiver.Action.STOP_RINGING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$appwidget$view$DalnoraAppWidgetInteractionReceiver$Action = is;
    }
}
