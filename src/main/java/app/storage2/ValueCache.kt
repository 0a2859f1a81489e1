/*
 * Stores string-keyed values in a LinkedHashMap whose ordering depends on the constructor variant.
 * putAllBoxed copies a map in: it keeps null, boxed primitives, strings and their object arrays,
 * turns primitive arrays into boxed arrays, and rejects any other type.
 */
package app.storage2

class ValueCache(variant: Int) {
  // Variant 1 keeps insertion order; any other variant keeps access order.
  val entries: LinkedHashMap<String, Any?> = when (variant) {
    1 -> LinkedHashMap()
    else -> LinkedHashMap(0, 0.75f, true)
  }

  fun putAllBoxed(values: HashMap<String, Any?>) {
    values.forEach { (key, value) ->
      entries[key] = if (value == null) {
        value
      } else {
        // Matching is on the exact runtime class, so subclasses and types such as Short or Char
        // reach the exception; keys copied before the failing one stay stored.
        when (value::class) {
          Boolean::class,
          Byte::class,
          Int::class,
          Long::class,
          Float::class,
          Double::class,
          String::class,
          Array<Boolean>::class,
          Array<Byte>::class,
          Array<Int>::class,
          Array<Long>::class,
          Array<Float>::class,
          Array<Double>::class,
          Array<String>::class -> value
          BooleanArray::class -> (value as BooleanArray).toTypedArray()
          ByteArray::class -> (value as ByteArray).toTypedArray()
          IntArray::class -> (value as IntArray).toTypedArray()
          LongArray::class -> (value as LongArray).toTypedArray()
          FloatArray::class -> (value as FloatArray).toTypedArray()
          DoubleArray::class -> (value as DoubleArray).toTypedArray()
          else -> throw IllegalArgumentException("Key $key has invalid type ${value::class}")
        }
      }
    }
  }
}
