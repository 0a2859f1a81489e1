package app.search.state;

/**
 * Marks search states still in progress, such as SearchingState.
 */
public interface ActiveSearchState extends SearchUiState
{
}
