/*
 * Companion whose serializer() returns the single ColorIdSerializer instance.
 */
package app.model5;

import app.update.AppUpdateListener;

public final class ColorIdCompanion {
    public final AppUpdateListener serializer() {
        return ColorIdSerializer.INSTANCE;
    }
}
