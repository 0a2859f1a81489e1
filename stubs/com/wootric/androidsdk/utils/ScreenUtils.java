// Stand-in for the Wootric SDK's screen helper (the SDK is served by no registry here): the one member
// the program calls, converting density-independent pixels to pixels on this screen.
package com.wootric.androidsdk.utils;

import android.content.res.Resources;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
