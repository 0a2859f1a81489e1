/*
 * An immutable width and height pair compared by value, with hash 31 × width + height; for example
 * 2 by 3 hashes to 65 and 3 by 2 to 95.
 */
package app.widget;

public final class WidgetSize {

    public final int width;
    public final int height;

    public WidgetSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        return (other instanceof WidgetSize) &&
                width == ((WidgetSize) other).width &&
                height == ((WidgetSize) other).height;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(width) * 31 + Integer.hashCode(height);
    }

    @Override
    public final String toString() {
        return "WidgetSize(width=" + width + ", height=" + height + ")";
    }
}
