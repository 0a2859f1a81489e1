// Copies of library internals that no code of the program calls, moved out of DeviceConfigCallback; left out of the build.
// Moved unchanged from app/dalnora/flow/DeviceConfigCallback.kt: syncRecords, a copy of Compose's
// PointerInputEventProcessor.process (no file calls it; its producer, Dispatcher.produceEvent, is in DispatcherLibraryCopies.kt).

package app.dalnora.flow

// Imports these lines used in DeviceConfigCallback.kt:
import app.dispatch.Dispatcher
import app.support.TaggedDispatcher
import geometry.PackedFloats
import input.PathTracker
import app.gesture2.PointerInputChange
import app.gesture2.ScanUtils
import layout.HitResults
import layout.HitTestRoot
import lists.ChangeList
import notifications.RingDeviceNotificationPresenter

    /**
     * Returns a bit set. For example, dispatched with some change consumed but no consumed
     * movement gives 0b101 = 5. A reentrant call returns 0.
     */
    fun syncRecords(dispatcher: TaggedDispatcher, presenter: RingDeviceNotificationPresenter, inBounds: Boolean): Int {
        val tracker = this.helper as PathTracker
        val results = this.target as HitResults
        // Guards against reentry while a dispatch is in progress.
        if (this.running) {
            return 0
        }
        var dispatched = false
        var anyConsumed = false
        var movementConsumed = false
        try {
            this.running = true
            val event = (this.source as Dispatcher).produceEvent(dispatcher, presenter)
            val changes = event.Z as ChangeList
            val count = changes.size()
            // Stays true only if no change is pressed now or was pressed before. In that case
            // every change is hit-tested, not just new presses.
            var hover = true
            var index = 0
            while (true) {
                if (index >= count) {
                    break
                } else if ((changes.valueAt(index) as PointerInputChange).pressed || (changes.valueAt(index) as PointerInputChange).previousPressed) {
                    hover = false
                    break
                } else {
                    index += 1
                }
            }
            val size = changes.size()
            for (position in 0 until size) {
                val change = changes.valueAt(position) as PointerInputChange
                if (hover || ScanUtils.startedPress(change)) {
                    (this.ref as HitTestRoot).hitTest(change.position, this.target as HitResults, change.isTouch, true)
                    if (!results.entries.isEmpty()) {
                        tracker.addPath(change.id, results, ScanUtils.startedPress(change))
                        // Cleared after each pointer so the next pointer's hit test starts from
                        // empty results.
                        results.clear()
                    }
                }
            }
            dispatched = tracker.dispatch(event, inBounds)
            anyConsumed = false
            if (event.Y ) {
                movementConsumed = false
            } else {
                movementConsumed = false
                val movedCount = changes.size()
                for (position in 0 until movedCount) {
                    val change = changes.valueAt(position) as PointerInputChange
                    // Only a change that both moved (non-zero delta) and is consumed counts as
                    // consumed movement.
                    if (!PackedFloats.same(ScanUtils.positionDelta(
                            change,
                            true
                        ), 0L) && change.isConsumed()) {
                        movementConsumed = true
                        break
                    }
                }
            }
            val consumedCount = changes.size()
            var consumedIndex = 0
            while (true) {
                if (consumedIndex >= consumedCount) {
                    anyConsumed = false
                    break
                } else if ((changes.valueAt(consumedIndex) as PointerInputChange).isConsumed()) {
                    anyConsumed = true
                    break
                } else {
                    consumedIndex += 1
                }
            }
        } finally {
            // Resets the guard even when dispatch throws, so later calls are not locked out.
            this.running = false
        }
        this.running = false
        // Packs the three results into bits 0, 1 and 2.
        return (if (dispatched) 1 else 0) or ((if (movementConsumed) 1 else 0) shl 1) or ((if (anyConsumed) 1 else 0) shl 2)
    }
