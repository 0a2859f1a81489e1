package app.dalnora.kind

/** An own Dalnora product, told apart by [dalnoraKind]. */
data class DalnoraKind(val dalnoraKind: Kind) : DeviceKind {
    enum class Kind {
        POP,
        LOOP,
        CARD,
        SHAKE,
        ONE,
        ONE_SPOT,
        ELEMENT,
        LOOP_MERCEDES_BENZ,
        CARD_V2,
    }
}
