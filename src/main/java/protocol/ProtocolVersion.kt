package protocol

/** The pairing protocol version a tracker is added with (1, or 5 for generation 5 and above). */
data class ProtocolVersion(val value: Int)
