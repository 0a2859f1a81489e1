package app.accessibility

/**
 * A small merged holder, built as NotificationParams(kind), (owner, kind) or (kind, first, second).
 * Kind 25 is FontLoader's lock object (it is only synchronized on); kind 21 holds the location cache
 * ([first]) and the firmware query ([second]) that ComponentProvider entries 12 and 28 hand to
 * OutOfRangeStateHolder and FirmwareInfoViewModel, which only keep it. (owner, 7) is built by
 * app/flow2/HpackEncoder.kt and (owner, 28) by app/device2/ProtocolV5Auth.java; no file shows what those
 * two kinds do, so they only keep their owner here.
 */
class NotificationParams(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) {
    constructor(kind: Int) : this(kind, null, null)

    constructor(owner: Any?, kind: Int) : this(kind, owner, null)
}
