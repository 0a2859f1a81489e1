package app.pairing.sync

/**
 * Multi-purpose holder whose behaviour depends on [kind]; [first] and [second] hold the
 * state used by that kind.
 */
class StateHolder(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?,
) {

    /** Same as the primary constructor, with the two values swapped. */
    constructor(kind: Int, b: Any?, c: Any?, flag: Boolean) : this(kind, c, b)

    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    constructor(value: Any?, kind: Int) : this(kind, value, null)

    // authorize() and setEnabled() are in StateHolderUnbuiltKinds.kt: no file calls them.
}
