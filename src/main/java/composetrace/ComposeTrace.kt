package composetrace

import app.cache.key.ComposeFrameKey

/** The composition stack at the point an exception was thrown: its groups, innermost first. */
internal class ComposeTrace(val frames: List<ComposeFrameKey>)

/**
 * Attached as a suppressed exception to an exception thrown during composition; its message lists
 * the composition stack. It carries no Java stack trace of its own.
 */
internal class DiagnosticComposeException(private val trace: ComposeTrace) : RuntimeException() {
    override val message: String
        get() = buildString {
            appendLine("Composition stack when thrown:")
            for (frame in trace.frames) {
                appendLine("\tat $frame")
            }
        }

    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
