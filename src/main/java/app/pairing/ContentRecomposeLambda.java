/*
 * Captures the arguments of one OrbitingCircleAnimation call so that the composable can be run
 * again with the same inputs. invoke receives the Composer and an Integer, rebuilds the changed
 * flags from the stored flags, calls PairingScreenKt.OrbitingCircleAnimation and returns the unit
 * value.
 */
package app.pairing;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import graphics.ColorValue;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

import util.Modifier2;

public final class ContentRecomposeLambda implements BinaryFunction {
    public final EvroTraSettingsViewModel constraintsCallback;
    public final ThunkFunction contentLambda;
    public final Modifier2 stateHolder;
    public final ColorValue bitmapSource;
    public final Bitmap bitmap;
    public final long changedFlags;
    public final int flags;

    /**
     * Each argument is stored as given and later passed back in the same position, whatever its
     * parameter name.
     */
    public ContentRecomposeLambda(EvroTraSettingsViewModel deviceList, ThunkFunction onCancel, Modifier2 onOpenBluetooth, ColorValue onDisconnect, Bitmap onGoogleSign, long changed, int changed1) {
        this.constraintsCallback = deviceList;
        this.contentLambda = onCancel;
        this.stateHolder = onOpenBluetooth;
        this.bitmapSource = onDisconnect;
        this.bitmap = onGoogleSign;
        this.changedFlags = changed;
        this.flags = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        Composer c = (Composer) composer;
        ((Integer) unused).getClass();
        // The Integer argument is only type-checked by the cast and never read. Bit 0 is ORed in
        // before updateChangedFlags, so stored flags of 4 go in as 5.
        int g = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The stored arguments go to OrbitingCircleAnimation in constructor order, followed by the
        // live Composer and the recomputed flags.
        PairingScreenKt.OrbitingCircleAnimation(constraintsCallback, this.contentLambda, this.stateHolder, this.bitmapSource, this.bitmap, this.changedFlags, c, g);
        return UnitValue.unit;
    }
}
