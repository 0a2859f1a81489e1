/*
 * View model that stores three injected objects and exposes a ring state starting at
 * Status.INSTANCE, plus a holder wrapping that same state. It starts one ViewModelLaunchBlock from
 * its constructor.
 */
package app.screens.auth;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.i1_2;

import coroutines.CoroutineLauncher;
import app.device.ui2.ViewModelLaunchBlock;
import app.flow.EventFlowFactory;
import app.flow.MutableRingState;
import app.flow.RingStateHolder;

import com.google.android.gms.common.f_2;
import com.google.android.libraries.places.internal.ge0;
import app.component.MessagingService;

public final class LoginViewModel extends i1_2 {
    public final f_2 apiAvailability;
    public final ge0 placesClient;
    public final MessagingService messaging;

    public final MutableRingState uiState;
    public final RingStateHolder uiEvents;


    public LoginViewModel(f_2 gmsAvailability, ge0 places, MessagingService messaging) {
        this.apiAvailability = gmsAvailability;
        this.placesClient = places;
        this.messaging = messaging;

        Status idleStatus = Status.INSTANCE;
        MutableRingState ringState = EventFlowFactory.create(idleStatus);
        uiState = ringState;

        RingStateHolder stateHolder = new RingStateHolder(ringState);
        uiEvents = stateHolder;

        // Launched last, after every field is assigned, so the block given this finds all
        // dependencies and both state objects already set.
        CoroutineLauncher.launch(a1_2.j(this), null, null, new ViewModelLaunchBlock(this, null, 6), 3);

    }

}
