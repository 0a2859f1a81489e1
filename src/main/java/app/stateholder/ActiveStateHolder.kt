package app.stateholder

import androidx.lifecycle.m0_2

/**
 * The session's holder of the active flow: [owner] is the view model that registered last (a newer one replaces
 * it), [events] the one-shot flow events its screen observes.
 */
class ActiveStateHolder {
    var owner: Any? = null

    val events = m0_2<Any?>(1)
}
