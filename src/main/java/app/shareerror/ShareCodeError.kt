package app.shareerror

/** Why accepting a share code failed. */
enum class ShareCodeError {
    /** The request did not reach the server or got no usable answer. */
    Network,

    /** No share code with this value exists (API error 66). */
    DoesNotExist,

    /** The user already has this share (API error 62). */
    ShareAlreadyExists,

    /** The owner of the shared item cannot accept its code (API error 63). */
    CannotBeAcceptedByOwner,

    /** The user is not allowed to accept it (API error 44). */
    Unauthorized,
}
