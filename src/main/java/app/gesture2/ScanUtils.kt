package app.gesture2

import app.geometry.PackedFloats

/**
 * Tests on pointer changes.
 */
object ScanUtils {
    /** The pointer went up in this change, and nobody has consumed it. */
    @JvmStatic
    fun isReleased(change: PointerInputChange): Boolean =
        !change.isConsumed() && change.previousPressed && !change.pressed

    /** The pointer went down in this change, whether or not it was consumed. */
    @JvmStatic
    fun startedPress(change: PointerInputChange): Boolean = !change.previousPressed && change.pressed

    /**
     * True when the change's position lies outside the node of packed size [size] (width high,
     * height low) grown on every side by half of the packed [padding]; such a pointer has left
     * the node.
     */
    @JvmStatic
    fun inRange(change: PointerInputChange, size: Long, padding: Long): Boolean {
        val x = PackedFloats.xOf(change.position)
        val y = PackedFloats.yOf(change.position)
        val width = (size shr 32).toInt()
        val height = (size and 0xFFFFFFFFL).toInt()
        val extraX = PackedFloats.xOf(padding) / 2f
        val extraY = PackedFloats.yOf(padding) / 2f
        return x < -extraX || x > width + extraX || y < -extraY || y > height + extraY
    }

    /** Two pointer ids name the same pointer. */
    @JvmStatic
    fun sameId(a: Long, b: Long): Boolean = a == b

    /** "PointerId(value=7)". */
    @JvmStatic
    fun formatId(id: Long): String = "PointerId(value=$id)"

    /**
     * How far the pointer moved in this change, as a packed offset. Unless [ignoreConsumed], a
     * consumed change counts as no movement.
     */
    @JvmStatic
    fun positionDelta(change: PointerInputChange, ignoreConsumed: Boolean): Long {
        if (!ignoreConsumed && change.isConsumed()) return 0L
        return PackedFloats.minus(change.position, change.previousPosition)
    }
}
