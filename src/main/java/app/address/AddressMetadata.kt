/*
 * Pairs a set of coordinates with a Locale in one immutable value.
 */
package app.address

import java.util.Locale
import geo.Coordinates

data class AddressMetadata(
    val locationCoordinates: Coordinates,
    val locale: Locale,
)
