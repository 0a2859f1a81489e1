/*
 * Exposes ColorArgbSerializer.INSTANCE as the serializer for ColorArgb.
 */
package app.parcel;

import app.update.AppUpdateListener;

public final class ColorArgbCompanion {

    public final AppUpdateListener serializer() {
        return ColorArgbSerializer.INSTANCE;
    }
}
