/*
 * Builds int lookup tables from enum constants to small case numbers in a static initializer. The
 * public field holds the OpenedFromNotification table, where LOW_OR_EMPTY_BATTERY's slot is 1 and
 * every other slot is 0.
 */
package app.messagecenter;

import app.hint.HintVisibility;

import net.dalnora.app.ui.messagecenter.MessageCenterActivity;

public abstract class MessageCenterMapping {
    public static final int[] $SwitchMap$app$messagecenter$MessageAction;

    static {
        // Each array is sized by the enum's value count, so it has exactly one slot per constant.
        int[] is = new int[MessageAction.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MessageAction action = MessageAction.REMIND_ME;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] is1 = new int[MessageCenterActivity.OpenedFromNotification.values().length];
        try {
            // The slot is found by ordinal. The NoSuchFieldError catch means a missing constant
            // leaves the table at all zeros instead of failing class loading.
            is1[MessageCenterActivity.OpenedFromNotification.LOW_OR_EMPTY_BATTERY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$messagecenter$MessageAction = is1;
        int[] is2 = new int[HintVisibility.values().length];
        try {
            is2[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            HintVisibility visibility = HintVisibility.Show;
            is2[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
