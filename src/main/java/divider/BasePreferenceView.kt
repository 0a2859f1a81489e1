package divider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import net.dalnora.app.R

/**
 * A settings row: inflates the subclass's [layout] into itself and fills its title and summary
 * from the android:title and android:summary attributes of the row's tag. The summary view is
 * hidden while the summary is empty.
 */
abstract class BasePreferenceView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** Layout resource of the row's content; it must hold textViewTitle and textViewSummary. */
    abstract val layout: Int

    private val titleView: TextView
    private val summaryView: TextView

    init {
        LayoutInflater.from(context).inflate(layout, this, true)
        titleView = findViewById<TextView>(R.id.textViewTitle)!!
        summaryView = findViewById<TextView>(R.id.textViewSummary)!!
        isClickable = true
        isFocusable = true
        // The ids must stay in ascending order for obtainStyledAttributes: title, then summary.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title, android.R.attr.summary), 0, 0).also {
            title = it.getText(0)
            summary = it.getText(1)
            it.recycle()
        }
    }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    var summary: CharSequence?
        get() = summaryView.text.takeIf { summaryView.isVisible }
        set(value) {
            summaryView.text = value
            summaryView.isVisible = !value.isNullOrEmpty()
        }
}
