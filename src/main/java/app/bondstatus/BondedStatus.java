package app.bondstatus;

/**
 * The device is bonded.
 */
public final class BondedStatus {
    public static final BondedStatus INSTANCE = new BondedStatus();

    private BondedStatus() {
    }

    @Override
    public String toString() {
        return "BondedStatus";
    }
}
