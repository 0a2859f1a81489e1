/*
 * Lazy-layout base subtype with a shared default built by passing 9 and false.
 */
package app.common;

public final class LazyLayoutSlots extends androidx.compose.foundation.lazy.layout.k0_2 {
    public static final LazyLayoutSlots DEFAULT = new LazyLayoutSlots(9);

    public LazyLayoutSlots(int i) {
        super(i, false);
    }
}
