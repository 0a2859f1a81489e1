/*
 * Click handler shared by two SearchView controls, chosen by kind. Kind 0 collapses the view. Any
 * other kind acts on the view's current action button mode by ordinal: 0 does nothing, 1 clears
 * the input or collapses, and 2 expands. Any other ordinal throws NoWhenBranchMatchedException.
 */
package app.search.listener;

import android.view.View;
import android.widget.EditText;

import app.binding.ViewSearchBinding;

import kotlin.NoWhenBranchMatchedException;

import net.dalnora.app.ui.savedlocations.view.SearchView;

public final class SearchViewClickListener implements View.OnClickListener
{
    public final int kind;
    public final SearchView searchView;
    
    public SearchViewClickListener(final SearchView searchView, final int kind) {
        this.kind = kind;
        this.searchView = searchView;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final SearchView searchView = this.searchView;
        switch (kind) {
            case 0: {
                searchView.setExpanded(false);
                return;
            }
            default: {
                final ActionButtonMode actionButtonMode = searchView.getActionButtonMode();
                final ViewSearchBinding binding = searchView.getBinding();
                // The code branches on the ordinal, so reordering ActionButtonMode's constants
                // changes which action each mode gets.
                final int ordinal = actionButtonMode.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        searchView.setExpanded(true);
                    } else {
                        final EditText editText = (EditText)binding.input;
                        final CharSequence text = editText.getText();
                        // Text such as "abc" is cleared and focus stays in the field, so a second
                        // click on the now-empty field collapses the view.
                        if (text != null && text.length() != 0) {
                            editText.getText().clear();
                            editText.requestFocus();
                        } else {
                            searchView.setExpanded(false);
                        }
                    }
                }
                return;
            }
        }
    }
}
