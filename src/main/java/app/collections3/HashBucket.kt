package app.collections3

import androidx.collection.MutableScatterSet

/**
 * The program's name for the collection library's hash set (open addressing), used for the
 * dependency sets of derived state. A type alias, so sets made by the library are HashBuckets.
 * (Java callers use MutableScatterSet itself.)
 */
typealias HashBucket = MutableScatterSet<Any?>
