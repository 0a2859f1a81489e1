package kotlin.jvm.internal;

import java.util.Objects;

/**
 * Base of the program's function references: a reference to the member name (with its JVM
 * signature) of owner, optionally bound to a receiver. Subclasses supply invoke with their own
 * function type. Two references are equal when they name the same member of the same owner with
 * the same flags and receiver.
 */
public class j_2 {
    /** Marks an unbound reference. */
    public static final Object NO_RECEIVER = new Object();

    protected final Object receiver;
    private final int arity;
    private final Class owner;
    private final String name;
    private final String signature;
    private final int flags;

    /** Unbound reference. */
    public j_2(int arity, Class owner, String name, String signature, int flags) {
        this(arity, flags, owner, NO_RECEIVER, name, signature);
    }

    /** Reference bound to receiver; the flags come second in this form. */
    public j_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        this.arity = arity;
        this.flags = flags;
        this.owner = owner;
        this.receiver = receiver;
        this.name = name;
        this.signature = signature;
    }

    public int getArity() {
        return arity;
    }

    public Object getBoundReceiver() {
        return receiver;
    }

    public Class getOwner() {
        return owner;
    }

    public String getName() {
        return name;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof j_2)) {
            return false;
        }
        j_2 that = (j_2) other;
        return Objects.equals(owner, that.owner) && name.equals(that.name) && signature.equals(that.signature)
                && flags == that.flags && arity == that.arity && Objects.equals(receiver, that.receiver);
    }

    @Override
    public int hashCode() {
        return ((owner == null ? 0 : owner.hashCode() * 31) + name.hashCode()) * 31 + signature.hashCode();
    }

    @Override
    public String toString() {
        return "<init>".equals(name) ? "constructor (Kotlin reflection is not available)"
                : "function " + name + " (Kotlin reflection is not available)";
    }
}
