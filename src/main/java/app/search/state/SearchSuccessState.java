/*
 * Successful search outcome with an acknowledged flag; equality, hash and text depend on that flag
 * alone. SearchStateCollector creates it with false when re-pairing succeeds.
 */
package app.search.state;

public final class SearchSuccessState implements SearchResultState
{
    public final boolean acknowledged;
    
    public SearchSuccessState(final boolean acknowledged) {
        this.acknowledged = acknowledged;
    }
    
    @Override
    public boolean equals(final Object o) {
        return this == o || (o instanceof SearchSuccessState && acknowledged == ((SearchSuccessState)o).acknowledged);
    }
    
    @Override
    public int hashCode() {
        return Boolean.hashCode(acknowledged);
    }
    
    @Override
    public String toString() {
        return "Success(acknowledged=" + acknowledged + ")";
    }
}
