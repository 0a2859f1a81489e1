/*
 * Builds a lookup table from ActivityOpenedFrom ordinals to case numbers: NotificationButton gives
 * 1, Notification gives 2, and every other constant is left at 0.
 */
package app.battery;

import net.dalnora.app.ui.enums.ActivityOpenedFrom;

// Maps ActivityOpenedFrom constants to switch case numbers.
public abstract class OpenedFromMapping {
    public static final int[] $SwitchMap$net$dalnora$app$ui$enums$ActivityOpenedFrom;

    static {
        int[] mapping = new int[ActivityOpenedFrom.values().length];
        // If a constant is missing at runtime, the NoSuchFieldError is caught and that slot stays
        // 0.
        try {
            mapping[ActivityOpenedFrom.NotificationButton.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ActivityOpenedFrom.Notification.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$net$dalnora$app$ui$enums$ActivityOpenedFrom = mapping;
    }
}
