/*
 * Two-argument function object that captures ten values at construction. On invoke, it passes them
 * with a Compose composer into b5_2AddFlow.a, with b5_2.INSTANCE as the receiver. The first invoke
 * argument must be an s, whose composer field supplies the runtime composer. The second argument
 * is never read. Every invoke returns UnitValue.unit, so callers get no result back from the
 * composable call.
 */
package app.dalnora.add;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import app.dalnora.actions.TrackerRequestFactory;
import app.analytics.ScreenViewTracker;
import app.analytics3.GuideAnalytics;
import app.lazy.UnitValue;
import app.map.cluster.ClientCallbacks;
import androidx.navigation.NavController;
import app.pairing.state.BeginnersGuideFeatureEligibility;
import app.ui.func.BinaryFunction;
import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.internal.measurement.b5_2AddFlow;
import util.Modifier2;

public final class ScreenContent implements BinaryFunction {
    public final NavController host;
    public final DalnoraToAdd appState;
    public final TrackerRequestFactory stateHolder;
    public final ClientCallbacks dispatcher;
    public final boolean isEditable;
    public final boolean isEnabled;
    public final GuideAnalytics repository;
    public final BeginnersGuideFeatureEligibility analytics;
    public final ScreenViewTracker resources;
    public final Modifier2 lifecycle;

    /**
     * Stores each value as given, with no null checks; isEditable and isEnabled stay fixed for the
     * life of this object, since all fields are final.
     */
    public ScreenContent(NavController host, DalnoraToAdd appState, TrackerRequestFactory stateHolder, ClientCallbacks dispatcher, boolean isEditable, boolean isEnabled, GuideAnalytics repository, BeginnersGuideFeatureEligibility analytics, ScreenViewTracker resources, Modifier2 lifecycle, int unusedParam) {
        this.host = host;
        this.appState = appState;
        this.stateHolder = stateHolder;
        this.dispatcher = dispatcher;
        this.isEditable = isEditable;
        this.isEnabled = isEnabled;
        this.repository = repository;
        this.analytics = analytics;
        this.resources = resources;
        this.lifecycle = lifecycle;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // A first argument that is not an s fails here with ClassCastException, before any
        // composable call is made.
        s composer = (s) o;

        // i_ becomes the first changed-flag word of the call below; the second word is passed as
        // the literal 0.
        int i_ = t_2.M(1);

        // Passes the ten captured values in constructor order, then the composer and i_;
        // reordering changes which value each parameter receives.
        // b5_2.a is a composable extension of b5_2: Java passes the receiver, the runtime composer and
        // its two changed-flag words (receiver plus ten parameters take two).
        b5_2AddFlow.a(
            b5_2.INSTANCE,
            this.host,
            this.appState,
            this.stateHolder,
            this.dispatcher,
            this.isEditable,
            this.isEnabled,
            this.repository,
            this.analytics,
            this.resources,
            this.lifecycle,
            composer.composer,
            i_,
            0
        );

        return UnitValue.unit;
    }
}
