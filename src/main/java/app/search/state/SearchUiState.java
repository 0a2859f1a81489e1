package app.search.state;

/**
 * Root type of the search screen states, extended by ActiveSearchState and SearchResultState.
 */
public interface SearchUiState
{
}
