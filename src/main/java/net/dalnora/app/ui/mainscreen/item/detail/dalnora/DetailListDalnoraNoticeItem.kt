/*
 * Clickable, focusable detail-list row built from an inflated notice layout, whose click asks
 * callback to open a guide, passing eventLogger.
 */
package net.dalnora.app.ui.mainscreen.item.detail.dalnora

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.dalnora.app.databinding.ItemDetailListDalnoraNoticeBinding
import com.google.android.gms.internal.measurement.g4_2
import app.dalnora.detail.NoticeItemCallback

class DetailListDalnoraNoticeItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = ItemDetailListDalnoraNoticeBinding.inflate(LayoutInflater.from(context), this)
    var eventLogger: g4_2? = null
    var callback: NoticeItemCallback? = null

    init {
        // Makes the whole row react to taps and key focus, not only its inner views.
        isFocusable = true
        isClickable = true

        setOnClickListener {
            // With callback null the safe call skips the argument, so eventLogger is read only
            // when callback is set, and then it must not be null.
            callback?.openGuide(eventLogger!!)
        }
    }
}
