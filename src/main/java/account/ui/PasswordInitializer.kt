package account.ui

/**
 * State of the change-password screen before anything is submitted; the view model starts from it
 * and returns to it when the screen is reset.
 */
object PasswordInitializer : PasswordState {

    /**
     * The initial state as Java callers read it: this same object.
     */
    @JvmField
    val INITIAL: PasswordState = this

    override fun toString(): String = "Initial"
}
