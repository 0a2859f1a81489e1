/*
 * Handles two clicks on the settings activity that lead to notification permission, chosen by
 * clickAction. Action 0 logs an analytics event and requests the permission in the app; any other
 * value logs a different event and opens the system details page for this app. Both events report
 * whether ring-phone is on.
 */
package app.ui.cydavex;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.analytics3.AppEventLogger;
import app.ui.util.UiUtilsKt;

import kotlin.Pair;

import net.dalnora.app.ui.evrotra.EvroTraSettingsActivity;

public final class EvroTraClickListener implements View.OnClickListener {
    public final EvroTraSettingsActivity activity;
    public final int clickAction;

    public EvroTraClickListener(EvroTraSettingsActivity activity, int clickAction) {
        this.clickAction = clickAction;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer enabled;
        int i = this.clickAction;
        EvroTraSettingsActivity evroTraSettingsActivity = this.activity;
        // Only 0 takes the request path; every other value, not just 1, falls through to the
        // settings path.
        if (i == 0) {
            AppEventLogger cydaVexEventsLogger = evroTraSettingsActivity.getCydaVexEventsLogger();
            Pair[] pairArr = new Pair[1];
            // Sent as 1 or 0: it is 1 when the view model's loaded state has CydaVex or
            // shake-and-find enabled, and 0 before the state has loaded.
            if (evroTraSettingsActivity.getViewModel().isRingEnabled()) {
                enabled = 1;
            } else {
                enabled = 0;
            }
            pairArr[0] = new Pair("ring_phone_enabled", enabled);
            UiUtilsKt.logEventWithParams(cydaVexEventsLogger.getFirebaseAnalytics(), "ring_phone_notif_permission_enable", pairArr);
            evroTraSettingsActivity.getNotificationPermission().request();
            return;
        }
        AppEventLogger cydaVexEventsLogger2 = evroTraSettingsActivity.getCydaVexEventsLogger();
        Pair[] pairArr2 = new Pair[1];
        if (evroTraSettingsActivity.getViewModel().isRingEnabled()) {
            enabled = 1;
        } else {
            enabled = 0;
        }
        pairArr2[0] = new Pair("ring_phone_enabled", enabled);
        UiUtilsKt.logEventWithParams(cydaVexEventsLogger2.getFirebaseAnalytics(), "ring_phone_notif_permission_settings", pairArr2);
        // The package: URI points the settings screen at this app's own page.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + evroTraSettingsActivity.getPackageName()));
        intent.addCategory("android.intent.category.DEFAULT");
        evroTraSettingsActivity.startActivity(intent);
    }
}
