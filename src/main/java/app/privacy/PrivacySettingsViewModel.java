package app.privacy;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.n0_2;

import app.adapter.TaggedDispatcher2;
import app.dalnora.ui3.DalnoraCallbackAdapter;
import app.coroutines.CoroutineLambda;
import app.dalnora.storage.PreferencesStore;
import app.pairing.sync.StateHolder;
import privacysettings.PrivacySettingsCommandsInteractor;

import coroutines.CoroutineLauncher;

/**
 * Holds the two privacy toggles. state and stateFlow refer to the same object.
 */
public final class PrivacySettingsViewModel extends i1_2 {
    public final StateHolder repository;
    public final TaggedDispatcher2 analyticsRepository;
    public final n0_2<PrivacyScreenState> stateFlow;
    public final n0_2<PrivacyScreenState> state;
    /** One-shot requests to show the data privacy page, which the screen opens. */
    public final m0_2<kotlin.Unit> dataPrivacyInfoRequests = new m0_2<>(1);
    /** The app's key-value store, where the two switches are kept. */
    private final PreferencesStore preferences;

    public PrivacySettingsViewModel(DalnoraCallbackAdapter callbackAdapter, PrivacySettingsCommandsInteractor viewModelDependency, StateHolder stateHolder, TaggedDispatcher2 analyticsRepository) {
        this.repository = stateHolder;
        this.analyticsRepository = analyticsRepository;
        this.preferences = new PreferencesStore(viewModelDependency.director.getContext());
        // Both toggles start as stored (false when never set), and observers see this value
        // before any later update.
        this.stateFlow = new n0_2<>(new PrivacyScreenState(readSettings()));
        this.state = this.stateFlow;
        // Launched from the constructor, so it runs once per view model instance.
        CoroutineLauncher.launch(a1_2.j(this), null, null, new CoroutineLambda(viewModelDependency, callbackAdapter, this, null, 17), 3);
    }

    private PrivacySettings readSettings() {
        Boolean secureWorld = preferences.getBoolean(KEY_SECURE_WORLD_CROWD_SEARCH);
        Boolean crowdReport = preferences.getBoolean(KEY_CROWD_REPORT_ENABLED);
        return new PrivacySettings(Boolean.TRUE.equals(secureWorld), Boolean.TRUE.equals(crowdReport));
    }

    /** The secure-world crowd search switch: stores the choice and shows it. */
    public final void onChecked(boolean checked) {
        preferences.putBoolean(KEY_SECURE_WORLD_CROWD_SEARCH, checked);
        state.k(new PrivacyScreenState(readSettings()));
    }

    /** The crowd report switch: stores the choice and shows it (the enhanced entry follows it). */
    public final void onCrowdReportChecked(boolean checked) {
        preferences.putBoolean(KEY_CROWD_REPORT_ENABLED, checked);
        state.k(new PrivacyScreenState(readSettings()));
    }

    /** The enhanced crowd report entry: asks the screen to open the data privacy page. */
    public final void openDataPrivacyInfo() {
        dataPrivacyInfoRequests.k(kotlin.Unit.INSTANCE);
    }

    private static final String KEY_SECURE_WORLD_CROWD_SEARCH = "privacy_secure_world_crowd_search";
    private static final String KEY_CROWD_REPORT_ENABLED = "privacy_crowd_report_enabled";
}
