/*
 * Holds the settings screen's state and loading. loadDalnora records the open-from value, binds
 * the repository to the dalnora, and launches one coroutine on viewModelScope, replacing any
 * earlier one. The ScreenState members delegate to the repository, and message is relayed through
 * a mediator.
 */
package app.ble.task

import app.bridge.DispatchAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dalnora.info.DalnoraDetails
import app.adapter.TaggedDispatcher
import app.holder.ObjectHolder
import app.dalnora.ui2.MultiTaskCoroutine
import kotlinx.coroutines.Job as Cancellable
import coroutines.CoroutineLauncher
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.domain.dalnora.DalnoraId
import app.devicesettings.ForwardingObserver
import app.screen.OwnershipControllerImpl
import app.screen.ScreenState
import app.map.cluster.ClientCallbacks as SettingsRepository
import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory
import app.dalnora.actions.DalnoraUpdater

class CustomizeDalnoraViewModel(
    val repository: OwnershipControllerImpl,
    val dalnoraStore: DalnoraRequestFactory,
    val settingsStore: SettingsRepository,
    val dalnoraStatusStore: DalnoraUpdater,
    val dalnoraLocationStore: DalnoraUpdater,
    val dalnoraSoundStore: DalnoraUpdater,
    val analyticsTracker: TaggedDispatcher,
    val navigator: ObjectHolder,
) : ViewModel(), ScreenState {

    /**
     * At most one load is tracked. loadDalnora cancels the previous job before launching the next.
     */
    var pendingJob: Cancellable? = null
    /**
     * StateObserver's switch handlers read this selection's id; while it is null, toggling a
     * switch saves nothing.
     */
    var dalnoraSelection: app.dalnora.info.DalnoraInfo? = null
    var settingsOpenFrom: DalnoraSettingsOpenFrom? = null

    /**
     * Starts at null, so the first value an observer receives is null, which the fragment's
     * renderer ignores.
     */
    val mutableState = MutableLiveData<Any?>().apply { value = null }
    val state: LiveData<Any?> = mutableState

    fun loadDalnora(dalnoraIdInput: DalnoraId, dalnoraSettingsOpenFrom: DalnoraSettingsOpenFrom) {
        // Recorded before the repository is bound and the load is launched, so anything reading it
        // afterwards sees the new value.
        settingsOpenFrom = dalnoraSettingsOpenFrom
        repository.bind(this, dalnoraIdInput)
        pendingJob?.cancel(null)
        pendingJob = CoroutineLauncher.launch(
            viewModelScope,
            block = MultiTaskCoroutine(this, dalnoraIdInput, null, 13),
        )
    }

    override val message: LiveData<Any?>
        get() = liveState
    override val subtitle: LiveData<Any?>
        get() = repository.subtitle

    override fun dismiss() = repository.dismiss()
    override fun hide() = repository.hide()
    override fun reset() = repository.reset()
    override fun setLoading(show: Boolean) {
        repository.setLoading(show)
    }

    /**
     * A MediatorLiveData observes repository.message only while message itself has an active
     * observer; the forwarding observer hands each value to DispatchAction.
     */
    private val liveState = MediatorLiveData<Any?>().apply {
        addSource(repository.message, ForwardingObserver(20, DispatchAction(5, this@CustomizeDalnoraViewModel, this)))
    }
}
