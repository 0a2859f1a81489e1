/*
 * Turns navigation destination changes into Firebase screen_view events. Registered as a
 * NavController listener, it receives each new destination, drops those matched against a fixed
 * list of subprocess classes, derives a screen name from the route, writes it to the log at level
 * 3 and sends it as the screen-name parameter.
 */
package app.analytics

import android.os.Bundle
import app.dalnora.detail2.UnusableNewPhoneSubprocess
import com.google.android.gms.internal.measurement.x3_2
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.dalnora.add.ConnectivityGuideSubprocess
import app.destination.AuthenticationSubprocess
import app.destination.ConnectivitySubprocess

class ScreenViewTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
) : NavController.OnDestinationChangedListener {
    // Destinations that are not logged as screen views
    private val destinations = listOf(
        ConnectivityGuideSubprocess::class,
        AuthenticationSubprocess::class,
        ConnectivitySubprocess::class,
        UnusableNewPhoneSubprocess::class,
    )

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Each listed class is tested against the destination with x3_2.x; a single true result is
        // enough to send nothing.
        if (destinations.any { x3_2.x(destination, it) }) {
            return
        }

        // Screen name is made of the route's parts without argument placeholders,
        // joined without a separator.
        val path = destination.route?.split('-', '/')?.filter { '{' !in it }
            ?.joinToString(separator = "") { it } ?: return
        // For example, the route "device/{id}-details" splits on '-' and '/' into device, {id} and
        // details, the placeholder is dropped and the name becomes "devicedetails"; a destination
        // without a route returns early and sends no event.
        if (Logger.isLoggable(3)) {
            Logger.log(3, "Logging screen: $path", null)
        }
        // The bundle carries only the screen name; no screen-class parameter is set.
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, path)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }
}
