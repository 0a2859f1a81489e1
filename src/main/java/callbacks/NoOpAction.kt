package callbacks

/**
 * A click or event callback that does nothing, for places that need one but ignore the event.
 * [kind] tells the call sites apart; every kind does nothing.
 */
class NoOpAction(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
