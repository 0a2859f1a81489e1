package net.dalnora.app.util;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import net.dalnora.app.R;

/**
 * Sets a screen's title. Screens whose toolbar has its own title view (toolbar_title) show the
 * text there; the others show it as the action bar title.
 */
public final class ToolbarHelper {
    private ToolbarHelper() {
    }

    public static void setTitle(Activity activity, @StringRes int title) {
        TextView titleView = activity.findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
            return;
        }
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
                return;
            }
        }
        activity.setTitle(title);
    }

    /** Same as {@link #setTitle(Activity, int)}. */
    public static void setToolbarTitle(Activity activity, @StringRes int title) {
        setTitle(activity, title);
    }
}
