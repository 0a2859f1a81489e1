/*
 * Dispatches values observed by CustomizeDeviceFragment according to the index set at
 * construction: 0 handles sharing events, 1 handles sharing state for the remove-confirmation
 * dialog, and any other index handles a network-failure flag. The fragment registers one instance
 * per index on its name, enabled and alert data. Each index casts the value to the matching type,
 * so a mismatched pairing would throw ClassCastException.
 */
package app.devicesettings

import androidx.fragment.app.s
import net.dalnora.app.R
import app.util3.AppHelpers

class CustomizeDeviceCallback(
        val item: CustomizeDeviceFragment,
        val index: Int) : dn.c_2 {

    override fun h(value: Any?): Any? {
        when (index) {
            0 -> {
                // A name change writes the new name straight into the name preference; a close
                // event finishes the host activity only if the fragment currently has one.
                when (val event = value as SharingEvent) {
                    is DeviceNameChange -> item.getBinding().namePreference.value = event.name

                    is CloseScreenState -> {
                        val activity = item.activity
                        if (activity != null) {
                            activity.finish()
                        }
                    }
                }
            }
            1 -> {
                when (value as SharingState?) {
                    // A null state dismisses any remove-confirmation dialog already shown under
                    // that tag; NotMyShared shows the plain removal message, and MyShared shows
                    // the message that mentions shares.
                    null -> (item.t().findFragmentByTag(REMOVE_CONFIRMATION) as? s)?.f0()

                    is NotMyShared -> AppHelpers.newDialogFromResources(item.Z(), REMOVE_CONFIRMATION, R.string.ActionSheet_RemoveDevice_Title, R.string.ActionSheet_RemoveDevice_Message, R.string.Action_Remove, R.string.ActionSheet_CancelButtonTitle).k0(item.t(), REMOVE_CONFIRMATION)

                    is MyShared -> AppHelpers.newDialogFromResources(item.Z(), REMOVE_CONFIRMATION, R.string.ActionSheet_RemoveDevice_Title, R.string.ActionSheet_RemoveDeviceWithShares_Message, R.string.Action_Remove, R.string.ActionSheet_CancelButtonTitle).k0(item.t(), REMOVE_CONFIRMATION)

                }
            }
            else -> {
                when (value as Boolean) {
                    true -> {
                        // The flag is cleared before the dialog is shown, so the false value that
                        // follows through this observer does nothing and the same failure is not
                        // shown twice.
                        item.getViewModel().mutableAlert.j(false)
                        AppHelpers.errorDialog(item.Z(), null, item.v(R.string.ActionSheet_FailedNetworkMessage)).k0(item.t(), NETWORK_ERROR_TAG)
                    }
                    false -> {}
                }
            }
        }
        return om.z_2.a
    }


    companion object {
        private val NETWORK_ERROR_TAG: String = "network_error"
        /**
         * This tag is also the dialog's request key and must equal the "remove_confirmation" key
         * the fragment listens on, or the confirmation result never arrives.
         */
        private val REMOVE_CONFIRMATION: String = "remove_confirmation"
    }
}
