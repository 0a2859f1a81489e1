package app.bondstatus;

/**
 * The device is not bonded.
 */
public final class NotBondedStatus {
    public static final NotBondedStatus INSTANCE = new NotBondedStatus();

    private NotBondedStatus() {
    }

    @Override
    public String toString() {
        return "NotBondedStatus";
    }
}
