package app.compat;

import app.activityresult.LauncherBase;

/**
 * Holds the registered launcher for ActivityResultLauncherWrapper. The launcher is set once the
 * request is registered with the registry and may still be null before that.
 */
public final class TextLayoutState {
    public LauncherBase launcher;
}
