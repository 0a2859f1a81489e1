package app.gesture2

/**
 * One pointer event: the changes of all pointers it concerns, and its [type] (1 press,
 * 2 release, 3 move, 4 enter, 5 exit, 6 scroll, 0 unknown).
 */
class PointerEvent(
    val changes: List<PointerInputChange>,
    val type: Int,
)
