/*
 * Immutable window layout options. Both constructors fix every field except blockGestures, which
 * the int constructor reads from bit 4 of its flags: 6 gives true and 3 gives false. equals and
 * hashCode use the same five fields and both ignore label, so options that differ only in label
 * are equal and hash alike.
 */
package ui.window;

import androidx.compose.ui.window.SecureFlagPolicy;

import app.image.options.HashMixer;

public final class LayoutOptions {
    public final boolean includeStatusBar;
    public final boolean includeNavigationBar;
    public final SecureFlagPolicy insetMode;
    public final boolean blockGestures;
    public final boolean showInputMethod;
    public final String label;

    public LayoutOptions(int flags) {
        this((flags & 4) != 0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LayoutOptions) {
                LayoutOptions other = (LayoutOptions) o;
                if (includeStatusBar == other.includeStatusBar && includeNavigationBar == other.includeNavigationBar
                        && insetMode == other.insetMode && blockGestures == other.blockGestures
                        && showInputMethod == other.showInputMethod) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = HashMixer.mix(Boolean.hashCode(includeStatusBar) * 31, 31, includeNavigationBar);
        // Each step folds the next field into the running hash through HashMixer.mix; insetMode
        // must be non-null, and the constructor always sets it to Inherit.
        int hash1 = HashMixer.mix((insetMode.hashCode() + hash) * 31, 31, blockGestures);
        return Boolean.hashCode(showInputMethod) + hash1;
    }

    /**
     * Defaults: both bars included, SecureFlagPolicy.Inherit, input method shown, empty label.
     */
    public LayoutOptions(boolean blockGestures) {
        SecureFlagPolicy mode = SecureFlagPolicy.Inherit;
        this.includeStatusBar = true;
        this.includeNavigationBar = true;
        this.insetMode = mode;
        this.blockGestures = blockGestures;
        this.showInputMethod = true;
        this.label = "";
    }
}
