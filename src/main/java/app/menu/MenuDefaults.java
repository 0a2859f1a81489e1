/*
 * Stateless holder exposing a single shared MenuDefaults instance.
 */
package app.menu;

public final class MenuDefaults {
    public static final MenuDefaults INSTANCE = new MenuDefaults();
}
