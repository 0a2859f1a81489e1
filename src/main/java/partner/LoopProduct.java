/*
 * Stateless singleton Product: INSTANCE is the shared object, getProduct always gives
 * SelectedProductInfo.DALNORA_LOOP and getDisplayName the fixed text "Loop".
 */
package partner;

import net.dalnora.app.ui.add.SelectedProductInfo;

public final class LoopProduct implements Product {
    public static final LoopProduct INSTANCE = new LoopProduct();

    public static final SelectedProductInfo PRODUCT = SelectedProductInfo.DALNORA_LOOP;

    @Override
    public final SelectedProductInfo getProduct() {
        return PRODUCT;
    }

    @Override
    public final String getDisplayName() {
        return "Loop";
    }
}
