// Copies of library internals that no code of the program calls, moved out of ChannelIterator.kt; left out of the build.
package dialogs

import bindings.BoundHandler
import continuations.ResumeTarget
import coroutines.ChannelIteratorBase
import coroutines.ContinuationPool
import coroutines.PendingContinuation
import interception.Interception
import app.coroutine.context.Segment
import results.ResultFactory

/**
 * Call hasNext before each next. next resets state to NO_RESULT, so every element needs a fresh
 * hasNext.
 */
class ChannelIterator(
    @JvmField val channel: ChannelImpl<Any>,
) : ChannelIteratorBase {
    // Holds the received element, CLOSED once the channel is closed, or NO_RESULT when nothing is held.
    @JvmField
    var state: Any? = ChannelConstants.NO_RESULT

    @JvmField
    var continuation: PendingContinuation? = null

    // Returns true or false, or the pending continuation's result when the call has to suspend.
    fun hasNext(completion: ResumeTarget): Any? {
        val current = this.state
        var hasElement = true
        // An element already held returns true without touching the channel. CLOSED is checked
        // again, so a later call still reports the close.
        if (current === ChannelConstants.NO_RESULT || current === ChannelConstants.CLOSED) {
            var segment = ChannelImpl.receiveSegmentRef.get(this.channel) as ChannelSegment
            while (true) {
                if (this.channel.isClosedForReceive()) {
                    this.state = ChannelConstants.CLOSED
                    val cause = this.channel.closeCause()
                    if (cause != null) {
                        // A close with a cause rethrows it. A plain close ends iteration with
                        // false.
                        throw cause
                    }
                    hasElement = false
                    break
                }
                // Each attempt reserves a fresh cell index. Worked example: with a segment size of
                // 32, index 70 is segment 2, cell 6.
                val andIncrement: Long = ChannelImpl.receiveIdxRef.getAndIncrement(this.channel)
                val segmentSize = ChannelConstants.SEGMENT_SIZE
                val segmentId = andIncrement / segmentSize
                val i = (andIncrement % segmentSize).toInt()
                val cellSegment = if (segment.id != segmentId) {
                    // A null segment takes a fresh index on the next pass.
                    this.channel.findSegmentReceive(segmentId, segment) ?: continue
                } else {
                    segment
                }
                val result = this.channel.updateCellReceive(cellSegment, i, andIncrement, null)
                // With a null waiter, WAITER_STORED cannot come back.
                if (result === ChannelConstants.WAITER_STORED) {
                    throw IllegalStateException("unreachable")
                }
                if (result === ChannelConstants.RETRY) {
                    // cleanPrev runs only when a sender has already reached this index.
                    if (andIncrement < this.channel.sendersCounter()) {
                        cellSegment.cleanPrev()
                    }
                    segment = cellSegment
                    continue
                }
                if (result === ChannelConstants.SHOULD_SUSPEND) {
                    // No element yet: register this iterator as the waiter and suspend.
                    val pending = ContinuationPool.obtain(Interception.intercept(completion))
                    try {
                        this.continuation = pending
                        run receive@{
                            val received = this.channel.updateCellReceive(cellSegment, i, andIncrement, this@ChannelIterator)
                            val onUndelivered = this.channel.onUndeliveredElement
                            if (received === ChannelConstants.WAITER_STORED) {
                                // A stored waiter gets a cancellation hook tied to exactly this
                                // segment and cell.
                                this.invokeOnCancellation(cellSegment, i)
                                return@receive
                            }
                            var handler: BoundHandler? = null
                            if (received === ChannelConstants.RETRY) {
                                if (andIncrement < this.channel.sendersCounter()) {
                                    cellSegment.cleanPrev()
                                }
                                // On RETRY the loop restarts from the channel's current receive
                                // segment, always passing this iterator as the waiter.
                                var segment1 = ChannelImpl.receiveSegmentRef.get(this.channel) as ChannelSegment
                                while (true) {
                                    if (this.channel.isClosedForReceive()) {
                                        // A close while registered resumes the waiter with false,
                                        // or with the close cause as a failure.
                                        val waiting = this.continuation!!
                                        this.continuation = null
                                        this.state = ChannelConstants.CLOSED
                                        val cause = this.channel.closeCause()
                                        if (cause == null) {
                                            waiting.resumeWith(false)
                                        } else {
                                            waiting.resumeWith(ResultFactory.failure(cause))
                                        }
                                        return@receive
                                    }
                                    val andIncrement1: Long = ChannelImpl.receiveIdxRef.getAndIncrement(this.channel)
                                    val segmentSize1 = ChannelConstants.SEGMENT_SIZE
                                    val segmentId1 = andIncrement1 / segmentSize1
                                    val i1 = (andIncrement1 % segmentSize1).toInt()
                                    if (segment1.id != segmentId1) {
                                        segment1 = this.channel.findSegmentReceive(segmentId1, segment1) ?: continue
                                    }
                                    val retried = this.channel.updateCellReceive(segment1, i1, andIncrement1, this@ChannelIterator)
                                    if (retried === ChannelConstants.WAITER_STORED) {
                                        this.invokeOnCancellation(segment1, i1)
                                        return@receive
                                    }
                                    if (retried === ChannelConstants.RETRY) {
                                        if (andIncrement1 < this.channel.sendersCounter()) {
                                            segment1.cleanPrev()
                                        }
                                        continue
                                    }
                                    if (retried === ChannelConstants.SHOULD_SUSPEND) {
                                        // With a waiter passed, the cell must either store it or
                                        // yield a result.
                                        throw IllegalStateException("unexpected")
                                    }
                                    segment1.cleanPrev()
                                    this.state = retried
                                    this.continuation = null
                                    if (onUndelivered != null) {
                                        // The handler binds the received element, so
                                        // onUndeliveredElement can be given it if the resume is
                                        // not delivered.
                                        handler = BoundHandler(onUndelivered, retried, 5)
                                    }
                                    break
                                }
                            } else {
                                cellSegment.cleanPrev()
                                this.state = received
                                this.continuation = null
                                if (onUndelivered != null) {
                                    handler = BoundHandler(onUndelivered, received, 5)
                                }
                            }
                            pending.resume(true, handler)
                        }
                    } catch (e: Throwable) {
                        // On any throw the claimed continuation is released before rethrowing.
                        pending.releaseClaimed()
                        throw e
                    }
                    return pending.getResult()
                }
                // The element arrived without suspending and is held until next.
                cellSegment.cleanPrev()
                this.state = result
                break
            }
        }
        // This is true both for a newly received element and for one held from before.
        return hasElement
    }

    override fun invokeOnCancellation(segment: Segment<*>, index: Int) {
        // This does nothing when no continuation is registered.
        this.continuation?.invokeOnCancellation(segment, index)
    }

    // Returns the element found by `hasNext()`, or throws once the channel is closed.
    fun next(): Any? {
        val result: Any? = this.state
        // The check runs before the reset, so a missing hasNext leaves state untouched.
        check(result !== ChannelConstants.NO_RESULT) { "`hasNext()` has not been invoked" }
        this.state = ChannelConstants.NO_RESULT
        // CLOSED becomes an exception, with state already reset to NO_RESULT.
        if (result === ChannelConstants.CLOSED) throw this.channel.closeCauseOrNull()
        return result
    }
}
