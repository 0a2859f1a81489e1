/*
 * Two-argument callback on a MainScreenLayout: kind 0 takes a sheet offset and new sheet state and
 * sizes map padding and list height by drawer state; other kinds apply the second argument as list
 * alpha.
 */
package app.mainscreen;

import app.mainscreen.drawer.DrawerSheetController;

import app.ui.func.BinaryFunction;

import kotlin.NoWhenBranchMatchedException;

import net.dalnora.app.ui.mainscreen.DrawerState;

import app.lazy.UnitValue;

public final class SheetOffsetAction implements BinaryFunction {

    public final int kind;
    public final MainScreenLayout mainState;

    public SheetOffsetAction(MainScreenLayout owner, int kind) {
        this.kind = kind;
        mainState = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                float offset = (Float) obj;
                int newState = (Integer) obj2;
                // The offset is truncated toward zero, so 123.7 gives 123 for both the bottom map
                // padding and the list height.
                Integer sheetHeight = Integer.valueOf((int) offset);
                mainState.applyMapPadding(null, sheetHeight);
                DrawerSheetController drawerController = mainState.getDrawerController();
                DrawerState drawerState = drawerController.getDrawerState();
                switch (drawerState) {
                    case NONE:
                    case LIST:
                        mainState.setListHeight(sheetHeight.intValue());
                        break;
                    case DETAIL:
                        // DETAIL resets the sheet offset to 0 and resizes the list only in state
                        // 6, to the header's top offset plus the offset.
                        mainState.updateSheetOffset(0);
                        if (newState == 6) {
                            mainState.setListHeight(drawerController.getHeaderView().getTopOffset() + sheetHeight.intValue());
                        }
                        break;
                    case DETAIL_FIND_HUB:
                        // Here the offset is ignored and the list takes the root view's full
                        // height.
                        mainState.setListHeight(mainState.getViewRoot().getHeight());
                        break;
                    default:
                        // Reached for enum constants not listed above; a null state throws
                        // NullPointerException at the switch instead.
                        throw new NoWhenBranchMatchedException();
                }
                return UnitValue.unit;
            }
            default: {
                ((Float) obj).floatValue();
                float listAlpha = (Float) obj2;
                mainState.setListAlpha(listAlpha);
                return UnitValue.unit;
            }
        }
    }
}
