/*
 * Holds a RemoteConfig as an immutable view state whose equality, hash and text depend only on
 * that config. Two states are equal exactly when their configs are equal, and toString reports
 * fixed loading and error values that no field backs.
 */
package app.developer;

import app.image.options.HashMixer;
import app.coroutine3.RemoteConfig;

public final class DeveloperRemoteConfigViewState {
   public final RemoteConfig remoteConfig;

   public DeveloperRemoteConfigViewState(RemoteConfig var1) {
      this.remoteConfig = var1;
   }

   @Override
   public final boolean equals(Object var1) {
      if (this == var1) {
         return true;
      } else {
         boolean var2;
         // A null or foreign argument fails instanceof, so it yields false without reaching the
         // config comparison.
         if (var1 instanceof DeveloperRemoteConfigViewState && this.remoteConfig.equals(((DeveloperRemoteConfigViewState)var1).remoteConfig)) {
            var2 = true;
         } else {
            var2 = false;
         }

         return var2;
      }
   }

   @Override
   public final int hashCode() {
      // The hash derives only from the config's hash, so states that equal each other also hash
      // the same, as the equals contract requires.
      return HashMixer.mix(this.remoteConfig.hashCode() * 31, 31, false);
   }

   @Override
   public final String toString() {
      return "DeveloperRemoteConfigViewState(remoteConfig=" + this.remoteConfig + ", loading=false, error=null)";
   }
}
