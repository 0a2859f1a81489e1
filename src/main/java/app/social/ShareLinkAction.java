/*
 * When invoked, takes owner.first as a UnaryFunction and owner.third as a Context, then calls that
 * function with g4_2.f(context). Both kinds run the same code and the incoming argument is not
 * read, so the result is always UnitValue.unit. Either cast throws ClassCastException if owner
 * holds other types in those fields.
 */
package app.social;

import android.content.Context;

import com.google.android.gms.internal.measurement.g4_2;

import app.bluetooth.DalnoraScanner;

import app.lazy.UnitValue;

import app.ui.func.UnaryFunction;

public final class ShareLinkAction implements UnaryFunction {

    public final int kind;
    public final DalnoraScanner owner;

    public  ShareLinkAction(DalnoraScanner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object boolObj) {
        switch (this.kind) {
            case 0: {

                UnaryFunction lambda = (UnaryFunction) this.owner.first;
                Context context = (Context) this.owner.third;
                lambda.invoke(g4_2.f(context));
                break;
            }
            default: {
                UnaryFunction lambda = (UnaryFunction) this.owner.first;
                Context context = (Context) this.owner.third;
                lambda.invoke(g4_2.f(context));
                break;
            }
        }
        return UnitValue.unit;
    }
}
