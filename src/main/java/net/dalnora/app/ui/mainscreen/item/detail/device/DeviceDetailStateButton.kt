/*
 * A ViewAnimator whose inflated children include a ring button and a share button, each routed to
 * onClick. bindDeviceInfo chooses a DeviceDetailButtonState from the device's sharing status and
 * network availability and assigns it to a property handled by DetailStateObserver, constructed
 * with this view. Clicks need callback to be set first: ring launches a coroutine in the
 * fragment's view model, and share is passed to the callback.
 */
package net.dalnora.app.ui.mainscreen.item.detail.device

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ViewAnimator
import androidx.lifecycle.viewModelScope
import deviceinfo.NotShared
import deviceinfo.DeviceStatus
import app.device3.DeviceInfo
import app.devicedetail.DeviceDetailButtonState as ButtonState
import app.devicedetail.DetailStateObserver
import app.devicedetail.DeviceDetailCallback
import app.devicedetail.DeviceDetailFragment
import app.logging.Logger2
import app.ui.util.logEvent
import app.util.AppHelpers
import net.dalnora.app.R
import kotlinx.coroutines.launch

/**
 * A button that switches between ringing and sharing a device.
 */
class DeviceDetailStateButton(context: Context?, attrs: AttributeSet?) : ViewAnimator(context, attrs),
    View.OnClickListener {

    @Suppress("MemberVisibilityCanBePrivate")
    var callback: DeviceDetailCallback? = null

    private var currentButtonState: Any? by DetailStateObserver(this)

    /**
     * Maps each child index to its view id, filled in child order during init.
     */
    val _viewMapping = SparseIntArray()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_device_detail_state_button, this)
        val ringButton = findViewById<Button>(R.id.ringDeviceButton)
        val shareButton = findViewById<Button>(R.id.shareDeviceButton)
        // Both buttons are required; when both are missing the exception names the ring button.
        if (ringButton == null || shareButton == null) {
            val missingId =
                resources.getResourceName(if (ringButton == null) R.id.ringDeviceButton else R.id.shareDeviceButton)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // Children that are GONE are left out of measurement.
        measureAllChildren = false

        //set on click listeners to all child views
        for (viewIndex in 0 until childCount) {
            val view = getChildAt(viewIndex)
            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.log(Log.DEBUG, "view: $viewIndex id: ${view.id}", null)
            }
            _viewMapping.put(viewIndex, view.id)
            view.setOnClickListener(this)
        }
    }

    fun bindDeviceInfo(deviceInfo: DeviceStatus) {
        // An unshared device gets a ring state, the offline variant when no network is available;
        // any other shared value gets the share state.
        currentButtonState = if (deviceInfo.shared == NotShared) {
            if (AppHelpers.isNetworkAvailable(context)) ButtonState.START_DEVICE_RING else ButtonState.START_DEVICE_RING_OFFLINE
        } else {
            ButtonState.SHARE_DEVICE
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ringDeviceButton -> callback?.let {
                // The callback must be a DeviceDetailFragment here, or the cast throws
                // ClassCastException.
                val fragment = it as DeviceDetailFragment
                val viewModel = fragment.detailViewModel
                // Cancelling the previous job before launching means repeated taps leave only the
                // newest ring request running in the view model's scope.
                viewModel.ringJob?.cancel()
                viewModel.ringJob = viewModel.viewModelScope.launch { viewModel.ringDevice() }
                fragment.deviceEventsLogger.firebaseAnalytics.logEvent("device_shared_ring")
            }
            // With no callback set, taps on either button do nothing.
            R.id.shareDeviceButton -> callback?.shareDevice()
        }
    }
}
