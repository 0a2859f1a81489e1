/*
 * Handles two click actions on the customize device screen, chosen by mode. Mode 0 opens a
 * ChangeFieldFragment prefilled with the current name preference value, under request key
 * change_name_req_key and tag change_name_dialog_tag. Any other mode reads the view model's
 * current device and posts a sharing state into mutableEnabled.
 */
package app.devicesettings;

import android.os.Bundle;
import android.view.View;

import app.changefield.ChangeFieldFragment;
import app.device3.DeviceInfo;
import deviceinfo.SharedFrom;
import net.dalnora.app.R;

public final class NameEditClickListener implements View.OnClickListener {
   public final int mode;
   public final CustomizeDeviceFragment fragment;

   public NameEditClickListener(CustomizeDeviceFragment var1, int var2) {
      this.mode = var2;
      this.fragment = var1;
   }

   @Override
   public final void onClick(View var1) {
      CustomizeDeviceFragment customizeDeviceFragment = this.fragment;
      switch (this.mode) {
         case 0: {
            // String.valueOf turns whatever the preference holds into text, so the dialog always
            // gets a string argument.
            String var4 = String.valueOf(customizeDeviceFragment.getBinding().namePreference.getValue());
            ChangeFieldFragment dialog = new ChangeFieldFragment();
            Bundle var5 = new Bundle();
            var5.putString("arg_initial_value", var4);
            var5.putInt("arg_title", R.string.Customize_DalnoraName);
            var5.putString("arg_request_key", "change_name_req_key");
            dialog.c0(var5);
            dialog.k0(customizeDeviceFragment.t(), "change_name_dialog_tag");
            return;
         }
         default: {
            DeviceSettingsViewModel viewModel = customizeDeviceFragment.getViewModel();
            DeviceInfo device = viewModel.currentDevice;
            // With no current device loaded nothing is posted and the click has no effect.
            if (device != null) {
               // An owner role gives MyShared; every other role gives NotMyShared. A device shared with the
               // user by its owner (SharedFrom) is the only one the user does not own.
               viewModel.mutableEnabled.j(!(device.getShared() instanceof SharedFrom) ? MyShared.instance : NotMyShared.instance);
            }
            return;
         }
      }
   }
}
