package app.mainscreen.state;

import androidx.lifecycle.ViewModel;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;

import app.flow.EventFlowFactory;
import app.flow.MutableRingState;
import app.flow.RingStateHolder;

public final class StateViewModel extends ViewModel {

    /**
     * Must stay above stateStore, which reads scope while it is being constructed.
     */
    public final MutableRingState scope = EventFlowFactory.create(AuthError.INSTANCE);
    public final RingStateHolder stateStore = new RingStateHolder(this.scope);

    /**
     * Checks the age for the birth date picked (epoch millis): 19 or more whole years ago gives
     * WarningAdult, anything younger WarningMinor. The date is read in the device's time zone, and
     * Period.years counts whole years only, so 18 years and 11 months is still a minor.
     */
    public final void onContinueClick(long birthDateMillis) {
        LocalDate birthDate = Instant.ofEpochMilli(birthDateMillis).atZone(ZoneId.systemDefault()).toLocalDate();
        Object outcome = Period.between(birthDate, LocalDate.now()).getYears() >= 19
                ? WarningAdult.INSTANCE
                : WarningMinor.INSTANCE;
        this.scope.updateState(null, outcome);
    }

    /** The user said they are under age: the outcome is WarningMinor without a date. */
    public final void onUnderAgeClick() {
        this.scope.setValue(WarningMinor.INSTANCE);
    }
}
