package app.shareerror

/** Why the details of a share code could not be fetched. */
enum class ShareCodeInfoError {
    /** The request did not reach the server or got no usable answer. */
    Network,

    /** No share code with this value exists (API error 66). */
    DoesNotExist,
}
