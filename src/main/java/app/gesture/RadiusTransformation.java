/*
 * Subclass of c_2 carrying one float radius, set once at construction.
 */
package app.gesture;

import com.bumptech.glide.c_2;

public final class RadiusTransformation extends c_2 {
    public final float radius;

    public RadiusTransformation(float radius) {
        this.radius = radius;
    }
}
