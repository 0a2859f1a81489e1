package app.dalnora.kind

/**
 * Which product a tracker is, as the search screens choose their instructions: one of the own
 * Dalnora products ([DalnoraKind]) or a partner product built on Dalnora hardware ([PartnerKind]).
 */
sealed interface DeviceKind
