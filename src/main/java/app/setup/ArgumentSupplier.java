/*
 * Supplies one argument for the found-tracker screen, chosen by kind and read by key from
 * owner.Y(). Kind 0 reads a byte and wraps it in DalnoraProductId. Kind 1 reads the primary colour
 * int, and any other kind reads the secondary one; both are boxed as ColorArgb.
 * ProductScreenContent calls kinds 0, 1 and 2 in turn.
 */
package app.setup;

import app.ui.func.ThunkFunction;

import net.dalnora.app.ui.common.ColorArgb;
import net.dalnora.domain.dalnora.entity.DalnoraProductId;

public final class ArgumentSupplier implements ThunkFunction {

    public final int kind;

    public final FoundBottomSheetFragment owner;

    public  ArgumentSupplier(FoundBottomSheetFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch  (kind) {
            case 0:
                byte value = owner.Y().getByte("ARG_DALNORA_PRODUCT_ID");
                return new DalnoraProductId(value, null);

            case 1:
                int argbPrimary = owner.Y().getInt("ARG_COLOR_ARGB");
                return ColorArgb.box_impl(ColorArgb.constructor_impl(argbPrimary));

            default:
                int argbSecondary = owner.Y().getInt("ARG_COLOR_SECONDARY_ARGB");
                return ColorArgb.box_impl(ColorArgb.constructor_impl(argbSecondary));
        }
    }
}
