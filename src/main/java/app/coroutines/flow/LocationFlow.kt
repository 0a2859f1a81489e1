package app.coroutines.flow

import app.firmware.upgrade.UpgradeFlowStep
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.ui.func.TernaryFunction
import flow.PlaceFlowResult
import app.dalnora.info.TrackerDetails

// `kind` selects how the upstream flow is collected; `first` and `second` hold the values that mode needs.
class LocationFlow(val upstream: PlaceFlowResult,
        val first: Any,
        val second: Any,
        val kind: Int ): PlaceFlowResult {

    /**
     * Kind 2: `otherFlow` is combined with `upstream` through `combiner`.
     */
    constructor(upstream: PlaceFlowResult, otherFlow: PlaceFlowResult, combiner: TernaryFunction<Any?, Any?, Any?, Any?>): this(upstream, otherFlow, combiner, 2)


    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each branch casts `first` and `second` to the types its kind needs, so a mismatch throws
        // ClassCastException only when the flow is collected.
        when (this.kind) {
            0 -> this.upstream.collect(UpgradeFlowStep(collector, this.first as TrackerLocationSource, this.second as TrackerDetails, 5))
            2 -> {
                // The flows are passed as `upstream` first, then `first`.
                combine(this.upstream, this.first as PlaceFlowResult, this.second as suspend (Any?, Any?) -> Any?).collect(collector)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
