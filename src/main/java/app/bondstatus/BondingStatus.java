package app.bondstatus;

/**
 * Bonding with the device is in progress.
 */
public final class BondingStatus {
    public static final BondingStatus INSTANCE = new BondingStatus();

    private BondingStatus() {
    }

    @Override
    public String toString() {
        return "BondingStatus";
    }
}
