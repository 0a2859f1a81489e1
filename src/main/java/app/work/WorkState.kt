package app.work

/**
 * The lifecycle state of a unit of background work.
 */
enum class WorkState {
    /** Waiting for its constraints and turn to run. */
    ENQUEUED,

    /** Running now. */
    RUNNING,

    /** Finished successfully. */
    SUCCEEDED,

    /** Finished with a failure. */
    FAILED,

    /** Waiting for the work it depends on to finish. */
    BLOCKED,

    /** Cancelled before it finished. */
    CANCELLED;

    /** True for the states the work never leaves: SUCCEEDED, FAILED and CANCELLED. */
    val isFinished: Boolean
        get() = this == SUCCEEDED || this == FAILED || this == CANCELLED
}
