package autocomplete

import android.text.Editable
import android.text.TextWatcher
import app.search.listener.ActionButtonMode
import app.search.listener.SearchViewInputUpdate
import net.dalnora.app.ui.savedlocations.view.SearchView

/**
 * Follows the input of a [SearchView] (kind 3): while the view is expanded, the clear button shows
 * whenever there is text, and each change is published trimmed. A collapsed view publishes
 * nothing; setExpanded sends the text when it opens.
 */
class TextChangeWatcher(private val searchView: SearchView, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        if (searchView.expanded) {
            searchView.setActionButton(if (text.isEmpty()) ActionButtonMode.NONE else ActionButtonMode.DELETE)
            searchView.onSearchViewState(SearchViewInputUpdate(text.trim()))
        }
    }
}
