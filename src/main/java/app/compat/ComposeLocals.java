/*
 * Holds one composition local whose default comes from DefaultValueFactory(11), created once when
 * the class loads.
 */
package app.compat;

import androidx.compose.runtime.C0_2;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.misc.DefaultValueFactory;

public abstract class ComposeLocals {
    public static final ProvidableCompositionLocal DEFAULT_LOCAL;

    static {
        DefaultValueFactory v0 = new DefaultValueFactory(11);
        DEFAULT_LOCAL = C0_2.c0_2(v0);
    }
}
