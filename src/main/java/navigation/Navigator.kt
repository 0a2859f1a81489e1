package navigation

/** Where a screen hands the user on to: the screen's host opens the destination for what it is given. */
fun interface Navigator {
    fun navigate(argument: Any?)
}
