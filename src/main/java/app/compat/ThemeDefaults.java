/*
 * Holds one composition local whose default comes from LazyInitializer(5), created once when the
 * class loads.
 */
package app.compat;

import androidx.compose.runtime.C0_2;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.guide.actions.LazyInitializer;

public abstract class ThemeDefaults {
    public static final ProvidableCompositionLocal DEFAULT_ACTIONS;

    static {
        LazyInitializer v0 = new LazyInitializer(5);
        DEFAULT_ACTIONS = C0_2.c0_2(v0);
    }
}
