/*
 * Combines the search UI state, its instructions and the dalnora appearance into one screen state.
 */
package app.search.state

import net.dalnora.app.ui.common.search.SearchInstructions

data class SearchAndRePairViewState(
    val state: SearchUiState,
    val searchInstructions: SearchInstructions,
    val dalnoraAppearance: DalnoraAppearance
)
