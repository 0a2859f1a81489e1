package app.search.state;

/**
 * Marks finished search outcomes, such as SearchSuccessState and SearchErrorState.
 */
public interface SearchResultState extends SearchUiState
{
}
