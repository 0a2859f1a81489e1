package xk

import app.serialization2.ChooseTagSerializer
import app.serialization2.SetDalnoraNameSerializer

/**
 * Makes, when invoked, the serializer of one setup route, chosen by [kind]: 18 the ChooseTag
 * route's, 19 the SetDalnoraName route's. The routes hold it lazily in their companions.
 */
class s(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        18 -> ChooseTagSerializer
        19 -> SetDalnoraNameSerializer
        else -> throw IllegalArgumentException("No serializer of kind $kind")
    }
}
