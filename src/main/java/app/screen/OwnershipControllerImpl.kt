package app.screen

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import net.dalnora.domain.dalnora.DalnoraId

import app.flow5.SuspendTask

import app.util.AppHelpers

import app.dalnora.info.DalnoraInfo

import app.holder.ObjectHolder

import camera.LifecycleHost
import deviceinfo.SharedFrom

import app.crashreporting.CrashReportManager

import api.ApiResultFailure as ApiFailure
import api.ApiResultSuccess as ApiSuccess
import requests.RequestStatus as AuthError

/** Drives the dalnora removal flow for the bound view model. */
class OwnershipControllerImpl(
    private val context: Context,
    private val repository: CrashReportManager,
    private val featureStore: LifecycleHost,
    private val analytics: ObjectHolder,
) : ScreenState {

    /**
     * bind must run before dismiss or hide. Otherwise these lateinit fields throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ViewModel
    private lateinit var dalnoraId: DalnoraId
    private var sharingEnabled: Boolean = false
    
    private lateinit var dalnoraInfoDeferred: Deferred<DalnoraInfo?>
    // Typed Any? because ScreenState exposes both as LiveData<Any?>: the prompt (Titled) and the progress (AuthError).
    private val pendingState = n0_2<Any?>()
    private val pendingStateLive = pendingState

    private val progressState = n0_2<Any?>()
    private val progressStateLive = progressState

    private var sharingSupported: Boolean = true

    override fun dismiss() {
        pendingState.k(null)
        // Progress is published before the launch, so observers see InProgress before the network
        // call returns.
        progressState.k(AuthError.InProgress)
        viewModel.viewModelScope.launch {
            val result = repository.removeSharedDalnora(dalnoraId)
            progressState.k(
                when (result) {
                    is ApiSuccess -> AuthError.Success
                    is ApiFailure -> AuthError.NetworkError
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }
    }

    fun bind(viewModel: ViewModel, dalnoraId: DalnoraId) {
        this.viewModel = viewModel
        this.dalnoraId = dalnoraId
        // Loading starts at bind. hide awaits the same result, so the info is fetched once per
        // bind.
        dalnoraInfoDeferred = viewModel.viewModelScope.async(block = SuspendTask(this, dalnoraId, 27))
    }

    override fun setLoading(loading: Boolean) {
        // When this flag is true, hide removes the dalnora without showing a confirmation prompt.
        sharingEnabled = loading
    }

    override val message: LiveData<Any?>
        get() = progressStateLive

    override fun hide() {
        viewModel.viewModelScope.launch {
            val it = dalnoraInfoDeferred.await()
            // If the info is null, hide does nothing, and no analytics are sent.
            if (it != null) {
                val productName = it.product.name
                // A null state skips the confirmation dialog and removes right away.
                val newState = when {
                    // The network check comes first, so NetworkRequired wins even when the loading
                    // flag is set.
                    !AppHelpers.isNetworkAvailable(context) -> NetworkRequired(productName)
                    sharingEnabled -> null
                    it.shared == SharedFrom -> Shared(productName)
                    !sharingSupported || AppHelpers.isConnected(it) -> Owned(productName)
                    else -> Disconnected(productName)
                }
                if (newState != null) {
                    pendingState.k(newState)
                } else {
                    dismiss()
                }
                // Analytics run on both paths. dismiss only launches a coroutine, so this does not
                // wait for the removal.
                val firmwareVersion = it.firmwareVersion
                analytics.setFirmwareVersion(firmwareVersion)
                // The connection is logged as 1 or 0.
                val isConnected = if (AppHelpers.isConnected(it)) 1 else 0
                analytics.logEvent("dalnora_remove", Pair("connected", isConnected))
            }
        }
    }

    override val subtitle: LiveData<Any?>
        get() = pendingStateLive

    /**
     * Only the prompt is cleared. The progress state keeps its last value.
     */
    override fun reset() {
        pendingState.k(null)
    }
}
