/*
 * Holds a detail view state, a component provider and thirteen callbacks, then forwards all of
 * them to z3_2.m in one call each time it is invoked. The argument order to z3_2.m matches the
 * constructor order exactly. The single unary callback sits between thunk7 and thunk8, not at the
 * end, so inserting a callback means keeping that position in both places.
 */
package app.dalnora.detail2;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import ble.commands.ComponentProvider;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;
import com.google.android.gms.internal.measurement.z3_2;

/**
 * Composable lambda that renders the detail layout with its state, a component provider
 * and its callbacks.
 */
public final class LayoutLambda implements BinaryFunction {
    public final DetailFindHubViewState state;
    public final ComponentProvider provider;

    public final UnaryFunction unary;
    public final ThunkFunction thunk1, thunk2, thunk3, thunk4, thunk5, thunk6, thunk7;
    public final ThunkFunction thunk8, thunk9, thunk10, thunk11, thunk12;
    public final int changedFlags;

    /**
     * onChangeIcon is stored as provider. changedFlags is kept so that each invoke derives its
     * flag value from it and not from the incoming changed argument.
     */
    public LayoutLambda(DetailFindHubViewState state, ComponentProvider onChangeIcon,
                        ThunkFunction thunk1, ThunkFunction thunk2, ThunkFunction thunk3,
                        ThunkFunction thunk4, ThunkFunction thunk5, ThunkFunction thunk6,
                        ThunkFunction thunk7, UnaryFunction unary, ThunkFunction thunk8,
                        ThunkFunction thunk9, ThunkFunction thunk10, ThunkFunction thunk11,
                        ThunkFunction thunk12, int changedFlags) {
        this.state = state;
        this.provider = onChangeIcon;
        this.thunk1 = thunk1;
        this.thunk2 = thunk2;
        this.thunk3 = thunk3;
        this.thunk4 = thunk4;
        this.thunk5 = thunk5;
        this.thunk6 = thunk6;
        this.thunk7 = thunk7;
        this.unary = unary;
        this.thunk8 = thunk8;
        this.thunk9 = thunk9;
        this.thunk10 = thunk10;
        this.thunk11 = thunk11;
        this.thunk12 = thunk12;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        s composer2 = (s) composer;
        int changed2 = ((Integer) changed).intValue();
        // The lowest bit is forced on before t_2.M: changedFlags 6 becomes 7, while 7 stays 7. The
        // changed value passed to invoke is read but never reaches z3_2.m.
        int newChanged = t_2.M(changedFlags | 1);
        z3_2.m(
                state,
                provider,
                thunk1,
                thunk2,
                thunk3,
                thunk4,
                thunk5,
                thunk6,
                thunk7,
                unary,
                thunk8,
                thunk9,
                thunk10,
                thunk11,
                thunk12,
                composer2,
                newChanged);
        return UnitValue.INSTANCE;
    }
}
