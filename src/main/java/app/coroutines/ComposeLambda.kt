package app.coroutines

import app.ui.func.BinaryFunction

// Several two-argument lambdas share this class; id selects the body to run.
class ComposeLambda(
    val id: Int,
    val capture1: Any?,
    val capture2: Any?
) : BinaryFunction<Any?, Any?, Any?> {

    /**
     * marker is dropped. This constructor takes the captures first and id last, unlike the primary
     * constructor, which takes id first.
     */
    constructor(capture1: Any?, capture2: Any?, marker: Int, id: Int) : this(id, capture1, capture2)

    /**
     * The bodies of all ids are in ComposeLambdaLibraryCopies and ComposeLambdaUnbuiltKinds (no
     * file of the program builds them), so invoke returns Unit.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val unitValue = Unit
        val c2 = capture2
        val c1 = capture1

        return unitValue
    }
}
