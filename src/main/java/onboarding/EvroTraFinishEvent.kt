package onboarding

/**
 * State of the onboarding search for a tracker (SharingViewModel.stateFlow): searching until the
 * search ends with DalnoraFound or DalnoraNotFound.
 */
sealed interface EvroTraFinishEvent

/** The search is running; the initial state. */
data object Searching : EvroTraFinishEvent

/** The search found nothing, or found a tracker of an unknown product. */
data object DalnoraNotFound : EvroTraFinishEvent

/** Initial values of the onboarding view states. */
object ViewStateDefaults {
    /** The search state before any result. */
    @JvmField
    val INITIAL: EvroTraFinishEvent = Searching
}
