/*
 * Stateless singleton Product: INSTANCE is the shared object, getProduct always gives
 * SelectedProductInfo.DALNORA_CARD_V2 and getDisplayName the fixed text "CardV2".
 */
package partner;

import net.dalnora.app.ui.add.SelectedProductInfo;

public final class CardV2Product implements Product {
    public static final CardV2Product INSTANCE = new CardV2Product();

    public static final SelectedProductInfo PRODUCT = SelectedProductInfo.DALNORA_CARD_V2;

    @Override
    public final SelectedProductInfo getProduct() {
        return PRODUCT;
    }

    @Override
    public final String getDisplayName() {
        return "CardV2";
    }
}
