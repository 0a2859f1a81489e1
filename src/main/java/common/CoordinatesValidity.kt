package common

import geo.Coordinates

/**
 * True for a real point: both values in range and not the 0,0 that stands for "not set yet".
 */
fun Coordinates.isValid(): Boolean =
    latitude in -90.0..90.0 &&
        longitude in -180.0..180.0 &&
        !(latitude == 0.0 && longitude == 0.0)
