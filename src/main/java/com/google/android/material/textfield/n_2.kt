package com.google.android.material.textfield

import android.view.View

/**
 * Attach-state listener shared by several call sites; [kind] selects the behaviour and [target]
 * is the view it acts on.
 *
 * Kind 1: once [target] is attached, requests insets again (a request made while detached has no
 * effect) and removes itself.
 */
class n_2(@JvmField val target: View, @JvmField val kind: Int) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            1 -> {
                v.removeOnAttachStateChangeListener(this)
                target.requestApplyInsets()
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
