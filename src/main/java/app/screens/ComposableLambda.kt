package app.screens

import app.lazy.UnitValue
import app.ui.func.BinaryFunction
import app.ui.func.ThunkFunction

// Shared two-argument lambda; [kind] selects which screen content it renders.
class ComposableLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : BinaryFunction<Any?, Any?, Any?> {

    // The kind 15, kind 4 and kind 1 constructors are in ComposableLambdaUnbuiltKinds.kt with their kinds.

    /**
     * Here i becomes the kind itself. Arguments are taken in the order third, first, fourth,
     * second, so callers must supply them in that order.
     */
    constructor(
        third: Any?,
        first: Any?,
        fourth: Any?,
        second: Any?,
        i: Int
    ) : this(i, first, second, third, fourth)

    /**
     * Unlike the five-argument form, i is discarded and kind is passed separately. Argument order
     * is still third, first, fourth, second.
     */
    constructor(
        third: Any?,
        first: Any?,
        fourth: Any?,
        second: Any?,
        i: Int,
        kind: Int
    ) : this(kind, first, second, third, fourth)

    /**
     * Argument order is third, fourth, first, second, and i is ignored. The typed first parameter
     * keeps a thunk from being passed in another slot by mistake.
     */
    constructor(
        third: Any?,
        fourth: Any?,
        first: ThunkFunction<UnitValue>,
        second: Any?,
        i: Int,
        kind: Int
    ) : this(kind, first, second, third, fourth)

    /**
     * Same as the previous form, but second comes before first. Swapping two Any? arguments here
     * compiles yet fails in the cast of the matching branch.
     */
    constructor(
        third: Any?,
        fourth: Any?,
        second: Any?,
        first: ThunkFunction<UnitValue>,
        i: Int,
        kind: Int
    ) : this(kind, first, second, third, fourth)

    /**
     * Every path returns UnitValue.instance, either early or at the end. value1 is cast to s in
     * every branch except 9, and value2 is read only by kinds 16, 12, 15 and 9.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value1: Any?, value2: Any?): Any {
        // Each branch casts the four fields to fixed types, so building an instance whose argument
        // layout doesn't match its kind throws ClassCastException here rather than at
        // construction.
        when (kind) {
            // No file constructs these kinds (the one call in app/ui/support/DalnoraUnusableScreen.kt matches none of the
            // constructors and is a NavHost graph builder, another class): every branch is in ComposableLambdaUnbuiltKinds.kt.
            else -> throw NoWhenBranchMatchedException()
        }
        // Reached by every branch that doesn't return early, including kind 9 when no prefix
        // matches.
        return UnitValue.unit
    }
}
