/*
 * Wraps a ProductVisuals.ProductImage call behind a two-argument function, capturing a
 * DalnoraProductId, two long values, a Modifier2 and flags. invoke casts its first argument to s,
 * unboxes the second as Integer, passes the captured values with t_2.M(flags | 1) and returns
 * UnitValue.unit.
 */
package app.bridge;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import net.dalnora.domain.dalnora.entity.DalnoraProductId;

import app.lazy.UnitValue;
import app.product.ProductVisuals;
import app.ui.func.BinaryFunction;
import util.Modifier2;

public final class ComposeProductAction implements BinaryFunction {
    public final int variant;

    public final DalnoraProductId productId;

    public final long primaryValue;

    public final long secondaryValue;

    public final Modifier2 modifier;

    public final int flags;

    public ComposeProductAction(DalnoraProductId productId, long primaryValue, long secondaryValue, Modifier2 modifier, int flags, int variant) {
        this.variant = variant;
        this.productId = productId;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Case 0 and the default make the same call with the same arguments, so every variant
        // value produces an identical ProductImage call.
        switch (this.variant) {
            case 0:
                s composer = (s) obj;
                ((Integer) obj2).intValue();
                ProductVisuals.ProductImage(this.productId, this.primaryValue, this.secondaryValue, this.modifier, composer, t_2.M(this.flags | 1));
                return UnitValue.unit;
            default:
                s composer2 = (s) obj;
                ((Integer) obj2).intValue();
                ProductVisuals.ProductImage(this.productId, this.primaryValue, this.secondaryValue, this.modifier, composer2, t_2.M(this.flags | 1));
                return UnitValue.unit;
        }
    }
}
