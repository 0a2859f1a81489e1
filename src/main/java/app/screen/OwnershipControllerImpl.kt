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

import app.ralbemex.DalnoraBleController
import app.ralbemex.toDalnoraInfo

import app.util.AppHelpers

import app.dalnora.info.DalnoraInfo

import app.holder.ObjectHolder

import camera.LifecycleHost
import deviceinfo.SharedFrom

import app.crashreporting.CrashReportManager

import api.ApiResultFailure as ApiFailure
import api.ApiResultSuccess as ApiSuccess
import requests.RequestStatus as AuthError
import api.ApiResult
import app.component.AppComponent
import app.share2.ShareDeleter
import com.google.android.gms.internal.measurement.b5_2
import errors.FailureReason
import l50.SessionStoreRepository
import net.dalnora.app.MainApplication
import app.account.DalnoraColorsDataSource as DalnoraDataSource
import app.account.requestDalnora
import errors.ChipoloNotFound
import kotlinx.coroutines.withContext
import outcome.Failure
import outcome.Success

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
            val removed = dalnoraId
            // The user's own dalnora is deleted from the account; one shared with the user leaves its share.
            val owned = (repository.second as DalnoraBleController).getBleDalnora(removed)?.isOwned == true
            val result = if (owned) removeOwnedDalnora(removed) else removeSharedDalnora(removed)
            if (result is ApiSuccess) forgetDalnora(removed)
            progressState.k(
                when (result) {
                    is ApiSuccess -> AuthError.Success
                    is ApiFailure -> AuthError.NetworkError
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }
    }

    /**
     * Leaves the share through which this dalnora was shared with the signed-in user (the session
     * store the repository holds): the share is deleted through the app's share commands (component
     * id 147), which find it among the shares the device manager holds. No such share is a failure.
     */
    private suspend fun removeSharedDalnora(dalnoraId: DalnoraId): ApiResult {
        val component = (context.applicationContext as MainApplication).component as AppComponent
        val shareCommands = component.shareCommandsInteractorProvider.get() as ShareDeleter
        val userId = (repository.first as SessionStoreRepository).current()?.userId
            ?: return ApiFailure(FailureReason.Network)
        val share = shareCommands.director.shares.values
            .mapNotNull { b5_2.X(it) }
            .firstOrNull { it.itemId == dalnoraId && it.recipientId == userId }
            ?: return ApiFailure(FailureReason.Network)
        return shareCommands.deleteShare(userId, share.id)
    }

    /**
     * Deletes the signed-in user's own dalnora with the program's delete request (user/{id}/dalnora/{id}) on the
     * Dalnora HTTP API's dispatcher; a dalnora the server no longer has counts as deleted.
     */
    private suspend fun removeOwnedDalnora(dalnoraId: DalnoraId): ApiResult {
        val component = (context.applicationContext as MainApplication).component as AppComponent
        val userId = (repository.first as SessionStoreRepository).current()?.userId
            ?: return ApiFailure(FailureReason.Network)
        val api = component.dalnoraNetworkApi()
        val outcome = withContext(api.device) { requestDalnora(DalnoraDataSource(api.device, api.status), userId, dalnoraId) }
        return when {
            outcome is Success || (outcome as Failure).error == ChipoloNotFound -> ApiSuccess(Unit)
            else -> ApiFailure(FailureReason.Network)
        }
    }

    /** Drops the removed dalnora from the device manager, as a sync does for one no longer listed, so its lists drop it. */
    private fun forgetDalnora(dalnoraId: DalnoraId) {
        val director = (repository.second as DalnoraBleController).director
        val dalnora = director.dalnoraRepository.getDalnora(dalnoraId.longId) ?: return
        director.removeTrackerById(dalnora.itemId)
        director.deviceUpdater.notifyDalnoraRemoved(dalnora)
    }

    fun bind(viewModel: ViewModel, dalnoraId: DalnoraId) {
        this.viewModel = viewModel
        this.dalnoraId = dalnoraId
        // Loading starts at bind. hide awaits the same result, so the info is fetched once per
        // bind.
        dalnoraInfoDeferred = viewModel.viewModelScope.async {
            // The tracker's snapshot from the dalnora commands the repository holds (null when unknown).
            (repository.second as DalnoraBleController).getBleDalnora(dalnoraId)?.toDalnoraInfo()
        }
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
