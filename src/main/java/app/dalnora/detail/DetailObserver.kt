package app.dalnora.detail

import androidx.lifecycle.o0_2
import state.ChipoloState

/**
 * The detail screen's observers; [kind] picks the stream: 0 the state (held by the header and footer
 * sections), 1 the flow coordinator's events (the screen's flag), 2 the view model's messages (its flag).
 */
class DetailObserver(val fragment: DalnoraDetailFragment, val kind: Int) : o0_2 {
    override fun a(value: Any?) {
        when (kind) {
            0 -> fragment.showState(value as ChipoloState?)
            1 -> fragment.isFlagged = value == true
            else -> fragment.getDetailViewModel().isFlagged = value == true
        }
    }
}
