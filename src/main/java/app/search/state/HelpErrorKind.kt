package app.search.state

/**
 * The help sheet was asked for, or the search ended with a general error.
 */
enum class HelpErrorKind : ErrorKind {
    Help,
    Error,
}
