// Copies of library internals that no code of the program calls, moved out of ComposeHelpers; left out of the build.
// Moved unchanged from app/livedata/ComposeHelpers.kt (members of ComposeHelpers' companion object): kotlinx
// serialization / Ktor serializer lookup (elementSerializer, guessSerializer, serializerByTypeImpl,
// serializerForTypeInfo), Kotlin stdlib (charEquals, isWhitespaceOrSpace, ulongToDouble, ulongToString, checkRadix,
// closeFinally, currentThreadId), coroutines main handler (mainHandler, mainThreadHandler), Ktor parameters builder
// (appendIfNotNull), Guava IntMath (log2, divideCeiling), navigation-compose NavGraphBuilder.navigation (navigation).

package app.livedata

import android.content.res.TypedArray
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import f8.c0_2
import jo.c1_2
import jo.r1_2
import app.dalnora.ui.s
import xk.w_2
import java.math.RoundingMode
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

        /**
         * Written only inside mainThreadHandler under the class lock and read without it.
         */
        @Volatile
        @JvmField
        var mainHandler: Handler? = null

        @JvmStatic
        fun elementSerializer(collection: Collection<*>, module: hc.f_2): fo.b_2<*> {
            // Null elements are left out when choosing a serializer and are only checked again
            // below to decide on the s.C wrapping.
            val nonNullElements = pm.m_2.j0(collection)
            val serializers = ArrayList<fo.b_2<*>>(pm.n_2.X(nonNullElements, 10))
            for (element in nonNullElements) {
                serializers.add(guessSerializer(element, module))
            }
            val seenNames = HashSet<Any?>()
            val distinctSerializers = ArrayList<fo.b_2<*>>()
            for (serializer in serializers) {
                // Serializers are de-duplicated by serializer.d().a(), so several elements of the
                // same type yield one entry.
                if (seenNames.add(serializer.d().a())) {
                    distinctSerializers.add(serializer)
                }
            }
            // Mixed element types are rejected rather than widened. For example, a list holding an
            // Int and a String throws and lists both names.
            if (distinctSerializers.size > 1) {
                val names = ArrayList<Any?>(pm.n_2.X(distinctSerializers, 10))
                for (serializer in distinctSerializers) {
                    names.add(serializer.d().a())
                }
                throw IllegalStateException(
                    "Serializing collections of different element types is not yet supported. Selected serializers: $names"
                )
            }
            // An empty or all-null collection falls back to r1_2.a.
            val selected = (if (distinctSerializers.size == 1) distinctSerializers[0] else null) ?: r1_2.a
            // Wraps with s.C only when the descriptor's c() is false and the original collection
            // really holds a null, the same wrapping guessSerializer uses for a null value.
            if (!selected.d().c()) {
                for (element in collection) {
                    if (element == null) {
                        return s.C(selected)
                    }
                }
            }
            return selected
        }

        @JvmStatic
        fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            // Some characters match only after a second lowercase step, so both cases are compared
            // after the uppercase one.
            return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        @JvmStatic
        fun mainThreadHandler(): Handler {
            // The fast path skips the lock once the handler exists. The field is @Volatile so that
            // a handler published by another thread is seen fully built.
            mainHandler?.let { return it }
            synchronized(ComposeHelpers::class.java) {
                // Checks again under the lock so that two threads racing past the fast path still
                // create only one handler.
                if (mainHandler == null) {
                    // Handler.createAsync makes every message posted through this handler
                    // asynchronous, so the main looper's synchronization barriers do not hold them
                    // back.
                    mainHandler = Handler.createAsync(Looper.getMainLooper())
                }
            }
            return mainHandler!!
        }

        @JvmStatic
        fun guessSerializer(value: Any?, module: hc.f_2): fo.b_2<*> {
            if (value == null) {
                return s.C(r1_2.a)
            }
            // Lists and sets both go through elementSerializer, so their elements must share one
            // runtime type.
            if (value is List<*>) {
                return s.k(elementSerializer(value, module))
            }
            if (value is Array<*>) {
                val first = pm.l.V(value)
                if (first != null) {
                    return guessSerializer(first, module)
                }
                return s.k(r1_2.a)
            }
            if (value is Set<*>) {
                val serializer = elementSerializer(value, module)
                return jo.d_2(serializer, 2)
            }
            if (value is Map<*, *>) {
                // Keys and values are checked separately, so each side must be uniform on its own.
                return s.l(elementSerializer(value.keys, module), elementSerializer(value.values, module))
            }
            // Uses the runtime class only, so type arguments of a generic value are not seen here.
            return j1_2.J(value::class)
        }

        @JvmStatic
        fun appendIfNotNull(builder: w_2, name: String?, value: Any?) {
            // Null values are left out entirely instead of being written as the text "null".
            if (value != null) {
                builder.a().z(name, value.toString())
            }
        }

        @JvmStatic
        fun isWhitespaceOrSpace(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

        @JvmStatic
        fun log2(x: Int): Int {
            val mode = RoundingMode.UNNECESSARY
            if (x <= 0) {
                throw IllegalArgumentException(aj.b_2.g(x, "x (", ") must be > 0"))
            }
            when (mode) {
                RoundingMode.UNNECESSARY -> {
                    // The check is x > 0 and (x-1) & x == 0, which holds only when exactly one bit
                    // is set.
                    if (((if (x > 0) 1 else 0) and (if (((x - 1) and x) != 0) 0 else 1)) == 0) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                }
                RoundingMode.DOWN, RoundingMode.FLOOR -> {
                }
                RoundingMode.UP, RoundingMode.CEILING -> return 32 - Integer.numberOfLeadingZeros(x - 1)
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    // -1257966797 is 0xB504F333, the bits of sqrt(2) used to round at the half point
                    val leadingZeros = Integer.numberOfLeadingZeros(x)
                    return 31 - leadingZeros + (((-1257966797 ushr leadingZeros) - x) ushr 31)
                }
                else -> throw AssertionError()
            }
            // The bit index of the highest set bit. For 1 this is 31-31 = 0, and for 1024 it is
            // 31-21 = 10.
            return 31 - Integer.numberOfLeadingZeros(x)
        }

        @JvmStatic
        fun navigation(
            builder: c0_2,
            startDestination: Any,
            route: kotlin.jvm.internal.e_2,
            enterTransition: ((Any?) -> Any?)?,
            exitTransition: ((Any?) -> Any?)?,
            popEnterTransition: ((Any?) -> Any?)?,
            popExitTransition: ((Any?) -> Any?)?,
            builderAction: (c0_2) -> Unit,
        ) {
            // The nested graph is filled by builderAction before it is built, so destinations
            // added there are included.
            val graphBuilder = c0_2(builder.g, startDestination, route, pm.s.X)
            builderAction(graphBuilder)
            val destination = graphBuilder.a()
            // The four transitions are attached only when the built destination is a g8.f_2. Other
            // destination types ignore them.
            if (destination is g8.f_2) {
                destination.o0 = enterTransition
                destination.p0 = exitTransition
                destination.q0 = popEnterTransition
                destination.r0 = popExitTransition
            }
            // Added to the parent only after it is fully built and configured.
            builder.j.add(destination)
        }

        @JvmStatic
        fun serializerByTypeImpl(module: hc.f_2, type: kn.l, failOnMissing: Boolean): fo.b_2<*>? {
            val rootClass = c1_2.j(type)
            val isNullable = type.a()
            val typeArguments = type.d() as Iterable<kn.n_2>
            val argumentTypes = ArrayList<kn.l>(pm.n_2.X(typeArguments, 10))
            for (projection in typeArguments) {
                val argumentType = projection.b
                // A null type in a projection marks a star projection, which cannot be turned into
                // a serializer.
                if (argumentType == null) {
                    throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $argumentType")
                }
                argumentTypes.add(argumentType)
            }
            val cachedSerializer: fo.b_2<*>?
            if (argumentTypes.isEmpty()) {
                cachedSerializer = if (!isNullable) {
                    fo.i_2.a.d(rootClass)
                } else {
                    fo.i_2.b.d(rootClass)
                }
            } else {
                val result = if (!isNullable) {
                    fo.i_2.c.f(rootClass, argumentTypes)
                } else {
                    fo.i_2.d.f(rootClass, argumentTypes)
                }
                // A result of type om.l counts as a miss, and the lookup below runs instead.
                cachedSerializer = (if (result is om.l) null else result) as fo.b_2<*>?
            }
            if (cachedSerializer != null) {
                return cachedSerializer
            }
            var serializer: fo.b_2<*>?
            if (argumentTypes.isEmpty()) {
                serializer = j1_2.L(rootClass)
                if (serializer == null) {
                    serializer = if (c1_2.i(rootClass)) fo.d_2(rootClass) else null
                }
            } else {
                // If any argument serializer cannot be resolved, the whole lookup yields null
                // instead of a partial serializer.
                val argumentSerializers = j1_2.M(module, argumentTypes, failOnMissing) ?: return null
                serializer = j1_2.D(rootClass, argumentSerializers, fo.j_2(0, argumentTypes))
                if (serializer == null) {
                    serializer = if (c1_2.i(rootClass)) fo.d_2(rootClass) else null
                }
            }
            // Only serializers built on this path get the nullable wrapping. Cached ones already
            // come from the nullable-specific cache.
            if (serializer != null) {
                if (isNullable) {
                    return s.C(serializer)
                }
                return serializer
            }
            return null
        }

        @JvmStatic
        fun serializerForTypeInfo(module: hc.f_2, typeInfo: il.a_2): fo.b_2<*> {
            val typeClass = typeInfo.a
            val kotlinType = typeInfo.b
            if (kotlinType != null) {
                // The module-aware lookup runs only for types with arguments. Plain types go
                // straight to the class-based serializer.
                val serializer = if (kotlinType.d().isEmpty()) {
                    null
                } else {
                    j1_2.K(module, kotlinType)
                }
                if (serializer != null) {
                    return serializer
                }
            }
            val serializer = j1_2.J(typeClass)
            // Nullability is applied here only on the class-based fallback, because the module
            // lookup receives the full type.
            return if (kotlinType != null && kotlinType.a()) s.C(serializer) else serializer
        }

        // Reads the value as unsigned: high 53 bits scaled, low 11 bits added separately.
        @JvmStatic
        fun ulongToDouble(value: Long): Double = (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)

        @JvmStatic
        fun ulongToString(radix: Int, value: Long): String {
            // Non-negative values read the same as signed and unsigned, so the plain conversion is
            // enough.
            if (value >= 0L) {
                checkRadix(radix)
                return java.lang.Long.toString(value, radix)
            }
            // Unsigned division of a negative long: halve, divide, then correct the last digit.
            val divisor = radix.toLong()
            // Halving first keeps the dividend positive for signed division, and shifting back
            // doubles the quotient. For -1 (2^64-1) in radix 10 this gives 1844674407370955160,
            // remainder 15, which is corrected to quotient 1844674407370955161 and remainder 5.
            // The result is "18446744073709551615".
            var quotient = ((value ushr 1) / divisor) shl 1
            var remainder = value - quotient * divisor
            // After doubling, the remainder can be at most 2*divisor-1, so a single correction
            // brings it below the divisor, and the last digit is then exactly one character.
            if (remainder >= divisor) {
                remainder -= divisor
                quotient += 1L
            }
            checkRadix(radix)
            // The corrected quotient is at most (2^64-1)/2, so it is positive and the signed
            // toString prints it correctly.
            val high = java.lang.Long.toString(quotient, radix)
            checkRadix(radix)
            val low = java.lang.Long.toString(remainder, radix)
            return high + low
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts radixes 2 through 36 inclusive, the range Character.forDigit supports.
            // Anything else throws before any digits are produced.
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException(
                    sb.a_2.l(radix, "radix ", " was not in valid range ").append(jn.i_2(2, 36, 1)).toString()
                )
            }
        }

        @JvmStatic
        fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable == null) {
                return
            }
            // With a pending cause, a failure while closing goes to fe.e_2.h together with that
            // cause and is not thrown.
            if (cause != null) {
                try {
                    aj.b_2.p(closeable)
                } catch (closeException: Throwable) {
                    fe.e_2.h(cause, closeException)
                }
                return
            }
            if (closeable is AutoCloseable) {
                // Without a cause, an exception from close propagates to the caller.
                closeable.close()
            } else if (closeable is ExecutorService) {
                val service = closeable
                if (service !== ForkJoinPool.commonPool()) {
                    var terminated = service.isTerminated
                    if (!terminated) {
                        service.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (interruption: InterruptedException) {
                                if (!interrupted) {
                                    service.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            } else if (closeable is TypedArray) {
                closeable.recycle()
            } else {
                if (closeable !is MediaMetadataRetriever) {
                    throw IllegalArgumentException()
                }
                closeable.release()
            }
        }


        @JvmStatic
        fun currentThreadId(): Long = Thread.currentThread().id

        @JvmStatic
        fun divideCeiling(dividend: Int, divisor: Int): Int {
            val mode = RoundingMode.CEILING
            if (divisor == 0) {
                throw ArithmeticException("/ by zero")
            }
            val quotient = dividend / divisor
            // Kotlin division truncates toward zero, so the remainder has the sign of the
            // dividend, or is 0 when the division is exact.
            val remainder = dividend - divisor * quotient
            if (remainder != 0) {
                // +1 or -1, following the sign of the exact result
                val signum = ((dividend xor divisor) shr 31) or 1
                when (mode) {
                    RoundingMode.UNNECESSARY -> {
                        if (remainder != 0) {
                            throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                        }
                        return quotient
                    }
                    RoundingMode.DOWN -> return quotient
                    RoundingMode.FLOOR -> {
                        if (signum >= 0) {
                            return quotient
                        }
                    }
                    RoundingMode.UP -> {
                    }
                    RoundingMode.CEILING -> {
                        if (signum <= 0) {
                            return quotient
                        }
                    }
                    RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                        val absRemainder = Math.abs(remainder)
                        val comparison = absRemainder - (Math.abs(divisor) - absRemainder)
                        if (comparison == 0) {
                            return quotient
                        }
                        if (comparison <= 0) {
                            return quotient
                        }
                    }
                    else -> throw AssertionError()
                }
                return quotient + signum
            }
            return quotient
        }
