package app.ui.viewmodel

import kotlin.jvm.internal.Lambda

/**
 * The unchecked cast means T must match what the kind returns, or a ClassCastException surfaces at
 * the caller.
 */
internal class SelfieIntroViewModelSupplier<T : Any>(
    private val owner: SelfieIntroFragment,
    private val kind: Int
) : Lambda<T>(0), () -> T {
    // Supplies the activity's view model store (0), creation extras (1) or factory (other kinds).
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> owner.requireActivity().viewModelStore
        1 -> owner.requireActivity().defaultViewModelCreationExtras
        else -> owner.requireActivity().defaultViewModelProviderFactory
    } as T
}
