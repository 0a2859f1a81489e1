/*
 * Covers the screen with an indeterminate spinner and an optional caption, stacked and centred
 * vertically over a default background color unless the layout supplies one. show and hide toggle
 * visibility. While the loader is shown, handleBackPress turns the first back press into a toast
 * and the second into finishing the activity. The caption TextView is created either in init from
 * the loadingText attribute or later by setLoadingText, whichever comes first.
 */
package net.dalnora.app.ui.customviews

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import net.dalnora.app.R

class FullScreenLoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val topMargin = context.resources.getDimensionPixelSize(R.dimen.layout_margin_normal)
    /**
     * The spinner and the caption share this one LayoutParams instance.
     */
    private val layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).also { it.gravity = Gravity.CENTER }
    private var loadingTextView: TextView? = null
    private var backPressCount = 0

    init {
        // Being clickable and focusable, the loader consumes touches instead of letting them reach
        // the views underneath.
        isClickable = true
        isFocusable = true

        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL

        if (background == null) {
            setBackgroundColor(context.getColor(R.color.full_screen_loader_background))
        }

        addView(
            ProgressBar(context).also {
                it.isIndeterminate = true
                it.layoutParams = layoutParams
            }
        )

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.FullScreenLoaderView, 0, 0
        )
        val loadingText = a.getString(R.styleable.FullScreenLoaderView_loadingText)
        if (loadingText != null) {
            loadingTextView = TextView(
                context, null, 0, R.style.TextAppearance_AppDalnora_Paragraph_Large
            ).also {
                it.layoutParams = layoutParams
                it.text = loadingText
                it.setPadding(0, topMargin, 0, 0)
            }.also {
                addView(it)
            }
        }
        a.recycle()
    }

    fun hide() {
        visibility = GONE
    }

    /**
     * It returns true when the press was consumed because the loader is visible; false leaves back
     * handling to the caller. Only show resets the count.
     */
    fun handleBackPress(activity: Activity): Boolean {
        if (visibility == VISIBLE) {
            if (backPressCount < 1) {
                Toast.makeText(context, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show()
                backPressCount++
            } else {
                activity.finish()
            }
            return true
        }
        return false
    }

    fun show() {
        if (visibility == VISIBLE) {
            return
        }
        // bringToFront puts the loader above its siblings, and resetting the count means each new
        // showing needs two presses again.
        bringToFront()
        backPressCount = 0
        visibility = VISIBLE
    }

    /**
     * If there is no caption yet, this creates one with the same style and top padding as init;
     * otherwise it only replaces the text.
     */
    fun setLoadingText(loadText: String) {
        val loadingTextView = this.loadingTextView
        if (loadingTextView == null) {
            this.loadingTextView = TextView(
                this.context, null, 0, R.style.TextAppearance_AppDalnora_Paragraph_Large
            ).also {
                it.layoutParams = layoutParams
                it.text = loadText
                it.setPadding(0, topMargin, 0, 0)
            }.also {
                addView(it)
            }
        } else {
            loadingTextView.text = loadText
        }
    }
}
