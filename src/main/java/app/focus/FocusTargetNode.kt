/*
 * Keeps the last focus state and calls onFocusChanged only when a new state differs from it.
 */
package app.focus

import layout.DispatchHandler

class FocusTargetNode : DispatchHandler(), FocusEventListener {
    /**
     * This must be assigned before the first differing setFocusedTarget call, or that call throws.
     */
    lateinit var onFocusChanged: (FocusState) -> Unit
    var focusedTarget: FocusState? = null

    override fun setFocusedTarget(target: FocusState) {
        if (this.focusedTarget != target) {
            this.focusedTarget = target
            this.onFocusChanged(target)
        }
    }
}
