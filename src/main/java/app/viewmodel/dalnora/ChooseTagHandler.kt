/*
 * Handles screen state and tag taps for ChooseTagFragment. For state, an AuthCallback dismisses
 * the screen. A ChooseTagResult fills the list with the tags available for the device, builds an
 * adapter with the device colour and a tap handler of kind 1, and checks the current tag. A tap
 * logs analytics, saves the tag through the settings use case when the current state holds a
 * device, marks the row and dismisses.
 */
package app.viewmodel.dalnora

import app.holder.ObjectHolder as AnalyticsTracker
import androidx.recyclerview.widget.LinearLayoutManager
import app.dalnora.info.DalnoraInfo
import app.divider.DividerDecoration
import app.ui.func.UnaryFunction
import kotlin.Pair as Pair2
import app.lazy.UnitValue
import tagoptions.TagOptions
import app.api.ApiEvent

internal class ChooseTagHandler(fragment: ChooseTagFragment, val kind: Int) :
    UnaryFunction<Any?, UnitValue> {

    val fragment: ChooseTagFragment

    init {
        this.fragment = fragment
    }

    // kind 0 observes the screen state, any other kind handles a tapped tag
    override fun invoke(arg: Any?): UnitValue {
        val fragment = this.fragment
        when (this.kind) {
            0 -> {
                // A null state, or any state other than the two below, reaches else and throws
                // NoWhenBranchMatchedException.
                val each = arg as ChooseTagState?
                when (each) {
                    AuthCallback -> fragment.dismiss()
                    is ChooseTagResult -> {
                        val (dalnora, tag, color) = each
                        fragment.binding.recyclerView.apply {
                            layoutManager = LinearLayoutManager(fragment.requireContext())
                            fragment.tags = ArrayList(TagOptions.availableTags(dalnora))
                            val adapter = ChooseTagAdapter(color, ChooseTagHandler(fragment, 1))
                            fragment.chooseTagAdapter = adapter
                            adapter.submitList(fragment.tags)
                            // selectedTag is set after submitList, and notifyDataSetChanged
                            // rebinds the rows so the current tag shows its check.
                            adapter.selectedTag = tag
                            adapter.notifyDataSetChanged()
                            this.adapter = fragment.chooseTagAdapter
                            addItemDecoration(DividerDecoration(fragment.requireContext()))
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val tag = arg as ApiEvent
                val viewModel = fragment.viewModel.value
                val analyticsTracker: AnalyticsTracker = viewModel.analyticsTracker
                val arrayOfPairs: Array<Pair2<String, Any>> =
                    arrayOf(Pair2("open_from", AnalyticsTracker.openFromValue(viewModel.openFrom)))
                analyticsTracker.logEvent("dalnora_change_tag", *arrayOfPairs)
                // The device comes from the latest state. If that state is not a ChooseTagResult,
                // the tag is not saved, but the event is still logged and the screen still closes.
                val value: ChooseTagState? = viewModel.mutableEvent.value as ChooseTagState?
                val device: DalnoraInfo? = when (value) {
                    is ChooseTagResult -> value.dalnora
                    else -> null
                }
                if (device != null) {
                    viewModel.settingsUseCase.updateTag(device.id, tag)
                }
                // The check is moved to the tapped row before the screen is popped.
                fragment.chooseTagAdapter.selectedTag = tag
                fragment.chooseTagAdapter.notifyDataSetChanged()
                fragment.dismiss()
            }
        }
        return UnitValue.unit
    }
}
