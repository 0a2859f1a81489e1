/*
 * Returns the serializer that PromotionsAndOffers reports missing fields through.
 */
package app.destination;

import kotlinx.serialization.KSerializer;

public final class PromotionsAndOffersCompanion {
    public final KSerializer serializer() {
        return PromotionsAndOffersSerializer.INSTANCE;
    }
}
