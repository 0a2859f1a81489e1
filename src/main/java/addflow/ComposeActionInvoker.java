/*
 * Two-argument callback that takes a composer and an Integer change mask. Its kind is fixed by the
 * constructor used and picks one of three bodies, and the untyped fields state, first and second
 * hold whatever that body needs. Kinds 0 and 1 unpack their fields and forward them with enabled
 * to one call each. Kind 2 draws the ring section from a RingViewState. Every path returns
 * UnitValue.unit.
 */
package addflow;

import androidx.compose.runtime.State;
import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import com.google.android.gms.internal.measurement.b5_2;

import app.dalnora.info.AlertState;
import app.dalnora.sync.SubprocessContent;
import state.RingViewState;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import ring.RingUiUtilsKt;

import layout.PaddingModifiersKt;

import navigation.NavControllerState;

import theme.Dimens;

import util.FillSize;
import util.Modifier2;

public final class ComposeActionInvoker implements BinaryFunction {
    public final int kind;
    public final boolean enabled;
    /**
     * The meaning and type of first, second and state depend on kind, and each body casts them, so
     * a mismatch throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object state;

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                NavControllerState navState = (NavControllerState) this.state;
                State selectedProducts = (State) this.first;
                State needsSetup = (State) this.second;
                s composerState = (s) composer;
                Integer bitfield = (Integer) changed;
                // getClass throws NullPointerException if no mask was passed.
                bitfield.getClass();
                int mask = t_2.M(1);
                b5_2.c(navState, this.enabled, selectedProducts, needsSetup, composerState, mask);
                UnitValue result = UnitValue.unit;
                return result;
            }
            case 1: {
                Modifier2 modifier = (Modifier2) this.state;
                SubprocessContent rssi = (SubprocessContent) this.first;
                SubprocessContent alertState = (SubprocessContent) this.second;
                s composerState = (s) composer;
                Integer bitfield = (Integer) changed;
                bitfield.getClass();
                int mask = t_2.M(3457);
                no.nordicsemi.android.support.v18.scanner.b_2.a(this.enabled, modifier, rssi, alertState, composerState, mask);
                UnitValue result = UnitValue.unit;
                return result;
            }
            default: {
                ThunkFunction onDoneWithMenu = (ThunkFunction) this.state;
                ThunkFunction onStartStopRingOrVoiceRec = (ThunkFunction) this.first;
                RingViewState ui = (RingViewState) this.second;
                s composerState = (s) composer;
                int bits = (Integer) changed;
                // P gets bit 0 of the mask and whether the low two bits differ from 2: a mask of 2
                // gives (0, false), and a mask of 3 gives (1, true). When P returns false, only S
                // runs and nothing is emitted.
                if (composerState.P(bits & 1, (bits & 3) != 2)) {
                    boolean voiceEnabled = this.enabled;
                    // With enabled set, the button triggers onDoneWithMenu; otherwise it triggers
                    // onStartStopRingOrVoiceRec.
                    ThunkFunction onStartStopRingOrVoiceRecButtonPressed = voiceEnabled ? onDoneWithMenu : onStartStopRingOrVoiceRec;
                    // With no volume nothing is drawn, but Y and p(false) are still called, so
                    // these calls stay paired on both branches.
                    if (ui.volume != null) {
                        composerState.Y(-1593523492);
                        int inner = ui.volume.unbox_impl();
                        AlertState alertState = ui.alertState;
                        // Recording is off while the ring is starting or stopping, or while the
                        // view state is busy.
                        boolean voiceRecordingCurrentlyAllowed = alertState != AlertState.STARTING_RING && alertState != AlertState.STOPPING_RING && !ui.isBusy;
                        boolean inProvideComponentBlock = voiceEnabled;
                        FillSize ringSectionModifier = FillSize.INSTANCE;
                        float dp = Dimens.spacing;
                        Modifier2 paddingModifier = PaddingModifiersKt.padding(ringSectionModifier, dp, dp);
                        RingUiUtilsKt.RingSection(paddingModifier, inner, inProvideComponentBlock, voiceRecordingCurrentlyAllowed, onStartStopRingOrVoiceRecButtonPressed, composerState, 6);
                        composerState.p(false);
                    } else {
                        composerState.Y(-1593017696);
                        composerState.p(false);
                    }
                } else {
                    composerState.S();
                }
                UnitValue result = UnitValue.unit;
                return result;
            }
        }
    }

    /**
     * Builds kind 2, with the two callbacks and the view state stored in state, first and second
     * in that order.
     */
    public ComposeActionInvoker(boolean enabled, ThunkFunction onDoneWithMenu, ThunkFunction onStartStopRingOrVoiceRec, RingViewState liveData) {
        this.kind = 2;
        this.enabled = enabled;
        this.state = onDoneWithMenu;
        this.first = onStartStopRingOrVoiceRec;
        this.second = liveData;
    }

    /**
     * Builds kind 0, with the navigation state in state and the two State objects in first and
     * second.
     */
    public ComposeActionInvoker(NavControllerState navState, boolean enabled, State selectedProducts, State needsSetup, int kind) {
        this.kind = 0;
        this.state = navState;
        this.enabled = enabled;
        this.first = selectedProducts;
        this.second = needsSetup;
    }

    /**
     * Builds kind 1, with the modifier in state and the two threshold callbacks in first and
     * second.
     */
    public ComposeActionInvoker(boolean ringEnabled, Modifier2 modifier, SubprocessContent onRssiThresholdChanged, SubprocessContent onAlertStateThresholdChanged, int kind) {
        this.kind = 1;
        this.enabled = ringEnabled;
        this.state = modifier;
        this.first = onRssiThresholdChanged;
        this.second = onAlertStateThresholdChanged;
    }
}
