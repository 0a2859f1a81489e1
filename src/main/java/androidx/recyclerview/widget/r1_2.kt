package androidx.recyclerview.widget

import android.view.LayoutInflater
import android.view.View
import databinding.SearchHeaderBinding
import databinding.ToolbarBinding
import net.dalnora.app.ui.common.DalnoraToolbar
import search.SearchController
import toolbar.ToolbarAction

/**
 * The main screen's toolbar holder: e is the toolbar binding, e() the toolbar view, f the search
 * header's controller, h the listener of toolbar actions, and a() adds a listener of the
 * toolbar's offset (how far down the toolbar reaches; 0 while it is hidden).
 */
class r1_2(@JvmField val e: ToolbarBinding) {

    /** Gets the toolbar's actions (MainScreenCallback case 0). */
    @JvmField
    var h: ((ToolbarAction) -> Any?)? = null

    @JvmField
    val f: SearchController = SearchController(
        SearchHeaderBinding.inflate(LayoutInflater.from(e.root.context), e.toolbarContainer, true)
    )

    private val offsetListeners = ArrayList<(Int) -> Any?>()

    init {
        f.binding.header.visibility = View.GONE
        // The badge is the referral entry of the toolbar.
        e.badgeView.setOnClickListener { h?.invoke(ToolbarAction.REFERRAL) }
        e.messageCenter.setOnClickListener { h?.invoke(ToolbarAction.MESSAGE_CENTER) }
        e.root.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (bottom - top != oldBottom - oldTop) notifyOffset()
        }
    }

    /** The toolbar view. */
    fun e(): DalnoraToolbar = e.toolbar

    /** The toolbar's height, as far as the map padding and the slide animations go. */
    fun f(): Int = e.root.height

    /** Adds a listener of the toolbar's offset and hands it the current one. */
    fun a(listener: (Int) -> Any?) {
        offsetListeners.add(listener)
        listener(offset())
    }

    /** Slides the toolbar up out of sight over 150 ms, then sets it GONE. */
    fun h() {
        val toolbar = e()
        toolbar.animate().translationY(-f().toFloat()).setDuration(150L).withEndAction {
            toolbar.visibility = View.GONE
            toolbar.translationY = 0f
            notifyOffset()
        }.start()
    }

    fun offset(): Int = if (e().visibility == View.VISIBLE) f() else 0

    fun notifyOffset() {
        val offset = offset()
        for (listener in offsetListeners) listener(offset)
    }
}
