/*
 * Handles clicks on the device detail screen's settings entries, with one listener class serving
 * every entry and mode choosing the action. Each branch reads holder.value at click time and casts
 * it to DeviceDetailFragment. Most branches log an analytics event before acting, while the
 * customize and sharing branches do not.
 */
package app.devicedetail;

import android.view.View;

import app.analytics.AnalyticsLogger;
import app.ref.ValueHolder;
import app.social.LinkOpener;
import app.social.LinkTarget;
import app.social.TransitionType;
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DeviceSettingsOpenFrom;

public final class SettingsClickListener implements View.OnClickListener {
   /**
    * 0 referral, 1 voice assistant help, 2 customize, 3 help and feedback; any other value opens
    * sharing.
    */
   public final int mode;
   public final ValueHolder holder;

   public SettingsClickListener(ValueHolder var1, int var2) {
      this.mode = var2;
      this.holder = var1;
   }

   @Override
   public final void onClick(View var1) {
      switch (this.mode) {
         case 0: {
            // holder.value is read on every click, so it may be set after the listener is built; a
            // value that is not a DeviceDetailFragment throws ClassCastException.
            DeviceDetailFragment fragment = (DeviceDetailFragment)this.holder.value;
            AnalyticsLogger.logEvent(fragment.getDeviceEventsLogger().firebaseAnalytics, "device_referral");
            fragment.getDetailViewModel().referralLauncher.launch();
            return;
         }
         case 1: {
            DeviceDetailFragment fragment = (DeviceDetailFragment)this.holder.value;
            AnalyticsLogger.logEvent(fragment.getDeviceEventsLogger().firebaseAnalytics, "device_assistant_help");
            LinkOpener.openLinkWithTransition(fragment.Z(), LinkTarget.VOICE_CONTROL, TransitionType.SLIDE_UP);
            return;
         }
         case 2:
            ((DeviceDetailFragment)this.holder.value).openCustomizeDevice(DeviceSettingsOpenFrom.Menu);
            return;
         case 3: {
            DeviceDetailFragment fragment = (DeviceDetailFragment)this.holder.value;
            AnalyticsLogger.logEvent(fragment.getDeviceEventsLogger().firebaseAnalytics, "device_help_and_feedback");
            LinkOpener.openLinkWithTransition(fragment.Z(), LinkTarget.SUPPORT, TransitionType.SLIDE_UP);
            return;
         }
         default:
            ((DeviceDetailFragment)this.holder.value).openSharing();
      }
   }
}
