package app.compat;

import androidx.compose.runtime.c0_2;

import app.misc.DefaultValueFactory;

public abstract class ComposeLocals {
    public static final c0_2 DEFAULT_LOCAL;

    static {
        // Built once at class load; every reader shares this same instance.
        DefaultValueFactory v0 = new DefaultValueFactory(11);
        DEFAULT_LOCAL = new c0_2(v0);
    }
}
