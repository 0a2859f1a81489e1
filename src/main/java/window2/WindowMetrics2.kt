/*
 * Holds a window's bounds and its display density as a value object, and wraps a Rect in
 * WindowBounds when given one. Equality requires exactly the same class, so a subclass instance
 * never equals this class. It also compares density with Float !=, so a NaN density never equals
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package window2

import android.graphics.Rect

import androidx.window.core.Bounds as WindowBounds

public class WindowMetrics2 {

    public val bounds: WindowBounds

    public constructor(bounds: WindowBounds, density: Float) {
        this.bounds = bounds
        this.density = density
    }

    public val density: Float

    public constructor(rect: Rect, density: Float) : this(WindowBounds(rect), density)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WindowMetrics2
        if (bounds != other.bounds) return false
        if (density != other.density) return false
        return true
    }

    override fun hashCode(): Int {
        var result = bounds.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String =
        "WindowMetrics(_bounds=$bounds, density=$density)"
}
