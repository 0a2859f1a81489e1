package errors

/** Why refreshing a tracker shared with the user failed. */
enum class RefreshError {
    Network,
    Unauthorized,
    NotFound,
}
