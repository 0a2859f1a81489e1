package app.lazy

/** The function an accessibility action runs; it reports whether the action was handled. */
typealias e_2 = Function<Boolean>
