package app.search.state

/**
 * What went wrong while searching for or reconnecting a tracker: the user asked for help or a
 * general error ([HelpErrorKind]), or the connection failed ([ConnectionErrorKind]).
 */
sealed interface ErrorKind {
    companion object {
        @JvmField
        val Help: HelpErrorKind = HelpErrorKind.Help

        @JvmField
        val Error: HelpErrorKind = HelpErrorKind.Error
    }
}
