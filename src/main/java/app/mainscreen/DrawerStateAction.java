/*
 * A no-argument callback bound to one MainScreenLayout that switches its drawer controller's state
 * and returns the unit value; the kind fixed at construction picks the target state.
 */
package app.mainscreen;

import app.ui.func.ThunkFunction;

import net.dalnora.app.ui.mainscreen.DrawerState;

import app.lazy.UnitValue;

public final class DrawerStateAction implements ThunkFunction {

    public final int kind;
    public final MainScreenLayout mainState;

    public DrawerStateAction(MainScreenLayout owner, int kind) {
        this.kind = kind;
        mainState = owner;
    }

    @Override
    public final Object invoke() {
        // Kind 0 closes the drawer to NONE; every other kind, not only 1, shows LIST.
        switch (kind) {
            case 0:
                mainState.getDrawerController().setState(DrawerState.NONE);
                return UnitValue.unit;
            default:
                mainState.getDrawerController().setState(DrawerState.LIST);
                return UnitValue.unit;
        }
    }
}
