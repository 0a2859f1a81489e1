/*
 * Keeps creation extras in an insertion-ordered map and bases equality, hashing and toString on
 * that map alone, leaving key lookup to subclasses.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras.Key
import java.util.LinkedHashMap

abstract class CreationExtras {
    @JvmField
    val extras: LinkedHashMap<Key<*>, Any?> = LinkedHashMap()

    abstract operator fun <T> get(key: Key<T>): T?

    final override fun equals(other: Any?): Boolean = other is CreationExtras &&
        extras == other.extras

    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"
}
