/*
 * Screen for choosing the tag of one device. onViewCreated records a screen view, applies insets
 * to the list, observes the view model's event through ChooseTagHandler, hands the view model the
 * open-from value and launches DeviceTaskCoroutine with the device id. The list and adapter are
 * built only when a ChooseTagResult arrives, and dismiss pops the screen off the back stack.
 */
package app.viewmodel.dalnora

import android.os.Bundle
import android.view.View
import androidx.datastore.preferences.protobuf.j1_2
import androidx.fragment.app.t0_2
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.a1_2
import coroutines.CoroutineLauncher
import databinding.FragmentChooseTagBinding
import app.devicedetail.DispatchingLambda
import app.devicedetail.HiltFragmentBase
import app.devicedetail.ViewModelLazyLambda
import delegates.bindViewBinding
import app.window.WindowUtils
import app.lazy.LazyMode
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.domain.dalnora.DalnoraId
import app.devicesettings.ForwardingObserver
import owner.OwnerLambda
import app.ui.compose2.PaddingLambda
import app.api.ApiEvent
import tasks.DeviceTaskCoroutine
import app.viewmodel.dalnora.ItemSettingsViewModel as ChooseTagViewModel

internal class ChooseTagFragment : HiltFragmentBase(15) {

    /**
     * Set from outside before onViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenViewTracker: t0_2
    /**
     * Assigned only by ChooseTagHandler when a ChooseTagResult arrives. A tag tap reads it, which
     * is only possible after the list exists.
     */
    lateinit var chooseTagAdapter: ChooseTagAdapter

    val viewModel: ViewModelLazy<ChooseTagViewModel>

    init {
        // the view model's owner is resolved lazily from this fragment
        val ownerProducer = OwnerLambda(this, 10)
        val owner = j1_2.A(LazyMode.NONE, OwnerLambda(ownerProducer, 11))
        viewModel = ViewModelLazy(
            ChooseTagViewModel::class,
            ViewModelLazyLambda(owner, 24) as () -> androidx.lifecycle.ViewModelStore,
            DispatchingLambda(25, this, owner) as () -> androidx.lifecycle.ViewModelProvider.Factory,
            ViewModelLazyLambda(owner, 25) as () -> androidx.lifecycle.viewmodel.CreationExtras
        )
    }

    val binding: FragmentChooseTagBinding by bindViewBinding(
        ChooseTagBinder
    )

    /**
     * Replaced with a new list each time a ChooseTagResult is handled.
     */
    var tags: ArrayList<ApiEvent> = arrayListOf()
    val dalnoraId = j1_2.B(
        ArgumentReader(this, 0)
    )
    val dalnoraSettingsOpenFrom = j1_2.B(
        ArgumentReader(this, 1)
    )


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        screenViewTracker.a(this, "ChooseTag")
        binding.recyclerView.apply {
            WindowUtils.attachInsetsListener(this, PaddingLambda(1))
        }
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // handler does not touch a dead binding.
        viewModel.value.event.observe(viewLifecycleOwner) { state -> ChooseTagHandler(this, 0).invoke(state) }
        val viewModel_value = viewModel.value
        val dalnoraId = this.dalnoraId.value as DalnoraId
        val dalnoraSettingsOpenFrom = this.dalnoraSettingsOpenFrom.value as DalnoraSettingsOpenFrom
        // ChooseTagHandler later reads openFrom for the "dalnora_change_tag" analytics event, so
        // it is set here before any row can be tapped.
        viewModel_value.openFrom = dalnoraSettingsOpenFrom
        // The coroutine gets the view model and the device id read from the arguments.
        CoroutineLauncher.launch(
            a1_2.j(viewModel_value), null,
            null,
            DeviceTaskCoroutine(viewModel_value, dalnoraId, null, 20), 3
        )
    }

    /** Closes this screen: it is shown on the back stack (ClickHandler, FragmentNavigator.showFragment). */
    fun dismiss() {
        parentFragmentManager.popBackStack()
    }

    companion object

}
