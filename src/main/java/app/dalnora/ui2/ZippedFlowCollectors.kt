package app.dalnora.ui2

/**
 * One of the collectors that a combined (zipped) flow hands its values to, chosen by [kind]. Only
 * its construction appears in this source; the collecting code is not part of it.
 */
class ZippedFlowCollectors(@JvmField val kind: Int)
