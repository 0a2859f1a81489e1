/*
 * Inflates the message-list container layout without attaching it and adds it to the parent only
 * when asked. It then casts the root to FragmentContainerView and builds the binding, passing that
 * one view as both constructor arguments.
 */
package app.messagecenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import net.dalnora.app.databinding.FragmentContainerMessageListBinding
import net.dalnora.app.R

/**
 * The inflate function of FragmentContainerMessageListBinding as a function value. X is a shared
 * single instance.
 */
class FragmentContainerInflateFunction : (LayoutInflater, ViewGroup?, Boolean) -> FragmentContainerMessageListBinding {

    companion object {
        val X = FragmentContainerInflateFunction()
    }

    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): FragmentContainerMessageListBinding {
        val view = p0.inflate(R.layout.fragment_container_message_list, p1, false)
        if (p2) {
            // Attaching needs a parent: with p2 true and p1 null, the !! throws before any binding
            // is built.
            p1!!.addView(view)
        }
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val fragmentContainer = view as FragmentContainerView
        return FragmentContainerMessageListBinding(fragmentContainer, fragmentContainer)
    }

}
