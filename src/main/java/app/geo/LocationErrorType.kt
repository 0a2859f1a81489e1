package app.geo

/** Why a location could not be turned into an address. */
enum class LocationErrorType {
    /** No geocoder on this device, or Play services missing. */
    GeocoderNotPresent,

    /** The geocoder failed to reach its service. */
    IOError,

    /** The geocoder rejected the coordinates. */
    InvalidLocation,

    /** Any other failure, including an address that could not be read. */
    Unknown,
}
