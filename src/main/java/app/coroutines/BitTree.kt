/*
 * Packs several unrelated behaviours into one class, chosen by the constructor through kind and
 * the shared child and _bits fields: an accumulator of two floats packed into one Long that
 * reports movement past a threshold, a failure listener, a header-line reader limited by a budget,
 * and a growable bit set. The bit set keeps 64 bits per node in _bits and chains further bits into
 * a child BitTree, so index i lives in node i / 64 at bit i % 64. insert and remove carry the
 * overflowing bit across node boundaries. Each method assumes the matching constructor set kind
 * and child.
 */
package app.coroutines

import app.geometry.PackedFloats
import app.handles.TaskHandle
import app.headers.HeaderBlockBuilder
import app.http.HeaderBlock
import com.google.android.gms.tasks.TaskCompletionSource as PendingResult
import app.logging.Logger2
import app.stream.DataSource
import app.stream.LineSource
import app.async.FailureListener
import app.tracking.FailureClock
import com.bumptech.glide.ConversionUtils
import com.google.android.libraries.places.internal.f00_2
import java.io.EOFException
import java.util.Objects
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlin.math.sign

class BitTree : FailureListener {
    /**
     * Selects the role: the constructors set 0, 1, 2, 3 or 6. onFailure handles 4 apart from the
     * rest, and toString prints bits only for 1.
     */
    var kind: Int = 0
    /**
     * Depends on kind: the next BitTree node, an Axis, a task handle, a data source, a pending
     * result or a failure clock. A null child makes decayTowardZero measure full length and marks
     * the last node of a bit set.
     */
    var child: Any? = null
    /**
     * Depends on kind: 64 bits of the bit set, the packed accumulated offset, the remaining line
     * budget for readHeaders, or the value stored by onFailure.
     */
    var _bits: Long = 0L

    constructor(kind: Int, _bits: Long, child: Any?) {
        this.kind = kind
        this.child = child
        this._bits = _bits
    }

    constructor(handle: TaskHandle) {
        this.kind = 6
        com.google.android.gms.common.internal.w_2.i(handle)
        this.child = handle
    }

    constructor(places: f00_2, value: Long) {
        this.kind = 2
        Objects.requireNonNull(places)
        this.child = places
        this._bits = value
    }

    constructor(source: DataSource) {
        this.kind = 3
        this.child = source
        this._bits = 262144L
    }

    /**
     * Empty bit-set node; child stays null until a bit at index 64 or above is touched.
     */
    constructor() {
        this.kind = 1
        this._bits = 0L
    }

    /**
     * Accumulator limited to one axis; _bits starts at 0, so the first offset equals the first
     * delta.
     */
    constructor(axis: Axis) : this(0, 0L, axis)

    /**
     * Adds the movement from [previousPosition] to [position] to the accumulated offset. Once its
     * length (or its component along the axis held in [child]) reaches [threshold], returns the
     * accumulated offset reduced by [threshold]; otherwise returns a value whose halves are both NaN.
     */
    fun decayTowardZero(position: Long, previousPosition: Long, threshold: Float): Long {
        val delta = PackedFloats.minus(position, previousPosition)

        this._bits = PackedFloats.plus(this._bits, delta)

        // With no axis, the magnitude is the Euclidean length of the offset; with an axis, it is
        // the absolute value of that axis's component.
        val mag = if (child == null) PackedFloats.getDistance(this._bits) else abs(this.extractFloat(this._bits))
        if (mag >= threshold) {
            if (child == null) {
                val bits = this._bits

                // Scales the offset to unit length and then to threshold, so the result keeps its
                // direction but is threshold shorter: offset (3, 4) with threshold 2 has length 5
                // and direction (0.6, 0.8), and returns (1.8, 2.4). _bits itself is left
                // unchanged.
                val divisor = PackedFloats.getDistance(bits)
                val x = java.lang.Float.intBitsToFloat((bits shr 32).toInt()) / divisor
                val y = java.lang.Float.intBitsToFloat((bits and 0xFFFFFFFFL).toInt()) / divisor

                val left = (java.lang.Float.floatToRawIntBits(x).toLong() shl 32)
                val right = java.lang.Float.floatToRawIntBits(y).toLong()
                val direction = left or (right and 0xFFFFFFFFL)
                val newBits = PackedFloats.times(direction, threshold)
                return PackedFloats.minus(this._bits, newBits)
            }
            // Moves the axis component toward zero by threshold: component -5 with threshold 2
            // gives -3, and the other component is kept as is.
            val shrunk = this.extractFloat(this._bits) - sign(this.extractFloat(this._bits)) * threshold
            val bits = this._bits
            // Horizontal keeps its component in the high 32 bits, so the other half is the low 32
            // bits, and the reverse for any other axis.
            val otherField = java.lang.Float.intBitsToFloat(
                (if (child == Axis.Horizontal) bits and 0xFFFFFFFFL else bits shr 32).toInt()
            )

            val m = if (child == Axis.Horizontal) {
                shrunk to otherField
            } else {
                otherField to shrunk
            }
            val left = java.lang.Float.floatToRawIntBits(m.first).toLong().shl(32)
            val right = java.lang.Float.floatToRawIntBits(m.second).toLong()
            val packed = left or (right and 0xFFFFFFFFL)
            return packed
        }

        return 9205357640488583168L
    }

    /**
     * The axis component sits in the high 32 bits for Axis.Horizontal and in the low 32 bits for
     * any other child, including null.
     */
    fun extractFloat(packed: Long): Float {
        val msbSelected = if (child == Axis.Horizontal) (packed shr 32) else packed and 0xFFFFFFFFL
        return java.lang.Float.intBitsToFloat(msbSelected.toInt())
    }

    override fun onFailure(e: Exception) {
        when (kind) {
            // Resolves the pending result with null instead of failing it, so waiters get an empty
            // result once the error is logged.
            4 -> {
                val freshness = this._bits
                if (Logger2.isLoggable(6)) {
                    Logger2.logWithCaller(
                        6,
                        "Error getting current location with requested freshness ${ConversionUtils.toStateCode(freshness)}.",
                        e
                    )
                }
                (child as PendingResult<Any?>).setResult(null)
            }
            else -> {
                // Any kind other than 4 needs a FailureClock in child; the stored time is the
                // _bits value given at construction.
                val clock = child as FailureClock
                val time = this._bits
                (clock.lastFailure as AtomicLong).set(time)
            }
        }
    }

    /**
     * Creates the next node lazily; get, setBit, insert and remove call it, so touching any bit
     * past 63 grows the chain.
     */
    fun allocateChild() {
        if (child == null) {
            child = BitTree()
        }
    }

    /** Returns the value of the bit with the specified [index]. */
    operator fun get(index: Int): Boolean {
        if (index >= 64) {
            allocateChild()
            return (child as BitTree)[index - 64]
        }
        return _bits and (1L shl index) != 0L
    }

    /**
     * Sets the bit at the specified [index].
     */
    fun setBit(index: Int) {
        if (index >= 64) {
            allocateChild()
            (child as BitTree).setBit(index - 64)
            return
        }
        _bits = _bits or (1L shl index)
    }

    /**
     * Clears the bit at the specified [index].
     *
     * @param index the index of the bit to be cleared.
     */
    fun clear(index: Int) {
        // Unlike setBit, this never allocates: clearing past the end of the chain does nothing.
        if (index >= 64) {
            (child as BitTree?)?.clear(index - 64)
            return
        }
        _bits = _bits and (1L shl index).inv()
    }

    /**
     * Inserts the specified bit [value] at the specified [index].
     */
    fun insert(index: Int, value: Boolean) {
        if (index >= 64) {
            allocateChild()
            (child as BitTree).insert(index - 64, value)
            return
        }
        // The insert shifts bit 63 out of this word, so it is saved to become bit 0 of the next
        // node.
        val lastBit = (_bits.toULong() shr 63) != 0uL
        val mask = (1L shl index) - 1
        // Bits below index stay put and the rest move up one: for _bits 0b1011, insert(1, false)
        // gives 0b10100 or 0b1 = 0b10101, and then bit 1 is set or cleared to value.
        _bits = (_bits and mask.inv() shl 1) or (_bits and mask)
        if (value) {
            setBit(index)
        } else {
            clear(index)
        }

        // An existing child must shift even when the carried bit is 0; otherwise its bits would
        // stay in place while this node's bits moved.
        if (lastBit || child != null) {
            allocateChild()
            (child as BitTree).insert(0, lastBit)
        }
    }

    /**
     * Removes the bit at the specified [index] and returns its value.
     */
    fun remove(index: Int): Boolean {
        if (index >= 64) {
            allocateChild()
            return (child as BitTree).remove(index - 64)
        }

        val bitMask = 1L shl index
        val value = (_bits and bitMask) != 0L

        var newBits = _bits and bitMask.inv()
        // Keeps the bits below index and rotates the rest down one. The removed bit was cleared
        // first, so the bit that wraps into position 63 is always 0.
        newBits =
            (newBits and (bitMask - 1)) or newBits.and((bitMask - 1).inv()).rotateRight(1)
        _bits = newBits

        // Pulls the child's first bit into bit 63 and removes it there, which shifts the whole
        // chain down by one.
        if (child != null) {
            if ((child as BitTree).get(0))
                setBit(63)
            (child as BitTree).remove(0)
        }
        return value
    }

    /**
     * Returns the number of set bits below the specified [index].
     */
    fun rank(index: Int): Int {
        // Without a child, any index of 64 or more counts every bit of this node.
        if (child == null) {
            return if (index >= 64) {
                _bits.countOneBits()
            } else {
                (_bits and (1L shl index) - 1).countOneBits()
            }
        }
        if (index < 64) {
            return (_bits and (1L shl index) - 1).countOneBits()
        }
        // All 64 bits of this node lie below any index in the child, so they are added to the
        // child's rank.
        return (child as BitTree).rank(index - 64) + _bits.countOneBits()
    }

    /**
     * Unsets all the bits.
     */
    fun clearAll() {
        _bits = 0L
        (child as BitTree?)?.clearAll()
    }

    override fun toString(): String {
        if (kind != 1) {
            return super.toString()
        }

        if (child == null) return java.lang.Long.toBinaryString(_bits)

        // Higher nodes print first, separated by xx, so the most significant bits read from the
        // left; toBinaryString drops the leading zeros of each word.
        return "${child}xx${java.lang.Long.toBinaryString(_bits)}"
    }

    @Throws(EOFException::class)
    fun readHeaders(): HeaderBlock {
        val headers = HeaderBlockBuilder(4)
        while (true) {
            // _bits is the remaining budget passed to each read and reduced by each line's length,
            // so the whole header block shares one limit.
            val line = (child as LineSource).readLineStrict(_bits)
            _bits -= line.length
            if (line.isEmpty()) break // Headers end at a blank line.
            // Searching from 1 lets a name start with a colon: ":a:b" gives name ":a" and value
            // "b", and "Host: x" gives value " x" with its space kept.
            val index = line.indexOf(':', 1)
            when {
                index != -1 -> com.bumptech.glide.c_2.i(headers, line.substring(0, index), line.substring(index + 1))
                // The only colon is the leading one: empty name.
                line[0] == ':' -> com.bumptech.glide.c_2.i(headers, "", line.substring(1))
                // No colon: empty name, whole line as value.
                else -> com.bumptech.glide.c_2.i(headers, "", line)
            }
        }
        return headers.build()
    }
}
