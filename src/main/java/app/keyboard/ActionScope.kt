package app.keyboard

/** What a text field's keyboard action may do besides its own work: run the field's default IME action. */
fun interface ActionScope {
    fun defaultKeyboardAction()
}
