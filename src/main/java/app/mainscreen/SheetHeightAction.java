/*
 * A one-argument callback taking an Integer for a MainScreenLayout; kind 0 forwards it as the
 * sheet offset, any other kind treats it as the sheet height for map padding and map controls.
 */
package app.mainscreen;

import app.ui.func.UnaryFunction;

import app.lazy.UnitValue;

public final class SheetHeightAction implements UnaryFunction {

    public final int kind;
    public final MainScreenLayout mainState;

    public SheetHeightAction(MainScreenLayout owner, int kind) {
        this.kind = kind;
        mainState = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException when unboxed below, before any layout call
        // is made.
        Integer value = (Integer) obj;
        switch (kind) {
            case 0: {
                int sheetOffset = value;
                mainState.updateSheetOffset(sheetOffset);
                return UnitValue.unit;
            }
            default: {
                int sheetHeight = value;
                mainState.applyMapPadding(value, null);
                // Visibility 0 is View.VISIBLE, so the controls move only while the backdrop is
                // hidden or gone.
                if (mainState.getBackdropContainer().getVisibility() != 0) {
                    mainState.animateMapControls(sheetHeight);
                }
                return UnitValue.unit;
            }
        }
    }
}
