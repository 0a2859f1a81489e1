package app.dalnora.detail

import app.ui.func.ThunkFunction

/**
 * Types 0, 1 and 2 return the view model store, default creation extras and default view model
 * factory of the owner's activity (the producers of the activity-scoped view models). Any other
 * type returns the owner itself.
 */
class ComponentAccessor(val owner: DalnoraDetailFragment, val type: Int) :
    ThunkFunction<Any?> {

    override fun invoke(): Any? {
        return when (type) {
            0 -> owner.requireActivity().viewModelStore

            1 -> owner.requireActivity().defaultViewModelCreationExtras

            2 -> owner.requireActivity().defaultViewModelProviderFactory

            else -> owner
        }
    }
}
