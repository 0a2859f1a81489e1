package flows

import kotlinx.coroutines.flow.SharingStarted

/** When a shared flow starts collecting its upstream: at once, or on its first subscriber. */
object StartPolicies {
    @JvmField
    val eagerly: SharingStarted = SharingStarted.Eagerly

    @JvmField
    val lazily: SharingStarted = SharingStarted.Lazily
}
