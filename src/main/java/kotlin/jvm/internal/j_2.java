package kotlin.jvm.internal;

/**
 * Base of the program's function references: a callable reference to a member of owner, optionally
 * bound to a receiver, that subclasses invoke with their own arity.
 */
public class j_2 extends FunctionReferenceImpl {
    /** Unbound reference. */
    public j_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /** Reference bound to receiver; the flags come second in this form. */
    public j_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
