/*
 * Shows the customize-device screen and wires it to a DeviceSettingsViewModel. Construction only
 * sets up lazy holders for the view model, the view binding and the device id. onViewCreated then
 * launches a device job in the view model's scope, observes the view model's name, enabled and
 * alert data through CustomizeDeviceCallback, and routes clicks and fragment results to
 * NameEditClickListener and CustomizeDeviceResultListener. Each helper receives this fragment plus
 * an index that selects its behavior.
 */
package app.devicesettings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.t0_2
import androidx.lifecycle.a1_2
import androidx.lifecycle.j0
import androidx.lifecycle.j1_2
import app.devicedetail.DispatchingLambda
import app.devicedetail.HiltFragmentBase
import app.devicedetail.ObserverFunctionAdapter
import app.devicedetail.ViewModelLazyLambda
import com.google.android.libraries.places.internal.ge0
import databinding.FragmentCustomizeDeviceBinding
import app.coroutines.RingDeviceJobLauncher
import app.coroutines.SwitchedFactory
import net.dalnora.domain.device.DeviceId
import pn.a0_2
import owner.OwnerLambda as ProducerLambda
import app.util7.t_2
import kotlin.reflect.KProperty

class CustomizeDeviceFragment : HiltFragmentBase(1) {
    /**
     * Must be assigned before onViewCreated, which reports the screen name through it.
     */
    lateinit var screenViewTracker: t0_2

    val viewModelLazy: j1_2

    val bindingProperty: ge0

    val deviceIdLazy: app.lazy.LazyValue

    fun getBinding(): FragmentCustomizeDeviceBinding {
        // The binding delegate is looked up with the single property reference held in
        // propertyDelegates.
        val property = propertyDelegates[0]
        return bindingProperty.w(this, property) as FragmentCustomizeDeviceBinding
    }

    fun getViewModel(): DeviceSettingsViewModel {
        return viewModelLazy.value as DeviceSettingsViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        screenViewTracker.a(this, "CustomizeDevice")
        val viewModel: DeviceSettingsViewModel = this.getViewModel()
        val deviceId: DeviceId = deviceIdLazy.value as DeviceId
        // Starts a RingDeviceJobLauncher job with selector 20 for this device in a scope taken
        // from the view model; the remove flow uses the same launcher with 21.
        a0_2.z(a1_2.j(viewModel), null, null, RingDeviceJobLauncher(viewModel, deviceId, null, 20) as Function2<*, *, *>, 3)


        val nameData: j0<*> = this.getViewModel().name
        val nameOwner = this.x()
        val nameCallback = CustomizeDeviceCallback(this, 0)
        // Each observer wraps a callback whose index matches the value type that data carries: 0
        // for name, 1 for enabled, 2 for alert.
        nameData.e(nameOwner, ObserverFunctionAdapter(1, nameCallback))

        val enabledData: j0<*> = this.getViewModel().enabled
        val enabledOwner = this.x()
        val enabledCallback = CustomizeDeviceCallback(this, 1)
        enabledData.e(enabledOwner, ObserverFunctionAdapter(1, enabledCallback))

        val alertData: j0<*> = this.getViewModel().alert
        val alertOwner = this.x()
        val alertCallback = CustomizeDeviceCallback(this, 2)
        alertData.e(alertOwner, ObserverFunctionAdapter(1, alertCallback))

        // Both views share one listener class; index 0 serves the name row and 1 serves the remove
        // button.
        this.getBinding().namePreference.setOnClickListener(NameEditClickListener(this, 0))
        this.getBinding().removeButton.setOnClickListener(NameEditClickListener(this, 1))
        // These request keys must equal the keys the dialogs report with; "remove_confirmation"
        // matches the tag CustomizeDeviceCallback uses when showing the dialog.
        this.t().setFragmentResultListener("remove_confirmation", this, CustomizeDeviceResultListener(this, 0))
        this.t().setFragmentResultListener("change_name_req_key", this, CustomizeDeviceResultListener(this, 1))
    }

    companion object {
        /**
         * Holds the reference to the binding property, which getBinding passes to the binding
         * delegate.
         */
        @JvmField
        val propertyDelegates: Array<KProperty<*>> = arrayOf<KProperty<*>>(
                kotlin.jvm.internal.PropertyReference1Impl(CustomizeDeviceFragment::class.java, "binding", "getBinding()Lnet/dalnora/app/databinding/FragmentCustomizeDeviceBinding;", 0))
    }

    init {
        val ownerProducer = ProducerLambda(this, 2)
        val owner = androidx.datastore.preferences.protobuf.j1_2.A(om.h_2.NONE, ProducerLambda(ownerProducer, 3))

        val viewModelClass = DeviceSettingsViewModel::class
        val storeProducer = ViewModelLazyLambda(owner, 2)
        val extrasProducer = ViewModelLazyLambda(owner, 3)
        val factoryProducer = DispatchingLambda(1, this, owner)
        // The view model is created on the first read of viewModelLazy, using the store, factory
        // and extras producers built around the owner lazy.
        this.viewModelLazy = j1_2(viewModelClass, storeProducer, factoryProducer, extrasProducer)

        // Views are bound through ViewBindingFactory, which throws if a required view is missing
        // from the layout.
        this.bindingProperty = t_2.M(this, ViewBindingFactory.INSTANCE)

        // The device id is produced on the first read of deviceIdLazy, which happens in
        // onViewCreated.
        this.deviceIdLazy = androidx.datastore.preferences.protobuf.j1_2.B(SwitchedFactory(this, 13))
    }
}
