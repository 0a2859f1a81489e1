/*
 * Holds shared defaults: category and filter 0, plus one ItemDiffCallback built with 3.
 */
package app.messagecenter;

import app.itemlist.ItemDiffCallback;

public abstract class MessageCenterDefaults {
    public static final int defaultCategory = 0;
    public static final int defaultFilter = 0;
    public static final ItemDiffCallback defaultStrategy = new ItemDiffCallback(3);
}
