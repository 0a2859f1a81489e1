package om

/** Holds the Unit value that side-effect-only functions return. */
object z_2 {
    /** The Unit instance itself, so results compare equal to Kotlin's Unit. */
    @JvmField
    val a: Unit = Unit
}
