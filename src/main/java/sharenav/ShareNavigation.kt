package sharenav

/** Navigation of the sharing screen: invoking it goes back from the screen. */
interface ShareNavigation : () -> Unit
