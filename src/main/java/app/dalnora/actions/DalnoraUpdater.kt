package app.dalnora.actions

import app.ralbemex.DalnoraBleController as DalnoraCommandsInteractor
import store.ChipoloStore

/**
 * Updates stored dalnoras through the commands interactor, which is also their store: view models
 * read a dalnora from [dalnoraStore] (or [store]), change it and save it back.
 */
class DalnoraUpdater(val repository: DalnoraCommandsInteractor) {
    /** The store of the dalnoras this updater changes. */
    val dalnoraStore: ChipoloStore
        get() = repository

    /** The same store as [dalnoraStore]. */
    val store: ChipoloStore
        get() = repository
}
