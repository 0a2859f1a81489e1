/*
 * Exposes saved locations as LiveData: the constructor takes the RealmDataSource out of the store,
 * turns its observeAll stream into LiveData with a1_2.a under the coroutine context from
 * a1_2.j(this), and maps each emitted list into a new list.
 */
package app.savedlocations.list;

import app.dalnora.actions.SavedLocationStore;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a1_2;
import androidx.lifecycle.LiveData;

import net.dalnora.model.db.datasource.RealmDataSource;

public final class SavedLocationsViewModel extends ViewModel {
    public final LiveData savedLocations;

    public SavedLocationsViewModel(SavedLocationStore savedLocationStore) {
        // Both getTarget calls and the cast must succeed; a target of any other type throws
        // ClassCastException.
        RealmDataSource realmDataSource = (RealmDataSource) savedLocationStore.getTarget().getTarget();
        // The source emits the stored records; its mapper reads each back into a SavedLocation.
        this.savedLocations = androidx.lifecycle.Transformations.map(a1_2.a(realmDataSource.observeAll(), a1_2.j(this).getCoroutineContext()),
                records -> { java.util.List<Object> out = new java.util.ArrayList<>(); for (Object r : (java.util.List<?>) records) out.add(realmDataSource.mapper.readRecord((io.realm.i1_2) r)); return out; });
    }
}
