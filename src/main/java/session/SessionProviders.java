/*
 * Shared constant providers: firstProvider yields the TimeSource singleton and secondProvider the
 * IdGenerator singleton.
 */
package session;

public abstract class SessionProviders {
    public static final ConstantProvider firstProvider = new ConstantProvider(0);
    public static final ConstantProvider secondProvider = new ConstantProvider(1);
}
