// Copies of library internals that no code of the program calls, moved out of c_2; left out of the build.
package com.bumptech.glide

import netrequest.NetworkRequestHolder
import netrequest.NetworkRequests
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream

// Moved unchanged from com/bumptech/glide/c_2.kt (companion of c_2): deserializeIntArrays and its alias E,
// WorkManager's network-request converter (WorkTypeConverters), reached only from ContinuationAction kind 2
// (a WorkSpecDao copy that no file constructs).
object c_2LibraryCopies {
        @JvmStatic
        @Throws(IOException::class)
        public fun deserializeIntArrays(byteArray: ByteArray): NetworkRequestHolder {
            // Empty input gives a holder with null and reads nothing.
            if (byteArray.isEmpty()) return NetworkRequestHolder(null)

            val result = ByteArrayInputStream(byteArray).use {
                ObjectInputStream(it).use { ois ->
                    val dims = IntArray(ois.readInt())
                    for (i in dims.indices) {
                        dims[i] = ois.readInt()
                    }

                    val vector = IntArray(ois.readInt())
                    for (i in vector.indices) {
                        vector[i] = ois.readInt()
                    }

                    // The array read second is passed first.
                    NetworkRequests.create(vector, dims)
                }
            }

            return result
        }

        @JvmStatic fun E(bytes: ByteArray): NetworkRequestHolder = deserializeIntArrays(bytes)
}
