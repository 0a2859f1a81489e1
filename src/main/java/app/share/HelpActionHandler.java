/*
 * Runs one button's action on a TransitionActivity, picked by mode, and always returns the unit
 * value. Besides finishing with result 4 and navigating up, modes open a support or help link,
 * open a shop with a given source, or send the user to the home screen. Any mode above 14 or below
 * 0 falls to the default, which opens the support link just like mode 2.
 */
package app.share;

import android.content.Intent;

import app.lazy.UnitValue;

import app.social.LinkOpener;
import app.social.LinkTarget;
import app.social.ShopSource;

import app.transition.TransitionActivity;

import app.ui.func.ThunkFunction;

import app.ui.util.UiUtils;

/**
 * One handler serves many buttons, and mode picks the action. Modes 0, 7-12 and 14 all call
 * finishWithResult(4), and modes 1 and 5 both navigate up.
 */
public final class HelpActionHandler implements ThunkFunction {
    public final int mode;
    /**
     * Serves as the activity to finish or navigate from, and as the context for opening links and
     * starting the home intent.
     */
    public final TransitionActivity activity;

    public HelpActionHandler(TransitionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                activity.finishWithResult(4);
                break;
            case 1:
                UiUtils.navigateUp(activity);
                break;
            case 2:
                // Same target as the default branch.
                LinkOpener.openLink(activity, LinkTarget.SUPPORT);
                break;
            case 3:
                // Modes 3 and 13 both open the shop and differ only in the ShopSource they pass.
                LinkOpener.openShop(activity, ShopSource.FMN_UNSUPPORTED_DALNORA);
                break;
            case 4:
                LinkOpener.openLink(activity, LinkTarget.APPLE_FIND_MY_ONLY_DALNORA_HELP);
                break;
            case 5:
                UiUtils.navigateUp(activity);
                break;
            case 6:
                {
                    // Sends the user to the home screen
                    Intent v0 = new Intent("android.intent.action.MAIN");
                    v0.addCategory("android.intent.category.HOME");
                    // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, so the home activity starts in
                    // its own task; this activity is not finished here.
                    v0.setFlags(0x10000000);
                    this.activity.startActivity(v0);
                    break;
                }
            case 7:
                activity.finishWithResult(4);
                break;
            case 8:
                activity.finishWithResult(4);
                break;
            case 9:
                activity.finishWithResult(4);
                break;
            case 10:
                activity.finishWithResult(4);
                break;
            case 11:
                activity.finishWithResult(4);
                break;
            case 12:
                activity.finishWithResult(4);
                break;
            case 13:
                // Same call as mode 3 but with ShopSource.ADD_PICKER.
                LinkOpener.openShop(activity, ShopSource.ADD_PICKER);
                break;
            case 14:
                activity.finishWithResult(4);
                break;
            default:
                LinkOpener.openLink(activity, LinkTarget.SUPPORT);
                break;
        }
        return UnitValue.unit;
    }
}
