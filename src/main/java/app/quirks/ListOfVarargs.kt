@file:JvmName("ListOfVarargs")

package app.quirks

/** A read-only list of [elements] in the order given. */
fun <T> listOfVarargs(vararg elements: T): List<T> = elements.asList()
