package partner;

import net.dalnora.app.ui.add.SelectedProductInfo;

/**
 * Stateless singleton Product: INSTANCE is the shared object, getProduct always gives
 * SelectedProductInfo.DALNORA_POP and getDisplayName the fixed text "Pop".
 */
public final class PopProduct implements Product {
    public static final PopProduct INSTANCE = new PopProduct();

    public static final SelectedProductInfo PRODUCT = SelectedProductInfo.DALNORA_POP;

    @Override
    public final SelectedProductInfo getProduct() {
        return PRODUCT;
    }

    @Override
    public final String getDisplayName() {
        return "Pop";
    }
}
