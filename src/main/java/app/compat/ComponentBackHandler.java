/*
 * Subclass of a0_2 whose q() override runs the ThunkFunction held in the public callback field.
 */
package app.compat;

import androidx.appcompat.app.a0_2;

import com.google.android.gms.internal.measurement.x3_2;

import app.ui.func.ThunkFunction;

public final class ComponentBackHandler extends a0_2 {
    /**
     * Must be assigned before q() runs, since q() calls it with no null check.
     */
    public ThunkFunction callback;

    @Override
    public final void q() {
        this.callback.invoke();
    }

    public ComponentBackHandler(x3_2 owner) {
        super(owner);
    }
}
