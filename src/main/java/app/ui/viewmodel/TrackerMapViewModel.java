package app.ui.viewmodel;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.n0_2;

import app.async2.TaggedDelegate;
import textinput.MultiTypeHolder;
import app.dalnora.actions.TrackerRequestFactory;
import app.dalnora.actions.TrackerUpdater;
import app.ralbemex.DalnoraBleController;
import app.dalnora.connection.Dalnora;
import app.dalnora.info.DalnoraDetails;
import app.dalnora.info.ConnectionState;

import net.dalnora.domain.dalnora.DalnoraId;

public final class TrackerMapViewModel extends i1_2 {

   public final TrackerRequestFactory trackerRepository;
   public final TaggedDelegate connectionManager;
   public final TrackerUpdater mapRepository;
   public final MultiTypeHolder locationProvider;
   public final n0_2 selectedTrackerData;
   public final n0_2 selectedTrackerLive;
   public final m0_2 refreshTrigger;
   /** One-shot messages (string resources) for the selfie screen; each is shown once. */
   public final m0_2<Integer> viewEvent = new m0_2<>(1);
   /** The selected Dalnora's connection state, as connect() follows it. */
   public final n0_2<ConnectionState> viewState = new n0_2<>();

   public TrackerMapViewModel(TrackerRequestFactory trackerRepository, TaggedDelegate connectionManager, TrackerUpdater mapRepository, MultiTypeHolder locationProvider)
     {
        this.trackerRepository = trackerRepository;
        this.connectionManager = connectionManager;
        this.mapRepository = mapRepository;
        this.locationProvider = locationProvider;
        n0_2 selectedData = new n0_2();
        this.selectedTrackerData = selectedData;
        // Both fields share one instance, so a value set through selectedTrackerData is what
        // observers of selectedTrackerLive see.
        this.selectedTrackerLive = selectedData;
        this.refreshTrigger = new m0_2(1);
    }

    // Turns lost mode off for the selected tracker when the view model is cleared.
    @Override
    public final void x() {
       // The stored value must be a DalnoraWithColor. A null value, a missing tracker or an
       // unknown BLE tracker leaves everything untouched.
       DalnoraWithColor selected = (DalnoraWithColor)this.selectedTrackerData.d();
       if(selected != null) {
          DalnoraDetails details = selected.getDalnora();
          if(details != null) {
             DalnoraId id = details.getId();
             DalnoraBleController controller = this.mapRepository.getRepository();
             Dalnora tracker = controller.getBleDalnora(id);
             if(tracker != null) {
                tracker.lostMode = false;
                // Runs after lostMode is cleared and before the controller is notified, so both
                // steps see lost mode off.
                tracker.updateBleConfigFlags();
                controller.notifyDalnoraChanged(tracker, true);
             }
          }
       }

    }
}
