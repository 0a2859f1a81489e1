package app.savedlocations.list;

import app.dalnora.actions.SavedLocationStore;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a1_2;
import androidx.lifecycle.g_2;

import net.dalnora.model.db.datasource.RealmDataSource;

public final class SavedLocationsViewModel extends ViewModel {
    /**
     * Holds the observed list of all saved locations.
     */
    public final g_2 savedLocations;

    public SavedLocationsViewModel(SavedLocationStore savedLocationStore) {
        // Throws ClassCastException unless the store's source instance is a RealmDataSource.
        RealmDataSource realmDataSource = (RealmDataSource) savedLocationStore.source.instance;
        this.savedLocations = a1_2.a(realmDataSource.observeAll(), a1_2.j(this).getCoroutineContext());
    }
}
