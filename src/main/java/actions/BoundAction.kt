package actions

/**
 * An action with its target and argument bound when it is made; kind picks what invoking it does.
 * Kind 1 calls the target (a function of one argument) with the bound argument, as the share
 * screen's remove button does with the member to remove.
 */
class BoundAction(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            1 -> (target as (Any?) -> Any?).invoke(argument)
        }
    }
}
