package functions

/** An action without arguments (a click or dismiss handler); any Kotlin or program Function0. */
typealias Action0 = Function0<Any?>

/** An action of one argument (a callback that is handed a value). */
typealias Action1 = Function1<Any?, Any?>

/** An action of two arguments (an effect block: scope and continuation). */
typealias Action2 = Function2<Any?, Any?, Any?>

/**
 * A composable content block of one scope: called with the scope, the composer and the changed
 * flags.
 */
interface Action3 : Function3<Any?, Any?, Any?, Any?> {
    /** Runs the block with the scope, composer and changed flags. */
    fun call(scope: Any?, composer: Any?, changed: Any?): Any? = invoke(scope, composer, changed)
}
