package l3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.s

/**
 * A composable lambda made outside composition, for ComposeView.setContent, navigation
 * destinations and lazy list items: [key] identifies it to the runtime and [tracked] says whether
 * the state it reads restarts it. [block] is the program's content, a function taking its
 * parameters, then the program's composer (s) and the changed flags; the runtime hands it its own
 * Composer, which is passed on as s. The result is typed by the caller (a composable function
 * type, or Any where the callee takes the lambda untyped).
 */
@Suppress("UNCHECKED_CAST")
fun <T> d_2(key: Int, tracked: Boolean, block: Any): T =
    composableLambdaInstance(key, tracked, adapterFor(block)) as T

/**
 * The runtime casts its block to the function type of the arity it is called with, and Kotlin's cast checks the arity
 * the object reports (the lowest FunctionN it implements), so each arity has its own adapter: the one of [block]'s.
 */
private fun adapterFor(block: Any): Any = when (block) {
    is Function6<*, *, *, *, *, *, *> -> ContentAdapter6(block)
    is Function5<*, *, *, *, *, *> -> ContentAdapter5(block)
    is Function4<*, *, *, *, *> -> ContentAdapter4(block)
    is Function3<*, *, *, *> -> ContentAdapter3(block)
    else -> ContentAdapter(block)
}

/**
 * Runs the program's content for the runtime: the composer argument (always second to last) is
 * given as the program's s; parameters before it and the changed flags pass unchanged.
 */
@Suppress("UNCHECKED_CAST")
private class ContentAdapter(private val block: Any) : Function2<Composer, Int, Any?> {
    override fun invoke(c: Composer, changed: Int): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(s.of(c), changed)
}

@Suppress("UNCHECKED_CAST")
private class ContentAdapter3(private val block: Any) : Function3<Any?, Composer, Int, Any?> {
    override fun invoke(p1: Any?, c: Composer, changed: Int): Any? =
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, s.of(c), changed)
}

@Suppress("UNCHECKED_CAST")
private class ContentAdapter4(private val block: Any) : Function4<Any?, Any?, Composer, Int, Any?> {
    override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? =
        (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, s.of(c), changed)
}

@Suppress("UNCHECKED_CAST")
private class ContentAdapter5(private val block: Any) : Function5<Any?, Any?, Any?, Composer, Int, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, c: Composer, changed: Int): Any? =
        (block as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, s.of(c), changed)
}

@Suppress("UNCHECKED_CAST")
private class ContentAdapter6(private val block: Any) : Function6<Any?, Any?, Any?, Any?, Composer, Int, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, c: Composer, changed: Int): Any? =
        (block as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, p4, s.of(c), changed)
}
