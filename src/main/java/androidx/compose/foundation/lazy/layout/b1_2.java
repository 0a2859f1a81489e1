/*
 * Thunk over the shared d_1_2 scope's w0: kind 0 returns w0.b(), kind 1 returns w0.d(), and any
 * other kind returns a() minus c(), widened to a float.
 */
package androidx.compose.foundation.lazy.layout;

import app.ui.func.ThunkFunction;

public final class b1_2 implements ThunkFunction {


    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                return scope.w0.b();

            case 1:
                return scope.w0.d();

            default:
                d1_2 state = scope;
                return (float) (state.w0.a() - state.w0.c());
        }

    }

    public final int kind;
    public final d1_2 scope;

    public b1_2(d1_2 node, int kind) {
        this.kind = kind;
        scope = node;
    }

}
