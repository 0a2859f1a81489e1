package androidx.fragment.app

/**
 * The lifetime a component-built object is scoped to; EntityMapper's component constructor takes
 * it and does not use it.
 */
interface b1_2
