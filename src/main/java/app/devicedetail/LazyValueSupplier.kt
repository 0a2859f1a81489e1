package app.devicedetail

/**
 * Supplies a value taken from the fragment's activity, or the fragment itself, depending on [kind].
 */
class LazyValueSupplier(
    val fragment: DeviceDetailFragment,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(0), dn.a_2 {

    /**
     * Kinds 0 to 2 read a fresh value from X() on every call; other kinds return the fragment.
     */
    override fun b(): Any? {
        when (kind) {
            0 -> return fragment.X().viewModelStore
            1 -> return fragment.X().defaultViewModelCreationExtras
            2 -> return fragment.X().defaultViewModelProviderFactory
            else -> return fragment
        }
    }
}
