/*
 * Implements g_2 while only holding a DispatchingCallback and a float scale, both set once in the
 * constructor.
 */
package app.recycler;

import androidx.core.widget.g_2;

import app.device2.DispatchingCallback;

public final class ScaledDecoration implements g_2 {
    public final DispatchingCallback density;
    public final float scale;

    public ScaledDecoration(DispatchingCallback density, float scale) {
        this.density = density;
        this.scale = scale;
    }
}
