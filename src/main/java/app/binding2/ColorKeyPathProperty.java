/*
 * Value type keyed by one string. Equality depends on the key alone, and the hash adds a fixed
 * color resource id to it.
 */
package app.binding2;

import net.dalnora.app.R;

public final class ColorKeyPathProperty {
    public final String key;

    public ColorKeyPathProperty(String str) {
        this.key = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ColorKeyPathProperty) && this.key.equals(((ColorKeyPathProperty) obj).key);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The key's hash times 31 plus the constant's hash, so equal keys always give equal
        // hashes, as equals requires.
        return Integer.hashCode(R.color.dalnora_gray_lines) + (this.key.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "LottieAnimationKeyPathProperty(key=" + this.key + ", color=2131099753)";
    }
}
