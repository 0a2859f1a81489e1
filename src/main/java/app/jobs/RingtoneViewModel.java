/*
 * View model that holds the shared state of a ringtone transfer screen. That state covers the
 * services it is built with, the chosen sound, the device details, transfer progress and volume,
 * and handles for the transfer and playback jobs. Listeners and flow collectors read and write
 * these public fields directly instead of calling methods. events and state are the only LiveData
 * instances it creates.
 */
package app.jobs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dalnora.actions.TrackerRequestFactory;
import app.dalnora.actions.DalnoraUpdater;
import app.dalnora.actions.ProductHolder;
import analytics.AnalyticsAdapter;
import kotlinx.coroutines.Job;
import app.dalnora.ui3.DalnoraCallbackAdapter;
import app.holder.ObjectHolder;
import app.dalnora.info.DalnoraInfo;
import app.sound.ByteItem;
import remote.ChipoloRemoteSource;

public final class RingtoneViewModel extends ViewModel {
    public final ChipoloRemoteSource analytics;
    public final ObjectHolder analyticsLogger;
    public final DalnoraCallbackAdapter bleClient;
    /**
     * The sound chosen for transfer. When it is null, a finished transfer stores nothing.
     */
    public ByteItem dalnora;
    public final DalnoraUpdater dalnoraRepository;
    public final AnalyticsAdapter deviceStore;
    public final MutableLiveData events;
    public final MutableLiveData eventsFlow;
    /**
     * The collector cancels the previous job and replaces it on each transfer start, and also
     * cancels it on failure.
     */
    public Job playbackJob;
    /**
     * Set to 0 on a transfer start, to 100 on finish, and to the processed reported value in
     * between.
     */
    public int progress;
    /** The Dalnora the ringtone is sent to. */
    public DalnoraInfo ringtone;
    public final ProductHolder ringtoneRepository;
    public final DalnoraCallbackAdapter settings;
    public final MutableLiveData state;
    public final MutableLiveData stateFlow;
    public Job transferJob;
    public final TrackerRequestFactory transferUseCase;
    /**
     * Reset to 0 at each transfer start, before the new playback job is launched.
     */
    public float volume;

    public RingtoneViewModel(ProductHolder ringtoneRepository, TrackerRequestFactory transferUseCase, DalnoraCallbackAdapter bleClient, ChipoloRemoteSource analytics, AnalyticsAdapter deviceStore, DalnoraUpdater dalnoraRepository, DalnoraCallbackAdapter settings, ObjectHolder analyticsLogger) {
        this.ringtoneRepository = ringtoneRepository;
        this.transferUseCase = transferUseCase;
        this.bleClient = bleClient;
        this.analytics = analytics;
        this.deviceStore = deviceStore;
        this.dalnoraRepository = dalnoraRepository;
        this.settings = settings;
        this.analyticsLogger = analyticsLogger;
        // eventsFlow and stateFlow alias the same objects as events and state, so a value sent
        // under either name reaches the same observers.
        MutableLiveData eventsData = new MutableLiveData();
        this.events = eventsData;
        this.eventsFlow = eventsData;
        MutableLiveData stateData = new MutableLiveData();
        this.state = stateData;
        this.stateFlow = stateData;
    }
}
