package app.ui.detail

/**
 * On/off text shown at the end of a detail list row, or none. [code] is the value of the row's
 * itemState attribute in layouts: 0 on, 1 off, 2 (the default) hidden.
 */
enum class DetailState(val code: Int) {
    ON(0),
    OFF(1),
    INVISIBLE(2),
}
