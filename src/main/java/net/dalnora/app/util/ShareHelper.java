package net.dalnora.app.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Sharing text through the system share sheet, and leaving screens that don't step back through
 * their own pages.
 */
public final class ShareHelper {
    private ShareHelper() {
    }

    /** Opens the share sheet with {@code text} as plain text. */
    public static void share(Activity activity, String text) {
        if (activity == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, null));
    }

    /** Back leaves the screen as a whole: the activity is closed. */
    public static void handleBackPress(Activity activity) {
        activity.finish();
    }
}
