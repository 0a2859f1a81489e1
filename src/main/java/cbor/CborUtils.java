package cbor;

/** The shared CBOR factory of the device responses. */
public final class CborUtils {
    public static final CborFactory FACTORY = new CborFactory();

    private CborUtils() {
    }
}
