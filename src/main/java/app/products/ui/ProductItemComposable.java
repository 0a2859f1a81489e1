/*
 * Renders one product row: invoke takes an item scope, an index into products, a composer and a
 * changed-bits int, and looks up the product at that index. A PartnerProduct or
 * PartnerProductGroup supplies a title and an icon resource; when the title is present, both are
 * resolved and passed with a click task to b_2.N. The click task is a kind-0 Http2ReaderTask that
 * hands the product to actionHandler.
 */
package app.products.ui;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s;
import androidx.datastore.preferences.protobuf.j1_2;

import app.compat2.s1_2;
import kotlin.Pair;
import app.lazy.UnitValue;
import app.ui.func.QuaternaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;

import androidx.compose.ui.graphics.painter.Painter;

import layout.ItemScope;

import partner.PartnerProduct;
import partner.PartnerProductGroup;
import partner.ProductMarker;

import color.ColorSpec;
import color.ColorValue;

import java.util.List;

public final class ProductItemComposable implements QuaternaryFunction {
    public final List products;
    public final UnaryFunction actionHandler;

    public ProductItemComposable(List list, UnaryFunction function1) {
        this.products = list;
        this.actionHandler = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemScope itemScope = (ItemScope) obj;
        int index = ((Number) obj2).intValue();
        s composer = (s) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // With neither bit of mask 6 set in changed, dirty takes 4 or 2 from
        // composer.f(itemScope); otherwise changed is used as is.
        if ((changed & 6) == 0) {
            dirty = (composer.f(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The same rule for index in the 0x30 bits: composer.d(index) adds 32 or 16.
        if ((changed & 0x30) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        // 0x93 is 147 and 146 is 0x92, so the second argument is false only when bits 0x80, 0x10
        // and 0x02 are set and 0x01 is clear; dirty 18 gives 18 & 147 = 18, so true. When P
        // returns false only composer.S() runs.
        if (composer.P(dirty & 1, (dirty & 0x93) != 146)) {
            ProductMarker product = (ProductMarker) this.products.get(index);
            composer.Y(-1954105501);
            Pair resources;
            if (product instanceof PartnerProduct) {
                PartnerProduct partnerProduct = (PartnerProduct) product;
                resources = new Pair(partnerProduct.titleRes, partnerProduct.iconRes);
            } else {
                // Any other ProductMarker subtype throws here, so a new subtype needs its own
                // branch.
                if (!(product instanceof PartnerProductGroup)) {
                    throw new IllegalArgumentException("Product " + product
                            + " type is not handled. Please check the implementation.");
                }
                PartnerProductGroup productGroup = (PartnerProductGroup) product;
                resources = new Pair(productGroup.titleRes, productGroup.iconRes);
            }
            Integer titleRes = (Integer) resources.getFirst();
            int iconRes = ((Number) resources.getSecond()).intValue();
            // A null title draws nothing; only the Y and p(false) pair runs, so each Y still has
            // one matching p(false).
            if (titleRes != null) {
                composer.Y(-1953719180);
                String stringRes = s1_2.H(titleRes, composer);
                Painter painter = j1_2.C(iconRes, composer);
                UnaryFunction handler = this.actionHandler;
                boolean inputsChanged = composer.f(handler) | composer.h(product);
                Object remembered = composer.M();
                // A new click task is built only when f or h returns true or M returns n_2.a;
                // otherwise the object from M is reused.
                if (inputsChanged || remembered == n_2.a) {
                    remembered = new Http2ReaderTask(handler, product);
                    composer.j0(remembered);
                }
                ThunkFunction onClick = (ThunkFunction) remembered;
                long color = ColorValue.defaultColor;
                com.google.android.gms.location.b_2.N(stringRes, painter, onClick, null, 0L, null, new ColorSpec(color, 5), composer, 1572928, 56);
                composer.p(false);
            } else {
                composer.Y(-1953366493);
                composer.p(false);
            }
            composer.p(false);
        } else {
            composer.S();
        }
        return UnitValue.unit;
    }
}
