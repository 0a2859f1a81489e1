package app.menu;

import app.popup.MenuState;

/**
 * Holds one MenuState, created when the class loads and shared by every user.
 */
public abstract class MenuHolder {
    public static final MenuState instance = new MenuState();
}
