package androidx.compose.runtime;

/**
 * A condition the program polls: a() tells whether it holds now (for example whether a pending
 * state is settled), and may bring the state it checks up to date first.
 */
public interface i2_2 {
    boolean a();
}
