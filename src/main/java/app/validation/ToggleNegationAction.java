/*
 * dn.a_2 action that passes the negation of a fixed boolean to callback.h and returns z_2.a; kind
 * does not change the outcome.
 */
package app.validation;

import om.z_2;

public final class ToggleNegationAction implements dn.a_2 {
    public final int kind;
    public final dn.c_2 callback;
    public final boolean value;

    public ToggleNegationAction(final dn.c_2 callback, final boolean value, final int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            default: {
                // value is fixed at construction, so value true sends false on every call; it
                // never alternates.
                this.callback.h(!this.value);
                return z_2.a;
            }
            case 0: {
                this.callback.h(!this.value);
                return z_2.a;
            }
        }
    }
}
