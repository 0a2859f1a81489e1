/*
 * A search bar that expands when its input gains focus and collapses only when setExpanded(false)
 * is called. On each change it animates its top padding, shows or hides the back button and picks
 * the action button's icon from the input text. State changes are reported through
 * onSearchViewState: first SearchViewExpanded or SearchViewCollapsed, then a SearchViewInputUpdate
 * with the trimmed text when expanded and non-empty. That callback is lateinit, so it must be set
 * before the input can gain focus or text is set while expanded.
 */
package net.dalnora.app.ui.savedlocations.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.binding.ViewSearchBinding
import app.search.listener.ActionButtonMode
import app.search.listener.SearchViewClickListener
import app.search.listener.SearchViewCollapsed
import app.search.listener.SearchViewExpanded
import app.search.listener.SearchViewInputUpdate
import app.search.listener.SearchViewKeyListener
import app.ui.func.UnaryFunction
import autocomplete.TextChangeWatcher
import net.dalnora.app.R

class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(
	context,
	attrs,
	defStyleAttr
) {

	/**
	 * The layout is inflated with this view as its attached parent.
	 */
	val binding = ViewSearchBinding.inflate(LayoutInflater.from(context), this, true)
	var expanded = false
		private set
	var actionButtonMode = ActionButtonMode.SEARCH
		private set
	/**
	 * Invoking this before setOnSearchViewState throws UninitializedPropertyAccessException.
	 */
	internal lateinit var onSearchViewState: UnaryFunction<Any, Unit>

	init {
		isClickable = true
		isFocusable = true
		isFocusableInTouchMode = true

		with(binding.input) {

			// Only gaining focus expands; losing focus does not collapse.
			onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
				if (hasFocus) {
					setExpanded(true)
				}
			}
			addTextChangedListener(TextChangeWatcher(this@SearchView, 3))
		}
		binding.back.setOnClickListener(SearchViewClickListener(this, 0))
		binding.actionButton.setOnClickListener(SearchViewClickListener(this, 1))
		binding.input.setOnKeyListener(SearchViewKeyListener(context, this))
	}

	internal fun setActionButton(mode: ActionButtonMode) {
		actionButtonMode = mode

		with(binding.actionButton) {
			when (mode) {
				// Resource 0 clears the icon, and the button is disabled so it takes no clicks.
				ActionButtonMode.NONE -> {
					setImageResource(0)
					isEnabled = false
				}
				ActionButtonMode.DELETE -> {
					setImageResource(R.drawable.ic_input_clear)
					isEnabled = true
				}
				ActionButtonMode.SEARCH -> {
					setImageResource(R.drawable.ic_input_search)
					isEnabled = true
				}
			}
		}
	}

	private fun setVisibleBackButton(visible: Boolean) {
		binding.back.visibility = when (visible) {
			true -> VISIBLE
			// INVISIBLE keeps the button's layout space, while the inner margin is removed below.
			false -> INVISIBLE
		}

		val margin =
			if (visible) {
				resources.getDimensionPixelSize(R.dimen.search_view_button_margin_inner)
			}
			else {
				0
			}

		val layoutParams = binding.back.layoutParams as LinearLayout.LayoutParams
		layoutParams.marginEnd = margin
		binding.back.layoutParams = layoutParams
	}

	/**
	 * A call that matches the current state does nothing. Example: expanding with "cafe " typed
	 * moves the selection to 5, shows the keyboard, sets DELETE, sends SearchViewExpanded, then
	 * sends SearchViewInputUpdate("cafe").
	 */
	fun setExpanded(newExpanded: Boolean) {
		// Both specs are UNSPECIFIED with size 0.
		measure(
			View.MeasureSpec.makeMeasureSpec(0, 0),
			View.MeasureSpec.makeMeasureSpec(0, 0)
		)
		// The animation starts from the current top padding, so an interrupted animation resumes
		// from where it stopped.
		val beginValue: Int = paddingTop
		val endValue: Int
		// When collapsing, this stays SEARCH.
		var newActionButtonMode: ActionButtonMode = ActionButtonMode.SEARCH

		if (expanded != newExpanded) {
			expanded = newExpanded

			if (newExpanded) {
				endValue = resources.getDimensionPixelSize(
					R.dimen.layout_margin_normal
				)

				with(binding.input) {
					val text = text.toString()
					val length = text.length

					if (length > 0) {
						setSelection(length)
						this@SearchView.context?.getSystemService(InputMethodManager::class.java)
							?.showSoftInput(this, 0)
						newActionButtonMode = ActionButtonMode.DELETE
					}
					else {
						newActionButtonMode = ActionButtonMode.NONE
					}

					requestFocus()
				}

				onSearchViewState(SearchViewExpanded)
			}
			else {
				endValue = 0

				binding.input.clearFocus()

				try {
					// The keyboard is hidden only while the view is attached to a window, which is
					// when windowToken is non-null.
					val inputMethodManager = context?.getSystemService(InputMethodManager::class.java)
					if (windowToken != null && inputMethodManager != null) {
						inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
					}
				}
				catch (e: Exception) {
					// Hiding the keyboard is best effort.
				}

				onSearchViewState(SearchViewCollapsed)
			}
			setVisibleBackButton(this.expanded)
			setActionButton(newActionButtonMode)

			// Animates the top padding over 250 ms to layout_margin_normal when expanding, or to 0
			// when collapsing.
			ValueAnimator.ofInt(
				beginValue,
				endValue
			).run {
				addUpdateListener { animation ->
					setPadding(paddingLeft, animation.animatedValue as Int, paddingRight, paddingBottom)
				}
				setDuration(250L)
				start()
			}

			if (this.expanded && !binding.input.text.isNullOrEmpty()) {
				val text = binding.input.text.toString().trim()
				onSearchViewState(
					SearchViewInputUpdate(text)
				)
			}
		}
	}

	fun setText(text: String) {
		binding.input.setText(text)

		// While collapsed, the text changes but no update is sent.
		if (expanded && text.isNotEmpty()) {
			onSearchViewState(
				SearchViewInputUpdate(text.trim())
			)
		}
	}

	fun getText(): String {
		return binding.input.text.toString().trim()
	}

	fun setOnSearchViewState(state: UnaryFunction<Any, Unit>) {
		onSearchViewState = state
	}
}
