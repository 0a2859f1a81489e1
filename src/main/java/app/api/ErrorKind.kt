package app.api

/**
 * Why a share request failed, as toDomainResult maps the server's answer: the share does not exist
 * ([ItemNotFound]), the action is not allowed for it ([Rejected]), the session may not do it
 * ([Unauthorized]), or the request did not get an answer ([Network]). ShareDeleter counts the first
 * three as a done deletion.
 */
enum class ErrorKind {
    ItemNotFound,
    Rejected,
    Unauthorized,
    Network,
}
