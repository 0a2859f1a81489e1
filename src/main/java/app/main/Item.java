package app.main;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the application's main-thread handler, created on first use.
 */
public final class Item {
    private static volatile Handler handler;

    private Item() {
    }

    /** The handler of the main looper; tasks posted to it run on the main thread. */
    public static Handler getHandler() {
        Handler h = handler;
        if (h == null) {
            synchronized (Item.class) {
                h = handler;
                if (h == null) {
                    h = new Handler(Looper.getMainLooper());
                    handler = h;
                }
            }
        }
        return h;
    }
}
