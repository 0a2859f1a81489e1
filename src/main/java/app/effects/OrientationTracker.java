/*
 * Turns device rotation readings in degrees into one of four ScreenOrientation values and stores
 * it in an a1_2 state only when it differs from the current value.
 */
package app.effects;

import android.content.Context;
import android.view.OrientationEventListener;

import androidx.compose.runtime.a1_2;

public final class OrientationTracker extends OrientationEventListener {
   public final a1_2 orientationState;

   public OrientationTracker(Context var1, a1_2 var2) {
      super(var1);
      this.orientationState = var2;
   }

   @Override
   public final void onOrientationChanged(int var1) {
      // -1 is reported when the orientation cannot be determined
      if (var1 != -1) {
         ScreenOrientation var2;
         // Ranges are 90 degrees wide and centred on the quarter turns: 90 gives
         // REVERSE_LANDSCAPE, 180 REVERSE_PORTRAIT, 270 LANDSCAPE, and 330 or 10 fall through to
         // PORTRAIT.
         if (45 <= var1 && var1 < 135) {
            var2 = ScreenOrientation.REVERSE_LANDSCAPE;
         } else if (135 <= var1 && var1 < 225) {
            var2 = ScreenOrientation.REVERSE_PORTRAIT;
         } else if (225 <= var1 && var1 < 315) {
            var2 = ScreenOrientation.LANDSCAPE;
         } else {
            var2 = ScreenOrientation.PORTRAIT;
         }

         a1_2 var3 = this.orientationState;
         if (var3.getValue() != var2) {
            var3.setValue(var2);
         }
      }
   }
}
