package app.ui.support;

import android.content.Context;

import app.analytics3.AppEventLogger;

import om.z_2;

import app.social.LinkOpener;
import app.social.LinkTarget;

import app.analytics.AnalyticsLogger;

/** Runs one of the actions offered for an unusable device, selected by its kind. */
public final class UnusableDeviceAction implements dn.a_2 {
    public final int kind;
    public final AppEventLogger state;
    public final Context context;
    /** Creates an action of the given kind. */
    public UnusableDeviceAction(AppEventLogger state, Context context, int kind) {

        this.kind = kind;
        this.state = state;
        this.context = context;
    }

    @Override
    public final Object b() {
        // Only kind 0 opens the new-phone instructions; every other value, including unexpected
        // ones, opens the use-again instructions. Each branch logs its event before opening the
        // link.
        switch (this.kind) {
            case 0:
                AnalyticsLogger.logEvent(state.getFirebaseAnalytics(), "unusable_help_me_out");
                // Open the new phone instructions
                LinkTarget target = LinkTarget.UNUSABLE_DALNORA_NEW_PHONE_INSTRUCTIONS;
                LinkOpener.openLink(context, target);
                break;
            default:
                AnalyticsLogger.logEvent(state.getFirebaseAnalytics(), "unusable_action_use_dalnora_again");
                // Open the use again instructions
                LinkTarget l = LinkTarget.UNUSABLE_DALNORA_USE_AGAIN_INSTRUCTIONS;
                LinkOpener.openLink(context, l);
                break;
        }
        // Both branches return the same z_2.a value.
        return z_2.a;
    }


}
