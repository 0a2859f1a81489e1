package app.util.collections

/** The value of calls that return nothing: Kotlin's Unit. */
typealias Unit = kotlin.Unit
