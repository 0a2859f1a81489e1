package app.ui.support;

import android.app.Activity;

import om.z_2;

import app.social.LinkOpener;
import app.social.LinkTarget;
import app.social.TransitionType;

/** Finishes the activity or opens the support link, selected by its kind. */
public final class FinishOrSupportAction implements dn.a_2 {
    public final int kind;
    public final Activity activity;

    /** Creates an action of the given kind. */
    public FinishOrSupportAction(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object b() {
        // Kind 0 allows a null activity, kind 1 needs a non-null one or throws
        // NullPointerException, and any other kind opens the support link.
        switch (this.kind) {
            case 0:
                // Finish the activity if there is one
                Activity localActivity = activity;
                if (localActivity != null) {
                    localActivity.finish();
                }
                // Returns early with the same value that the other kinds return.
                return z_2.a;
            case 1:
                // Finish the activity
                activity.finish();
                break;
            default:
                // Open the support link
                LinkTarget target = LinkTarget.SUPPORT;
                TransitionType transition = TransitionType.SLIDE_UP;
                LinkOpener.openLinkWithTransition(activity, target, transition);
                break;
        }
        return z_2.a;
    }

}
