package app.logging

/**
 * The classes that only pass log calls on. [Logger2.logWithCaller] skips their stack frames, so a
 * line is tagged with the class that asked for it, not with a logging helper.
 */
object LogCallerFilter {
    @JvmField
    val ignoredClassNames: Set<String> = setOf(
        Logger2::class.java.name,
        LogCallerFilter::class.java.name,
        "app.logging.AppLog",
        "app.logging.Logger",
        "app.diagnostics.Logger",
        "logging.Logger",
        "logging.Logger\$Companion",
        "logging.AppLog",
    )
}
