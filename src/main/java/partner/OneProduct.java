/*
 * Stateless singleton Product: INSTANCE is the shared object, getProduct always gives
 * SelectedProductInfo.DALNORA_ONE and getDisplayName the fixed text "One".
 */
package partner;

import net.dalnora.app.ui.add.SelectedProductInfo;

public final class OneProduct implements Product {
    public static final OneProduct INSTANCE = new OneProduct();

    public static final SelectedProductInfo PRODUCT = SelectedProductInfo.DALNORA_ONE;

    @Override
    public final SelectedProductInfo getProduct() {
        return PRODUCT;
    }

    @Override
    public final String getDisplayName() {
        return "One";
    }
}
