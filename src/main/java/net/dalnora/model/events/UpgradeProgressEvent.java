package net.dalnora.model.events;

import net.dalnora.model.model.Dalnora;
import net.dalnora.model.model.DalnoraManager;

/**
 * Progress of a firmware upgrade of a dalnora. percent and remainingSeconds mean something while
 * the status is {@link DalnoraManager.UpgradeStatus#NONE} (the transfer runs).
 */
public final class UpgradeProgressEvent {
    private final Dalnora dalnora;
    private final int percent;
    private final int remainingSeconds;
    private final DalnoraManager.UpgradeStatus status;

    public UpgradeProgressEvent(Dalnora dalnora, int percent, int remainingSeconds, DalnoraManager.UpgradeStatus status) {
        this.dalnora = dalnora;
        this.percent = percent;
        this.remainingSeconds = remainingSeconds;
        this.status = status;
    }

    public Dalnora getDalnora() {
        return dalnora;
    }

    public int getPercent() {
        return percent;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    public DalnoraManager.UpgradeStatus getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "UpgradeProgressEvent(dalnora=" + dalnora + ", percent=" + percent + ", remainingSeconds="
                + remainingSeconds + ", status=" + status + ")";
    }
}
