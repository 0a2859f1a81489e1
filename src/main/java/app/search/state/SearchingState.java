/*
 * In-progress search state: offerHelp records whether help was offered, and showHelp records which
 * hint to show, null for none. The no-argument form gives Searching(offerHelp=false,
 * showHelp=null).
 */
package app.search.state;

public final class SearchingState implements ActiveSearchState
{
    public final boolean offerHelp;
    public final ErrorKind showHelp;
    
    public SearchingState() {
        this(false, null);
    }
    
    public SearchingState(final boolean offerHelp, final ErrorKind showHelp) {
        this.offerHelp = offerHelp;
        this.showHelp = showHelp;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchingState)) {
            return false;
        }
        final SearchingState searchingState = (SearchingState)o;
        return offerHelp == searchingState.offerHelp && this.showHelp == searchingState.showHelp;
    }
    
    @Override
    public final int hashCode() {
        // The hash is 31 times the flag's hash plus showHelp's hash, or plus 0 for null; false
        // with null gives 1237 * 31 = 38347.
        int length = 0;
        final int n = Boolean.hashCode(offerHelp) * 31;
        final ErrorKind showHelp = this.showHelp;
        if (showHelp != null) {
            length = showHelp.hashCode();
        }
        return n + length;
    }
    
    @Override
    public final String toString() {
        return "Searching(offerHelp=" + offerHelp + ", showHelp=" + this.showHelp + ")";
    }
}
