/*
 * Handles fragment results for the customize-device screen, with the index choosing the request it
 * serves: 0 for the remove confirmation and any other value for a new name. Both branches read the
 * "result" entry and throw IllegalArgumentException when it is absent. Both branches do nothing
 * when the view model has no current device.
 */
package app.devicesettings

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.a1_2

import app.coroutines.RingDeviceJobLauncher
import net.dalnora.app.ui.dialogs.CustomDialogAction
import net.dalnora.app.ui.dialogs.CustomDialogResult
import pn.a0_2

class CustomizeDeviceResultListener(
        val item: CustomizeDeviceFragment,
        val index: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (index) {
            0 -> {
                var dialogResult = com.google.android.gms.location.b_2.d0(bundle, "result", CustomDialogResult::class.java) as CustomDialogResult?
                if (dialogResult == null) {
                    throw IllegalArgumentException("No RESULT in resultBundle.")
                }
                // Only a positive-button click proceeds; any other action leaves the device
                // untouched.
                if (dialogResult.action === CustomDialogAction.OnPositiveButtonClick) {
                    val viewModel = item.getViewModel()
                    val device = viewModel.currentDevice
                    if (device != null) {
                        // Setting enabled to null makes CustomizeDeviceCallback dismiss the
                        // confirmation dialog before the job with selector 21 runs.
                        viewModel.mutableEnabled.j(null)
                        a0_2.z(a1_2.j(viewModel), null, null, RingDeviceJobLauncher(viewModel, device, null, 21) as Function2<*, *, *>, 3)
                    }
                }
            }
            else -> {
                var name = bundle.getString("result")
                if (name == null) {
                    throw IllegalArgumentException("No RESULT in resultBundle.")
                }
                val viewModel = item.getViewModel()
                val device = viewModel.currentDevice
                if (device != null) {
                    // Stores the new name locally and notifies observers of the change.
                    val useCase = viewModel.deviceRepository
                    val deviceId = device.id
                    val storage = useCase.repository.director
                    // The record is found by the device's long id; if no record exists, the new
                    // name is dropped without error.
                    val record = storage.dalnoraRepository.getDevice(deviceId.longId)
                    if (record != null) {
                        record.name = name
                        storage.updateTracker(record, true)
                        storage.deviceUpdater.notifyItemChanged(record)
                    }
                }
            }
        }
    }
}
