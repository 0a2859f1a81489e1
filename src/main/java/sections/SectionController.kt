package sections

import android.content.Context
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.dalnora.detail.Marker
import app.dalnora.detail.NoticeItemCallback
import state.ChipoloState

/**
 * Holds one section of the detail screen (the header or the footer): its context, binding, the footer's actions
 * container, the screen callback and the notice callback, and the last state shown ([state]).
 */
class SectionController(
    val context: Context,
    val binding: ViewBinding,
    val actions: LinearLayout?,
    val callback: Marker,
    val noticeCallback: NoticeItemCallback?,
) {
    /** The header form: no actions container and no notice callback. */
    constructor(context: Context, binding: ViewBinding, callback: Marker) : this(context, binding, null, callback, null)

    var state: ChipoloState? = null
}
