package outofrange

/**
 * Outcome of one out-of-range check round: [Seen] (the dalnora answered), [NoResult] (the round
 * could not decide) or [IsOutOfRange] with the trigger that found it gone.
 */
abstract class CheckResult

/** The dalnora was seen during the check. */
object Seen : CheckResult() {
    override fun toString(): String = "Seen"
}

/** The check ended without deciding either way. */
object NoResult : CheckResult() {
    override fun toString(): String = "NoResult"
}
