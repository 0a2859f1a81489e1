package app.coroutines.flow

import app.firmware.upgrade.UpgradeFlowStep
import app.flow.CombineMode
import kotlinx.coroutines.flow.FlowCollector
import flow.PlaceFlowResult
import app.flow5.FlowCombiner
import app.http.ResponseHandlingLambda
import app.repository.TrackerRepository
import app.dalnora.info.TrackerDetails
import app.ui.func.TernaryFunction
import app.ui.func.UnaryFunction
import java.io.Serializable
import kotlin.jvm.internal.Ref

// `kind` selects how the upstream flow is collected; `first` and `second` hold the values that mode needs.
class LocationFlow(val upstream: PlaceFlowResult,
        val first: Any,
        val second: Any,
        val kind: Int ): PlaceFlowResult {

    /**
     * Kind 1: `first` is the initial value, emitted before anything from `upstream`, and
     * `combiner` folds each upstream value into it.
     */
    constructor(first: Serializable, upstream: PlaceFlowResult, combiner: TernaryFunction): this(upstream, first, combiner, 1)
    /**
     * Kind 2: `otherFlow` is combined with `upstream` through `combiner`.
     */
    constructor(upstream: PlaceFlowResult, otherFlow: PlaceFlowResult, combiner: TernaryFunction): this(upstream, otherFlow, combiner, 2)


    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each branch casts `first` and `second` to the types its kind needs, so a mismatch throws
        // ClassCastException only when the flow is collected. Every kind other than 0, 1 or 2
        // takes the last branch.
        when (this.kind) {
            0 -> this.upstream.collect(UpgradeFlowStep(collector, this.first as TrackerLocationSource, this.second as TrackerDetails, 5))
            1 -> {
                // Emit the initial value first, then fold upstream values into it.
                val latestValue = Ref.ObjectRef<Serializable>()
                latestValue.element = this.first as Serializable
                collector.emit(latestValue.element)
                this.upstream.collect(UpgradeFlowStep(latestValue, this.second as TernaryFunction, collector))
            }
            2 -> {
                // The flows are passed as `upstream` first, then `first`.
                FlowCombiner.combine(CombineMode.DEFAULT, ResponseHandlingLambda(this.second as TernaryFunction, null, 8), collector, *arrayOf(this.upstream, this.first as PlaceFlowResult))
            }
            else -> this.upstream.collect(UpgradeFlowStep(collector, this.first as TrackerRepository, this.second as UnaryFunction, 13))
        }
    }
}
