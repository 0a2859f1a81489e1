package app.savedlocations.list;

import app.dalnora.actions.SavedLocationStore;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a1_2;
import androidx.lifecycle.LiveData;

import net.dalnora.model.db.datasource.RealmDataSource;

public final class SavedLocationsViewModel extends ViewModel {
    /**
     * Holds the observed list of all saved locations.
     */
    public final LiveData savedLocations;

    public SavedLocationsViewModel(SavedLocationStore savedLocationStore) {
        // Throws ClassCastException unless the store's source instance is a RealmDataSource.
        RealmDataSource realmDataSource = (RealmDataSource) savedLocationStore.getTarget().getTarget();
        this.savedLocations = a1_2.a(realmDataSource.observeAll(), a1_2.j(this).getCoroutineContext());
    }
}
