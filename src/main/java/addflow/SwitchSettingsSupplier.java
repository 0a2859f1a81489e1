/*
 * Zero-argument action bound to a Context, whose kind picks one fixed task. The task may open the
 * connectivity settings panel, build the faces cache File, read a color or dimension resource, or
 * open a link, shop or store page. The return type depends on kind: UnitValue.unit for actions, a
 * File, or a boxed Integer, so callers must cast according to the kind they built. Kinds with no
 * case of their own, such as 6, 9, 17, 18, negatives or anything above 25, fall to the default
 * link.
 */
package addflow;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import net.dalnora.app.R;

import app.lazy.UnitValue;
import app.social.LinkTarget;
import app.social.LinkOpener;
import app.social.TransitionType;
import app.social.ShopSource;
import helpers.UiHelpers;
import app.ui.func.ThunkFunction;

import java.io.File;

public final class SwitchSettingsSupplier implements ThunkFunction {
    /**
     * Not range-checked: any value is accepted, and unmatched ones reach the default branch.
     */
    public final int kind;
    public final Context context;

    public SwitchSettingsSupplier(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Shared unit value returned by every action kind; resource and file kinds return their
        // own value instead.
        Object result = UnitValue.unit;
        switch (this.kind) {
            case 0: {
                // The panel action is only used from API 29, and on older releases this kind
                // throws IllegalStateException rather than returning.
                if (Build.VERSION.SDK_INT >= 29) {
                    Intent intent = new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY");
                    this.context.startActivity(intent);
                    return result;
                }
                throw new IllegalStateException("Settings panel is not available below Android 10.");
            }
            case 1: {
                File cacheDir = this.context.getCacheDir();
                // Only builds the path: the directory is not created here, so callers must create
                // it before writing. Kinds 1 and 2 return the same path.
                File directory = new File(cacheDir, "faces");
                return directory;
            }
            case 2: {
                File cacheDir = this.context.getCacheDir();
                File directory = new File(cacheDir, "faces");
                return directory;
            }
            case 3: {
                // Returns the color as a boxed int; kinds 20 and 21 do the same with the map
                // cluster colors.
                return this.context.getColor(R.color.user_icon_background);
            }
            case 4: {
                Context safeContext = this.context;
                // Resources.getDimension returns pixels for the current display metrics, so the
                // resulting int depends on screen density.
                Resources resources = safeContext.getResources();
                float dimension = resources.getDimension(R.dimen.user_round_image_border);
                // The cast drops the fraction, so a dimension of 47.6 pixels becomes 47; kinds 5
                // and 22 truncate the same way.
                return (int) dimension;
            }
            case 5: {
                Context safeContext = this.context;
                Resources resources = safeContext.getResources();
                float dimension = resources.getDimension(R.dimen.user_round_image_size);
                return (int) dimension;
            }
            case 7: {
                // Kinds 7 and 8 open their link without a transition, unlike the later link kinds.
                LinkOpener.openLink(this.context, LinkTarget.SUPPORT);
                return result;
            }
            case 8: {
                LinkOpener.openLink(this.context, LinkTarget.UNUSABLE_DALNORA_RECONNECT_INSTRUCTIONS);
                return result;
            }
            // Kinds 10 through 13 do the same thing: they open the privacy policy with a slide-up
            // transition.
            case 10: {
                Context context = this.context;
                LinkTarget destination = LinkTarget.PRIVACY_POLICY;
                TransitionType transition = TransitionType.SLIDE_UP;
                LinkOpener.openLinkWithTransition(context, destination, transition);
                return result;
            }
            case 11: {
                Context context = this.context;
                LinkTarget destination = LinkTarget.PRIVACY_POLICY;
                TransitionType transition = TransitionType.SLIDE_UP;
                LinkOpener.openLinkWithTransition(context, destination, transition);
                return result;
            }
            case 12: {
                Context context = this.context;
                LinkTarget destination = LinkTarget.PRIVACY_POLICY;
                TransitionType transition = TransitionType.SLIDE_UP;
                LinkOpener.openLinkWithTransition(context, destination, transition);
                return result;
            }
            case 13: {
                Context context = this.context;
                LinkTarget destination = LinkTarget.PRIVACY_POLICY;
                TransitionType transition = TransitionType.SLIDE_UP;
                LinkOpener.openLinkWithTransition(context, destination, transition);
                return result;
            }
            case 14: {
                ShopSource category = ShopSource.PARTY_STARTED;
                LinkOpener.openShop(this.context, category);
                return result;
            }
            case 15: {
                // Kind 15 is the only one that goes through UiHelpers.INSTANCE rather than
                // LinkOpener or the context directly.
                UiHelpers.INSTANCE.openAppStoreListing(this.context);
                return result;
            }
            // Kinds 16 and 19 repeat kind 0, including the exception below API 29.
            case 16: {
                if (Build.VERSION.SDK_INT >= 29) {
                    Intent intent = new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY");
                    this.context.startActivity(intent);
                    return result;
                }
                throw new IllegalStateException("Settings panel is not available below Android 10.");
            }
            case 19: {
                if (Build.VERSION.SDK_INT >= 29) {
                    Intent intent = new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY");
                    this.context.startActivity(intent);
                    return result;
                }
                throw new IllegalStateException("Settings panel is not available below Android 10.");
            }
            case 20: {
                // Context.getColor resolves the color against the current theme and configuration.
                return this.context.getColor(R.color.map_marker_cluster);
            }
            case 21: {
                return this.context.getColor(R.color.map_marker_cluster_text);
            }
            case 22: {
                Context safeContext = this.context;
                Resources resources = safeContext.getResources();
                float dimension = resources.getDimension(R.dimen.dalnora_tag_size);
                return (int) dimension;
            }
            case 23: {
                // Kinds 23 to 25 and the default open instruction or support links with the same
                // slide-up transition.
                Context context = this.context;
                LinkTarget destination = LinkTarget.UNUSABLE_DALNORA_RECONNECT_INSTRUCTIONS;
                TransitionType transition = TransitionType.SLIDE_UP;
                LinkOpener.openLinkWithTransition(context, destination, transition);
                return result;
            }
            case 24: {
                Context context = this.context;
                LinkTarget destination = LinkTarget.SUPPORT;
                TransitionType transition = TransitionType.SLIDE_UP;
                LinkOpener.openLinkWithTransition(context, destination, transition);
                return result;
            }
            case 25: {
                Context context = this.context;
                LinkTarget destination = LinkTarget.UNUSABLE_DALNORA_NEW_PHONE_INSTRUCTIONS;
                TransitionType transition = TransitionType.SLIDE_UP;
                LinkOpener.openLinkWithTransition(context, destination, transition);
                return result;
            }
            default: {
                Context context = this.context;
                LinkTarget destination = LinkTarget.UNUSABLE_DALNORA_USE_AGAIN_INSTRUCTIONS;
                TransitionType transition = TransitionType.SLIDE_UP;
                LinkOpener.openLinkWithTransition(context, destination, transition);
                return result;
            }
        }
    }
}
