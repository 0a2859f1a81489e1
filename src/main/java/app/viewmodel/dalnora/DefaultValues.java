/*
 * Shared defaults: a list config built as ItemDiffCallback(9), and zero for both the default index
 * and the default offset.
 */
package app.viewmodel.dalnora;

import app.itemlist.ItemDiffCallback;

public abstract class DefaultValues {
    public static final ItemDiffCallback DEFAULT_LIST_CONFIG = new ItemDiffCallback(9);
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_OFFSET = 0;
}
