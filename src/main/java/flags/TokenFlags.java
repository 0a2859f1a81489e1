package flags;

/** Flags carried in the product token; enabled is bit 0 of the token's second byte. */
public final class TokenFlags {
    public boolean enabled;
}
