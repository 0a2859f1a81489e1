/*
 * Lays out six one-character code fields in two groups of three, with a coloured separator between
 * them, and treats their joined text as a share code. shareCode yields that text only when it is
 * six characters long. Enter on the last field and a click on a non-focusable field both hand such
 * a code to listener. Each field gets a ShareCodeInputWatcher linked to its neighbours, while
 * setShareCode and setFocusable switch the row between typing and showing a fixed code.
 */
package net.dalnora.app.ui.sharecode.view.input

import app.result.ShareCodeEditorListener
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.result.ShareCodeInputWatcher
import app.result.ShareRequest
import app.result.TaskRunner
import net.dalnora.app.R

class ShareCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds only the six fields, in screen order; the separator is not in it.
     */
    val editTexts: ArrayList<EditText> = ArrayList()

    /**
     * Example: fields A, B, empty, C, D, E join to ABCDE, five characters, so this is null; it is
     * never an empty string.
     */
    val shareCode: String?
        get() = readInputCode().takeIf { it.isNotEmpty() && it.length == 6 }

    /**
     * A string of any length other than six changes nothing. Each filled field is made read-only:
     * not focusable, no cursor and no key listener.
     */
    fun setShareCode(shareCode: String) {
        shareCode.takeIf { it.isNotEmpty() }?.run {
            toCharArray().takeIf { it.size == 6 }?.forEachIndexed { index, char ->
                editTexts[index].run {
                    setText(char.toString())
                    isFocusable = false
                    isCursorVisible = false
                    setKeyListener(null)
                }
            }
        }
    }

    /**
     * Attached only to the last field. Keys other than Enter and button A go to a
     * ShareCodeEditorListener built anew for each event.
     */
    private val editorActionListener: TextView.OnEditorActionListener =
        TextView.OnEditorActionListener { view, actionId, keyEvent ->
            when (keyEvent?.keyCode) {
                // Enter is consumed even when the code is incomplete. The listener runs only with
                // a full code. An IME action (a null key event) goes to the Send handler.
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_BUTTON_A -> {
                    if (keyEvent?.action == KeyEvent.ACTION_DOWN) listener?.apply {
                        shareCode?.run {
                            invoke(this)
                        }
                    }
                    true
                }

                else -> ShareCodeEditorListener(this, context).onEditorAction(view, actionId, keyEvent)
            }
        }

    /**
     * Set on the fields only while setFocusable(false) makes them clickable; an incomplete code is
     * ignored.
     */
    private val clickListener: OnClickListener = OnClickListener {
        listener?.apply {
            shareCode?.run {
                invoke(this)
            }
        }
    }

    init {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        setLayoutParams(layoutParams)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Six code fields with a separator in the middle.
        repeat(7) { index ->
            if (index != 3) {
                val editText = EditText(
                    context,
                    attrs,
                    defStyleAttr,
                    R.style.Widget_AppDalnora_EditText_ShareCode
                )
                // Each field is built from this view's own attrs, so without this it would take on
                // any id set on the view in XML.
                editText.id = View.NO_ID
                editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS)

                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val resources = editText.resources
                lp.marginEnd = resources.getDimensionPixelSize(R.dimen.layout_margin_small)
                editText.layoutParams = lp

                // Loop index 6 is the sixth field, editTexts[5], so only it gets Send and the
                // editor listener; index 3 is the separator.
                if (index == 6) {
                    editText.setOnEditorActionListener(editorActionListener)
                    editText.imeOptions = EditorInfo.IME_ACTION_SEND
                }
                // Appends AllCaps to whatever filters the style already set, instead of replacing
                // them.
                editText.filters = editText.filters.toMutableList().apply {
                    add(
                        InputFilter.AllCaps()
                    )
                }.toTypedArray()

                editTexts.add(editText)
                addView(editText)
            } else {
                val view = View(context)
                view.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    width = view.resources.getDimensionPixelSize(R.dimen.share_code_separator_width)
                    height =
                        view.resources.getDimensionPixelSize(R.dimen.share_code_separator_height)
                    marginEnd = view.resources.getDimensionPixelSize(R.dimen.layout_margin_small)
                }
                view.setBackgroundColor(context.getColor(R.color.share_code_input_separator))
                addView(view)
            }
        }
        invalidate()
        // Each watcher gets the previous and next field; getOrNull gives null for the first
        // field's previous and the last field's next.
        editTexts.forEachIndexed { ix, editText ->
            editText.addTextChangedListener(
                ShareCodeInputWatcher(
                    editTexts.getOrNull(ix - 1),
                    editText,
                    editTexts.getOrNull(ix + 1),
                    // After each change (and focus move) the code's validity goes to
                    // onShareCodeUpdate.
                    TaskRunner(this, 0)
                )
            )
        }
    }

    /**
     * Empty fields are skipped, so later characters close the gap; each non-empty field also loses
     * its selected state while being read.
     */
    fun readInputCode(): String {
        return editTexts.fold(StringBuilder()) { sb, editText ->
            editText.text?.takeIf { it.isNotEmpty() }?.run {
                editText.isSelected = false
                sb.append(this)
            }
            sb
        }.toString()
    }

    /**
     * Only the fields change; super is not called, so the row's own enabled state stays as it was.
     */
    override fun setEnabled(enabled: Boolean) {
        editTexts.forEach {
            it.isEnabled = enabled
        }
    }

    /**
     * Clickable is always the inverse of focusable; the click listener is set only when the fields
     * become non-focusable.
     */
    override fun setFocusable(focusable: Boolean) {
        for (editText in editTexts) {
            editText.isFocusable = focusable
            editText.isClickable = !focusable
            if (editText.isClickable) {
                editText.setOnClickListener(clickListener)
            }
        }
    }

    /**
     * Gets only full six-character codes; setOnShareCodeInputViewListener assigns this same
     * property.
     */
    var listener: ((String) -> Unit)? = null

    /**
     * Told whether the typed code is valid after every change (ShareCodeIsValid), and of the code
     * sent from the keyboard (ShareCodeSend).
     */
    var onShareCodeUpdate: (ShareRequest) -> Unit = {}

    /**
     * Clears the error shown on the code fields (ReceivedShareCodeFragment calls it when its dialog closes).
     */
    fun clearError() {
        editTexts.forEach { it.error = null }
    }

    fun setOnShareCodeInputViewListener(
        shareCode: (String) -> Unit
    ) {
        this.listener = shareCode
    }
}
