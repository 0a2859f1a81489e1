/*
 * Represents an onboarding step carrying one setting, whether the nav icon is shown; it is built
 * either directly or by the serializer, and it compares, hashes and prints by that flag alone.
 */
package app.destination;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class PromotionsAndOffers implements OnboardingStep {
    public static final PromotionsAndOffersCompanion Companion = new PromotionsAndOffersCompanion();
    public final boolean showNavIcon;

    public PromotionsAndOffers(int i, boolean z) {
        // The deserializing constructor requires bit 0, its only field; a mask of 0 throws the
        // missing-field exception for showNavIcon.
        if ((i & 1) == 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, PromotionsAndOffersSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.showNavIcon = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PromotionsAndOffers) && this.showNavIcon == ((PromotionsAndOffers) obj).showNavIcon;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.showNavIcon);
    }

    @Override
    public final String toString() {
        return "PromotionsAndOffers(showNavIcon=" + this.showNavIcon + ")";
    }

    /**
     * Direct construction skips the mask check entirely.
     */
    public PromotionsAndOffers(boolean z) {
        this.showNavIcon = z;
    }
}
