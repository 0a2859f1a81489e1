package fj

/**
 * The value behind LazyInitializer's kind 9. No file builds LazyInitializer(9) and no caller reads
 * what it yields, so there is no value to give: a() yields null.
 */
object a_2 {
    @JvmStatic
    fun a(): Any? = null
}
