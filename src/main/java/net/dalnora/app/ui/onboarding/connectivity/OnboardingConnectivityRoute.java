/*
 * Declares an empty interface; the Keep annotation keeps code shrinking from removing it.
 */
package net.dalnora.app.ui.onboarding.connectivity;

import androidx.annotation.Keep;

@Keep
public interface OnboardingConnectivityRoute {
}
