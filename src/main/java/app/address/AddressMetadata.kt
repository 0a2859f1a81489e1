package app.address

import java.util.Locale
import n10.Coordinates

/**
 * Both fields are non-null: coordinates always come with a locale.
 */
data class AddressMetadata(
    val locationCoordinates: Coordinates,
    val locale: Locale,
)
