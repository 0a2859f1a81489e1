package androidx.compose.runtime

import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The composer handed to the program's composable functions. Each call goes to the Compose
 * runtime's Composer of the running composition. S (inserting) and T (compound key hash) are kept
 * as fields and refreshed after every call that moves through the slot table.
 */
@OptIn(InternalComposeApi::class)
@Suppress("FunctionName")
class s private constructor(
    /** The runtime composer this one forwards to. */
    @JvmField val composer: Composer,
) {
    /** True while new content is being inserted, so nodes and remembered values are created. */
    @JvmField
    var S: Boolean = false

    /**
     * Hash of the keys of the groups around the current position, zero-extended so that its
     * hashCode() gives back the runtime's Int hash.
     */
    @JvmField
    var T: Long = 0L

    /** Set after a node group is started, when the next call must create or reuse its node. */
    @JvmField
    var r: Boolean = false

    init {
        sync()
    }

    private fun sync() {
        S = composer.inserting
        T = composer.compoundKeyHash.toLong() and 0xFFFFFFFFL
    }

    /** Starts a restartable group: a composable function whose body may run again on its own. */
    fun a0(key: Int): s {
        composer.startRestartGroup(key)
        sync()
        return this
    }

    /**
     * Ends the restartable group started by a0. The scope is null when nothing in the body was
     * read that can change; otherwise the caller sets its d to the function that runs the body
     * again.
     */
    fun r(): v1_2? {
        val scope = composer.endRestartGroup()
        sync()
        return if (scope == null) null else v1_2(scope)
    }

    /** Starts a group that is replaced as a whole when its key changes (an if or when branch). */
    fun Y(key: Int) {
        composer.startReplaceGroup(key)
        sync()
    }

    /** Starts a replaceable group, the older form of Y. */
    fun Z(key: Int) {
        composer.startReplaceableGroup(key)
        sync()
    }

    /** Starts a group that keeps its state when it moves among its siblings (keyed by dataKey). */
    fun W(key: Int, dataKey: Any?) {
        composer.startMovableGroup(key, dataKey)
        sync()
    }

    /**
     * Starts a group of the given kind: 1 a node, 2 a reusable node, any other kind a movable group
     * when objectKey is set, else a replaceable group.
     */
    fun T(objectKey: Any?, key: Int, data: Any?, kind: Int) {
        when (kind) {
            1 -> composer.startNode()
            2 -> composer.startReusableNode()
            else -> if (objectKey != null) composer.startMovableGroup(key, objectKey) else composer.startReplaceableGroup(key)
        }
        sync()
    }

    /** Ends the innermost open group: a node group when isNode is true, else a plain group. */
    fun p(isNode: Boolean) {
        if (isNode) {
            r = false
            composer.endNode()
        } else {
            composer.endReplaceableGroup()
        }
        sync()
    }

    /** Starts the group of a composable's default argument values. */
    fun U() {
        composer.startDefaults()
        sync()
    }

    /** Ends the group started by U. */
    fun q() {
        composer.endDefaults()
        sync()
    }

    /** True when the default argument values must be computed again. */
    fun z(): Boolean = composer.defaultsInvalid

    /** True when the current group may be skipped because nothing it reads has changed. */
    fun B(): Boolean = composer.skipping

    /**
     * Whether the body of the current function must run: when a parameter changed, or when the
     * composer is not skipping. flags bit 0 marks a forced run and is handled by the runtime.
     */
    fun P(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !composer.skipping

    /** Skips the rest of the current group, keeping what it holds. */
    fun S() {
        composer.skipToGroupEnd()
        sync()
    }

    /** Starts a node group whose node may be reused. */
    fun c0() {
        composer.startReusableNode()
        r = true
        sync()
    }

    /** Creates the node of the current node group with factory (a () -> node function). */
    @Suppress("UNCHECKED_CAST")
    fun k(factory: Any?) {
        composer.createNode(factory as () -> Any?)
        r = false
        sync()
    }

    /** Uses the existing node of the current node group. */
    fun m0() {
        composer.useNode()
        r = false
        sync()
    }

    /** The value remembered at the current slot, or the empty marker n_2.a when there is none. */
    fun M(): Any? {
        val value = composer.rememberedValue()
        return if (value === Composer.Empty) n_2.a else value
    }

    /** Stores value at the current slot. */
    fun j0(value: Any?) {
        composer.updateRememberedValue(value)
    }

    /** Whether value differs from the one stored at this slot; stores it. */
    fun f(value: Any?): Boolean = composer.changed(value)

    /** Like f, comparing by identity. */
    fun h(value: Any?): Boolean = composer.changedInstance(value)

    fun e(value: Long): Boolean = composer.changed(value)

    fun g(value: Boolean): Boolean = composer.changed(value)

    fun d(value: Int): Boolean = composer.changed(value)

    fun c(value: Float): Boolean = composer.changed(value)

    /** The current value of a composition local (a CompositionLocal). */
    @Suppress("UNCHECKED_CAST")
    fun j(local: Any?): Any? = composer.consume(local as CompositionLocal<Any?>)

    /** The composition locals in scope at this point. */
    fun l(): CompositionLocalMap = composer.currentCompositionLocalMap

    companion object {
        private val wrappers = WeakHashMap<Composer, WeakReference<s>>()

        /** The program composer for a runtime composer; one per runtime composer. */
        @JvmStatic
        fun of(composer: Composer): s = synchronized(wrappers) {
            (wrappers[composer]?.get() ?: s(composer).also { wrappers[composer] = WeakReference(it) }).also { it.sync() }
        }
    }
}
