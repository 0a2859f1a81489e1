package app.gesture2

/**
 * The state of one pointer in an event, with its state in the previous event. Positions are
 * packed offsets (x in the high half, y in the low half). A change can be consumed by the node
 * that handles it, so that other nodes leave it alone.
 */
class PointerInputChange(
    val id: Long,
    val uptimeMillis: Long,
    val position: Long,
    val pressed: Boolean,
    val pressure: Float,
    val previousUptimeMillis: Long,
    val previousPosition: Long,
    val previousPressed: Boolean,
    /** The kind of pointer: 1 touch, 2 mouse, 3 stylus, 4 eraser, 0 unknown. */
    val type: Int,
) {
    private var consumed = false

    /** True for a finger on a touch screen. */
    val isTouch: Boolean
        get() = type == 1

    fun isConsumed(): Boolean = consumed

    /** Marks this change as handled. */
    fun consume() {
        consumed = true
    }

    override fun toString(): String =
        "PointerInputChange(id=" + ScanUtils.formatId(id) + ", uptimeMillis=$uptimeMillis, position=" +
            app.geometry.PackedFloats.formatPacked(position) + ", pressed=$pressed, pressure=$pressure, " +
            "previousUptimeMillis=$previousUptimeMillis, previousPosition=" +
            app.geometry.PackedFloats.formatPacked(previousPosition) + ", previousPressed=$previousPressed, " +
            "isConsumed=$consumed, type=$type)"
}
