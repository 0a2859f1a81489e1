package actions

/**
 * An action with its target and argument bound when it is made; kind picks what invoking it does.
 * Kind 1 calls the target (a function of one argument) with the bound argument, as the share
 * screen's remove button does with the member to remove. Kind 18 hands the latest state held by
 * the target (a compose State) on to the argument, a navigation.Navigator, as the firmware
 * screen does with its view state.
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
            18 -> (argument as navigation.Navigator).navigate((target as androidx.compose.runtime.State<*>).value)
        }
    }
}
