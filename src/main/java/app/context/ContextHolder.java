package app.context;

import android.content.Context;

/**
 * Single slot holder for a Context.
 */
public final class ContextHolder {

    /**
     * Whatever Context is passed stays reachable for as long as this holder does.
     */
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
