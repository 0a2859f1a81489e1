package shares

/** State of a tracker share between two users. */
enum class ShareState {
    PENDING,
    ACCEPTED,
    REJECTED,
    REVOKED,
    UNSHARED,
}
