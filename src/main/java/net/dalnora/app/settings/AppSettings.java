package net.dalnora.app.settings;

/**
 * The app's settings as the guide screens hold them; they read none of its values.
 */
public class AppSettings {
}
