package l3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.s
import kotlin.jvm.internal.FunctionBase

/**
 * Runs the program's content for the runtime: the composer argument (always second to last) is
 * given as the program's s; parameters before it and the changed flags pass unchanged. The runtime
 * casts it to the function type of the arity it is called with, and Kotlin's cast checks the arity
 * the object reports, so it reports [block]'s (the highest FunctionN it implements, as d_2 does).
 */
@Suppress("UNCHECKED_CAST")
class RememberedContent(private val block: Any) :
    FunctionBase<Any?>,
    Function2<Composer, Int, Any?>,
    Function3<Any?, Composer, Int, Any?>,
    Function4<Any?, Any?, Composer, Int, Any?>,
    Function5<Any?, Any?, Any?, Composer, Int, Any?>,
    Function6<Any?, Any?, Any?, Any?, Composer, Int, Any?> {

    override val arity: Int = when (block) {
        is Function6<*, *, *, *, *, *, *> -> 6
        is Function5<*, *, *, *, *, *> -> 5
        is Function4<*, *, *, *, *> -> 4
        is Function3<*, *, *, *> -> 3
        else -> 2
    }

    override fun invoke(c: Composer, changed: Int): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(s.of(c), changed)

    override fun invoke(p1: Any?, c: Composer, changed: Int): Any? =
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, s.of(c), changed)

    override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? =
        (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, s.of(c), changed)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, c: Composer, changed: Int): Any? =
        (block as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, s.of(c), changed)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, c: Composer, changed: Int): Any? =
        (block as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, p4, s.of(c), changed)

    override fun equals(other: Any?): Boolean = other is RememberedContent && other.block == block

    override fun hashCode(): Int = block.hashCode()
}
