/*
 * Config subclass that forwards all three arguments unchanged to Config's constructor.
 */
package app.config;

public final class DefaultConfig extends Config {

    public DefaultConfig(int priority, boolean exact, boolean approximate) {
        super(priority, exact, approximate);
    }
}
