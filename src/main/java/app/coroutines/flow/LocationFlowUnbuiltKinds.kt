// Kinds of LocationFlow that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/coroutines/flow/LocationFlow.kt (session 5, W1): kind 1 (with its constructor) and the `else`
// branch of collect(). The tree constructs LocationFlow only as kind 2 (app/places/PlaceLookupContinuation.kt) and kind 0
// (TrackerLocationSource.observeLocation). In LocationFlow.kt the `else` is now `else -> throw NoWhenBranchMatchedException()`.
package app.coroutines.flow

import app.firmware.upgrade.UpgradeFlowStep
import app.repository.TrackerRepository
import app.ui.func.TernaryFunction
import app.ui.func.UnaryFunction
import flow.PlaceFlowResult
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

private class LocationFlowUnbuiltKinds(val upstream: PlaceFlowResult, val first: Any, val second: Any, val kind: Int) {
    /**
     * Kind 1: `first` is the initial value, emitted before anything from `upstream`, and
     * `combiner` folds each upstream value into it.
     */
    constructor(first: Serializable, upstream: PlaceFlowResult, combiner: TernaryFunction): this(upstream, first, combiner, 1)

    suspend fun collect(collector: FlowCollector<Any?>) {
        when (this.kind) {
            1 -> {
                // Emit the initial value first, then fold upstream values into it.
                val latestValue = Ref.ObjectRef<Serializable>()
                latestValue.element = this.first as Serializable
                collector.emit(latestValue.element)
                this.upstream.collect(UpgradeFlowStep(latestValue, this.second as TernaryFunction, collector))
            }
            else -> this.upstream.collect(UpgradeFlowStep(collector, this.first as TrackerRepository, this.second as UnaryFunction, 13))
        }
    }
}
