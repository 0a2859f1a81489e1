/*
 * Builds the location state and starts background work in the constructor. The mutable state
 * starts from PlacesDefaults.initialState, locationFlow wraps that same state, and a coroutine
 * running SuspendContinuation with this view model is launched in the scope from a1_2.j(this).
 */
package sociallogin;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a1_2;

import com.google.android.libraries.places.internal.ge0;
import app.component.MessagingService;

import coroutines.CoroutineLauncher;

import app.flow.EventFlowFactory;
import app.flow.MutableRingState;
import app.flow.RingStateHolder;

import app.coroutines.SuspendContinuation;

public final class PlacesViewModel extends ViewModel {
    public final ge0 placesClient;
    public final MessagingService messenger;
    public final MutableRingState locationState;
    public final RingStateHolder locationFlow;

    public PlacesViewModel(ge0 placesClient, MessagingService messenger) {
        this.placesClient = placesClient;
        this.messenger = messenger;
        this.locationState = EventFlowFactory.create(PlacesDefaults.initialState);
        this.locationFlow = new RingStateHolder(this.locationState);
        // Launched after every field is assigned, so the coroutine sees all of them set.
        CoroutineLauncher.launch(a1_2.j(this), null, null, new SuspendContinuation(this, null, 27), 3);
    }
}
