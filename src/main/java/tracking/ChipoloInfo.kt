package tracking

/**
 * The user's answer to an out-of-range notification: whether the alert was right. Logged in lower
 * case as "user_response".
 */
enum class ChipoloInfo {
    CORRECT,
    INCORRECT,
    NOT_SURE,
}
