package app.dalnora.kind

/** A partner product built on Dalnora hardware, told apart by [partnerKind]. */
data class PartnerKind(val partnerKind: Kind) : DeviceKind {
    enum class Kind {
        ORBITKEY,
        ORBITKEY_SMART,
        EKSTER_KEY,
        EKSTER_CARD,
        RHINOKEY_SMART,
        ONE,
    }
}
