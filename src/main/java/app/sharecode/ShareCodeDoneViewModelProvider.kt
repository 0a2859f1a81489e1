/*
 * Supplies the hosting activity's ViewModel store, creation extras or default factory to
 * ShareCodeDoneFragment's ViewModelLazy. requireActivity throws if the fragment is not attached.
 */
package app.sharecode

class ShareCodeDoneViewModelProvider(
    private val fragment: ShareCodeDoneFragment,
    private val case: Int
) : () -> Any {

    override fun invoke(): Any {

        return when (case) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
