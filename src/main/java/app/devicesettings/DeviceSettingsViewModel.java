/*
 * Holds device settings state as three paired n0_2 objects for name, enabled and alert, each
 * exposed under a mutable and a plain field that point at the same instance. The device and
 * settings repositories and the navigation adapter are only stored here.
 */
package app.devicesettings;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.n0_2;
import app.bluetooth.DalnoraScanner;
import app.dalnora.actions.DalnoraUpdater;
import app.device3.DeviceInfo;
import app.dalnora.ui3.DalnoraCallbackAdapter;

public final class DeviceSettingsViewModel extends i1_2 {
   /**
    * Starts null; NameEditClickListener reads it and skips its update while it stays null.
    */
   public DeviceInfo currentDevice;
   public final DalnoraUpdater deviceRepository;
   public final DalnoraCallbackAdapter navigation;
   public final n0_2 alert;
   public final n0_2 enabled;
   public final n0_2 mutableAlert;
   public final n0_2 mutableEnabled;
   public final n0_2 mutableName;
   public final n0_2 name;
   public final DalnoraScanner settingsRepository;

   public DeviceSettingsViewModel(DalnoraScanner var1, DalnoraUpdater var2, DalnoraCallbackAdapter var3) {
      this.settingsRepository = var1;
      this.deviceRepository = var2;
      this.navigation = var3;
      n0_2 var6 = new n0_2();
      this.mutableName = var6;
      this.name = var6;
      var6 = new n0_2();
      this.mutableEnabled = var6;
      this.enabled = var6;
      var6 = new n0_2();
      this.mutableAlert = var6;
      this.alert = var6;
   }
}
