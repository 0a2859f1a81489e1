package androidx.appcompat.app;

/**
 * One state of a dalnora connection (pairing, authentication, discovery ...). BleDalnora.setState
 * puts the connection in Y and its config in Z, then calls B() to start the state. Subclasses
 * override the steps they take part in; a state that does not override a step ignores it.
 */
public abstract class a0_2 {
    /** Which state this is; subclasses pass their own id. */
    public final int stateId;
    /** The connection (BleDalnora) this state runs on, set before B(). */
    public Object Y;
    /** The connection's config (BleDalnoraConfig), set before B(). */
    public Object Z;

    public a0_2(int stateId) {
        this.stateId = stateId;
    }

    /** Starts the state; called once Y and Z are set. */
    public void B() {
    }

    /** The connection's config changed while in this state. */
    public void C() {
    }

    /** A battery read was requested while in this state. */
    public void y() {
    }
}
