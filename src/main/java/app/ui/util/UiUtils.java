package app.ui.util;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.NavUtils;

/** Screen helpers shared by the help and support screens. */
public final class UiUtils {

    private UiUtils() {
    }

    /**
     * Goes to the activity's declared parent, or finishes the activity when the manifest names
     * none.
     */
    public static void navigateUp(Activity activity) {
        Intent parent = NavUtils.getParentActivityIntent(activity);
        if (parent == null) {
            activity.finish();
        } else {
            NavUtils.navigateUpTo(activity, parent);
        }
    }
}
