package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

/**
 * The program's handler on a given looper, used where tasks are posted rather than run inline.
 * kind tells the call sites apart (0 when not given).
 */
public class g0_2 extends Handler {
    public final int kind;

    public g0_2(Looper looper) {
        this(looper, 0);
    }

    public g0_2(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
