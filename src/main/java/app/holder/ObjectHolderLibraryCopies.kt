// Copies of library internals that no code of the program calls, moved out of ObjectHolder; left out of the build.
// Moved unchanged from app/holder/ObjectHolder.kt (session 5, C5): kotlinx.serialization's parametrized serializer
// cache (kind-6 constructor and lookup, the SerializerCache supertype; its only builder app/update/SerializerRegistry.java
// is kotlinx.serialization's SerializersCache, used by no file), Volley's DiskBasedCache directory (Context constructor,
// kind 23, and cacheDirectory: no caller), Compose's AndroidUiDispatcher pair (constructor(kind) capturing Choreographer
// and Looper: no caller) and Moshi's JsonReader.Options.of (companion options(): no caller).

package app.holder

// Imports these lines use:
import android.content.Context
import android.os.Looper
import android.view.Choreographer
import bytes.BlockSelector
import bytes.ByteBlock
import bytes.ByteQueue
import codec.ValueSerializer
import json.JsonEscapes
import serializers.CacheEntry
import serializers.SerializerCache
import serializers.TypeKey
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType

// Members of class ObjectHolder (options() stood in its companion object):

    constructor(context: Context) : this(23, null, context)


    constructor(factory: (KClass<Any>, List<KType>) -> ValueSerializer?) :
        this(6, factory, ConcurrentHashMap<Class<*>, CacheEntry>())


    /**
     * Every kind captures the calling thread's Choreographer and Looper, so it must be built on a
     * thread with a Looper, because Choreographer.getInstance() throws otherwise.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            else -> {
                first = Choreographer.getInstance()
                second = Looper.myLooper()
            }
        }
    }


    /**
     * This is a two-level cache, first by class and then by the list of type arguments wrapped in
     * TypeKey.
     */
    override fun lookup(type: KClass<Any>, arguments: ArrayList<KType>): Result<ValueSerializer?> {
        @Suppress("UNCHECKED_CAST")
        val cache = second as ConcurrentHashMap<Class<*>, CacheEntry>
        val javaType = type.java
        var entry = cache[javaType]
        if (entry == null) {
            entry = CacheEntry()
            // When two threads race, putIfAbsent keeps one entry and the loser adopts the
            // winner's.
            val existing = cache.putIfAbsent(javaType, entry)
            if (existing != null) {
                entry = existing
            }
        }
        val keys = arguments.map { TypeKey(it) }
        val entryResults = entry.results
        var result = entryResults[keys]
        if (result == null) {
            // Factory failures are captured as a failed Result and cached like successes, so a
            // failing type is not retried. Under a race the factory may run twice, but only the
            // first stored result is returned.
            val created = runCatching {
                @Suppress("UNCHECKED_CAST")
                (first as (KClass<Any>, List<KType>) -> ValueSerializer?).invoke(type, arguments)
            }
            result = entryResults.putIfAbsent(keys, created) ?: created
        }
        return result
    }


    /**
     * The volley directory under the app cache dir is computed once and kept in first. Building a
     * File does not create the directory.
     */
    fun cacheDirectory(): File {
        if (first == null) {
            first = File((second as Context).cacheDir, "volley")
        }
        return first as File
    }



        @JvmStatic
        fun options(vararg names: String): ObjectHolder {
            try {
                val encoded = arrayOfNulls<ByteBlock>(names.size)
                val buffer = ByteQueue()
                for (i in names.indices) {
                    val name = names[i]
                    val replacements = JsonEscapes.REPLACEMENTS
                    buffer.putByte(34)
                    val length = name.length
                    var last = 0
                    for (index in 0 until length) {
                        val c = name[index]
                        val replacement: String
                        if (c < '\u0080') {
                            replacement = replacements[c.code] ?: continue
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (c != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // The run of unchanged characters before the escape is flushed first, so
                        // output order matches the name.
                        if (last < index) {
                            buffer.putText(last, index, name)
                        }
                        buffer.putText(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.putText(last, length, name)
                    }
                    buffer.putByte(34)
                    // Drop the opening quote.
                    buffer.readByte()
                    encoded[i] = buffer.takeBytes(buffer.length)
                }
                // The names are cloned, so later changes to the caller's array do not affect the
                // holder.
                return ObjectHolder(14, names.clone(), BlockSelector.build(encoded))
            } catch (e: IOException) {
                // IOException is rethrown as AssertionError, so callers need not handle a checked
                // exception.
                throw AssertionError(e)
            }
        }
