/*
 * Search outcome that names which connection error to show; equality, hash and text all depend on
 * showError alone. SearchStateCollector creates one for each re-pair failure, with General,
 * UnsupportedProtocol or Network.
 */
package app.search.state;

public final class SearchErrorState implements SearchResultState
{
    public final ConnectionErrorKind showError;
    
    public SearchErrorState(final ConnectionErrorKind showError) {
        this.showError = showError;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchErrorState)) {
            return false;
        }
        final SearchErrorState searchErrorState = (SearchErrorState)o;
        return showError == searchErrorState.showError;
    }
    
    @Override
    public int hashCode() {
        return showError.hashCode();
    }
    
    @Override
    public String toString() {
        return "Error(showError=" + showError + ")";
    }
}
