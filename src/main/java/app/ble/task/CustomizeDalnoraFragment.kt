/*
 * Hosts the dalnora settings screen. It wires view-model state into the views through
 * StateObserver, and each click and switch to ClickHandler or StateObserver by index. The rename
 * dialog's result returns through a fragment result listener. Loading starts from Q, using the id
 * and open-from values read lazily from the fragment arguments.
 */
package app.ble.task

import android.os.Bundle
import android.view.View
import androidx.fragment.app.t0_2
import androidx.fragment.app.viewModels
import app.devicedetail.HiltFragmentBase
import app.border.WindowInsetsPaddingFunction
import databinding.CustomizeChipoloBinding
import delegates.bindViewBinding
import app.dalnora.core.MultiPurposeHolder
import app.window.WindowUtils
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.domain.dalnora.DalnoraId
import app.devicesettings.ForwardingObserver
import app.dalnora.ui3.DalnoraCallbackAdapter
import tasks.ScrollTask
import androidx.core.view.OneShotPreDrawListener

/**
 * Settings screen for one dalnora. Its arguments must carry "dalnora_id" and
 * "dalnora_settings_open_from".
 */
class CustomizeDalnoraFragment : HiltFragmentBase(14) {

    companion object {
        /**
         * ClickHandler puts this key into the rename dialog's arguments, and the listener in
         * onViewCreated only hears results sent under it.
         */
        const val CHANGE_NAME_DIALOG_REQ_KEY = "change_name_dialog_req_key"
        const val CHANGE_NAME_DIALOG_TAG = "change_name_dialog_tag"
    }

    val viewModel: CustomizeDalnoraViewModel by viewModels()
    /**
     * Must be assigned before onViewCreated, whose first line uses it; lateinit throws otherwise.
     */
    lateinit var screenViewTracker: t0_2
    val binding: CustomizeChipoloBinding by bindViewBinding(BindingFactory)
    val progressObserver = MultiPurposeHolder(this, 21)

    var labsTapCount: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        screenViewTracker.a(this, "CustomizeDalnora")

        WindowUtils.applyInsets(binding.scrollableContent, WindowInsetsPaddingFunction(29))

        // Observing with viewLifecycleOwner stops the renderer with the view, and a recreated view
        // receives the current state again.
        viewModel.state.observe(viewLifecycleOwner, ForwardingObserver(19, StateObserver(this, 0)))
        progressObserver.subscribe(viewModel, ::showProgress)

        val scrollContainer = binding.scrollContainer
        // The scroll task runs once, just before the scroll container's next draw, and the
        // listener then removes itself.
        OneShotPreDrawListener.add(scrollContainer, ScrollTask(scrollContainer, this, 27))

        binding.detailText.setOnClickListener(ClickHandler(this, 1))
        binding.namePreference.setOnClickListener(ClickHandler(this, 2))
        binding.changeTag.setOnClickListener(ClickHandler(this, 3))
        binding.removeButton.setOnClickListener(ClickHandler(this, 4))
        binding.dalnoraSound.setOnCheckedChangeListener(StateObserver(this, 1))
        binding.inRangePreference.setOnCheckedChangeListener(StateObserver(this, 2))
        binding.firmwareUpdate.setOnClickListener(ClickHandler(this, 0))

        t().setFragmentResultListener(
            CHANGE_NAME_DIALOG_REQ_KEY,
            this,
            DalnoraCallbackAdapter(this, 19)
        )
    }

    override fun Q() {
        super.Q()
        // Each Q call starts a fresh load; loadDalnora cancels any load still running, so repeated
        // calls do not pile up.
        viewModel.loadDalnora(
            dalnoraIdLazy.value as DalnoraId,
            dalnoraSettingsOpenFromLazy.value as DalnoraSettingsOpenFrom
        )
    }

    private fun showProgress(show: Boolean) {
        binding.removeDalnoraProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Read on first access; a missing argument makes the provider's !! throw.
     */
    private val dalnoraIdLazy = lazy(FragmentArgumentProvider(this, 0))

    private val dalnoraSettingsOpenFromLazy = lazy(FragmentArgumentProvider(this, 1))
}
