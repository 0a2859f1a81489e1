// Kinds of ItemListSuspendFunction that no file constructs, moved out unchanged so the rest can build; left out of the build.
// No file constructs ItemListSuspendFunction and nothing calls these two members; they read viewModel.itemRepository and
// viewModel.itemsLiveData, which no view model of the tree has (ItemListFragment's ItemListViewModel is ListViewModel).
package app.itemlist

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Members of ItemListSuspendFunction:
    suspend fun reloadItems() {
        val repository = viewModel.itemRepository
        // Only the refresh runs on the repository's dispatcher; the caller's context resumes
        // afterwards.
        withContext(repository.dispatcher) {
            repository.refresh()
        }
    }

    suspend fun republishStateDelayed() {
        delay(2_000)
        // re-emit the current value so that observers update again
        viewModel.itemsLiveData.value = viewModel.itemsLiveData.value
    }
