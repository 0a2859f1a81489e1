/*
 * Holds a fixed integer kind plus three untyped mutable slots.
 */
package app.dispatch4

class Dispatcher {
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    /**
     * Sets only kind; the three slots stay null until assigned.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }
}
