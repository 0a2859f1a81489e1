package app.compat;

import androidx.compose.runtime.c0_2;

import app.guide.actions.LazyInitializer;

public abstract class ThemeDefaults {
    public static final c0_2 DEFAULT_ACTIONS;

    static {
        // Built once at class load; every reader shares this same instance.
        LazyInitializer v0 = new LazyInitializer(5);
        DEFAULT_ACTIONS = new c0_2(v0);
    }
}
