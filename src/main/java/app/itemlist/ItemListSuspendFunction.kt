package app.itemlist

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ItemListSuspendFunction(private val viewModel: ItemListViewModel) {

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
}
