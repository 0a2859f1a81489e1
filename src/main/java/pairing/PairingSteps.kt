package pairing

/*
 * The states a pairing run reports (PairingState values besides Pairing, PairSuccess and
 * FoundFastPair), as PairingViewModel's state collector (model6.RequestPriorityContinuation) reads
 * them: the search starting, stopping or being cancelled, and how pairing a found Dalnora went.
 */

/** The search for a Dalnora in pairing mode started. */
data object SearchStarted : PairingState

/** The search stopped without finding a Dalnora. */
data object SearchStopped : PairingState

/** The search was cancelled. */
data object SearchCanceled : PairingState

/** The pairing run was cancelled. */
data object Cancelled : PairingState

/** Nothing changed since the last state. */
data object StateUnchanged : PairingState

/** Pairing the found Dalnora timed out. */
data object PairingTimeout : PairingState

/** Pairing is tried again. */
data object Retry : PairingState

/** The found Dalnora is locked to another account. */
open class PairingLocked : PairingState

/** A protocol 4 Dalnora is locked; secretCorrect tells whether the stored secret matched. */
class Protocol4Locked(val secretCorrect: Boolean) : PairingLocked()

/** The Dalnora asks for an override confirmation (button press or shake). */
data object PairingOverride : PairingState

/** The found Dalnora is deprecated. */
data object DeprecatedDevice : PairingState

/** The found Dalnora lacks Find My network support. */
data object FmnUnsupported : PairingState
