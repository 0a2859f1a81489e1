/*
 * Stateless singleton Product: INSTANCE is the shared object, getProduct always gives
 * SelectedProductInfo.DALNORA_CARD and getDisplayName the fixed text "Card".
 */
package partner;

import net.dalnora.app.ui.add.SelectedProductInfo;

public final class CardProduct implements Product {
    public static final CardProduct INSTANCE = new CardProduct();

    public static final SelectedProductInfo PRODUCT = SelectedProductInfo.DALNORA_CARD;

    @Override
    public final SelectedProductInfo getProduct() {
        return PRODUCT;
    }

    @Override
    public final String getDisplayName() {
        return "Card";
    }
}
