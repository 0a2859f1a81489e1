package onboarding.nav

import partner.Product

/**
 * Event that occurs when the user selects a product.
 *
 * @property product The selected product.
 */
data class ProductSelected(
    val product: Product,
) : BinaryOnboardingEvent
