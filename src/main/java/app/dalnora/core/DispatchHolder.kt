package app.dalnora.core

import androidx.lifecycle.j1_2

/**
 * Each constructor fixes type and decides what primary and secondary hold, and the methods read them
 * through unchecked casts. A method works only on an instance built by the matching constructor.
 * onSuccess, onFailure and toString switch on type.
 */
class DispatchHolder {
    @JvmField
    val type: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(type: Int, primary: Any?, secondary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Takes secondary before primary. The Boolean only selects this overload.
     */
    constructor(type: Int, secondary: Any?, primary: Any?, reversed: Boolean) {
        this.type = type
        this.secondary = secondary
        this.primary = primary
    }

    constructor(owner: j1_2) {
        type = 25
        primary = owner
    }

    private fun onFailureNoop(e: Throwable) = Unit

    override fun toString(): String {
        when (type) {
            1 -> return "Bounds{lower=$primary upper=$secondary}"
            else -> return super.toString()
        }
    }

}
