package androidx.lifecycle

/**
 * Base of the app's view models. [x] is the clearing hook: it runs once when the view model is
 * cleared, in place of onCleared, so subclasses release what they hold there.
 */
abstract class i1_2 : ViewModel() {
    /** Called once when the view model is cleared. Does nothing unless a subclass overrides it. */
    open fun x() {
    }

    override fun onCleared() {
        x()
    }
}
