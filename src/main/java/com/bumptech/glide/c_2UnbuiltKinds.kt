// Kinds of c_2 that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from com/bumptech/glide/c_2.kt (companion of c_2): members no live code calls.
// navigateToConsentExplanation: no file calls it. permissionPopupImage and its alias x: the only caller is
// helpers.AppUtils.PermissionContent, which no file calls.
package com.bumptech.glide

import androidx.compose.runtime.s
import app.destination.ConsentExplanationRoute
import navigation.NavigationController
import navoptions.NavOptionsLambda
import net.dalnora.app.R
import net.dalnora.app.ui.onboarding.consent.explanation.ConsentExplanationType
import overlays.TextOverlays
import popup.PopupImage
import privacy.onboarding.OnboardingNavigationLambda
import util.AppHelpers
import java.util.Locale

object c_2UnbuiltKinds {
        @JvmStatic
        public fun NavigationController.navigateToConsentExplanation(
            screenTitle: String,
            consentExplanationType: ConsentExplanationType
        ) {
            val navOptions = NavOptionsLambda(12)
            val route = ConsentExplanationRoute(screenTitle, consentExplanationType)
            navigate(OnboardingNavigationLambda(18, navOptions), route)
        }

        /** Builds the permission popup image with [label] drawn in upper case over the template. */
        @JvmStatic
        fun permissionPopupImage(label: String, composer: s): PopupImage {
            val length = label.length
            val upperLabel = label.uppercase(Locale.ROOT)
            val overlays = arrayOf(
                TextOverlays.create(upperLabel, 0.665f - length * 5e-05f, 0.626f, 0.27f, true, composer)
            )
            return AppHelpers.popupWithOverlays(R.drawable.permission_popup_template_with_buttons, overlays, composer)
        }

        @JvmStatic fun x(label: String, composer: s): PopupImage = permissionPopupImage(label, composer)
}
