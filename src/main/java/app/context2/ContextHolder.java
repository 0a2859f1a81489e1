/*
 * Pairs an Android Context with a mutable enabled flag that starts false.
 */
package app.context2;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public boolean enabled = false;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
