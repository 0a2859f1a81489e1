package app.dalnora.ui2

/** The UI settings used where no screen provides its own through [UiLocals]: a fresh holder. */
object UiDefaults {
    @JvmField
    val value: UiStateHolder = UiStateHolder()
}
