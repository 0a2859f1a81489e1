// Kinds of DetailStateObserver that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Kind 2 (DalnoraDetailStateButton target): DalnoraDetailStateButton keeps its own Delegates.observable and no file calls
// DetailStateObserver(DalnoraDetailStateButton); chipolodetail.DalnoraDetailButtonState and the button's _viewMapping
// exist nowhere. Moved by W2 (session 5).

package app.devicedetail

import chipolodetail.DalnoraDetailButtonState
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraDetailStateButton

// Branch of `when (kind)` in y():

            else -> {
                val state = newValue as DalnoraDetailButtonState
                val button = target as DalnoraDetailStateButton
                button.displayedChild = button._viewMapping.indexOfValue(state.viewId)
                button.currentView.isEnabled = state.isEnabled
            }

// Constructor of class DetailStateObserver:

    constructor(button: DalnoraDetailStateButton) : super(DalnoraDetailButtonState.CONNECTING, 6) {
        kind = 2
        target = button
    }
