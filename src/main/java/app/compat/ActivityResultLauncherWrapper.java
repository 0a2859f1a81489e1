/*
 * Forwards each launch to whatever launcher the shared state holds at call time, so that launcher
 * may be set after this wrapper is built.
 */
package app.compat;

import app.activityresult.LauncherBase;

public final class ActivityResultLauncherWrapper extends LauncherBase {
    public final TextLayoutState state;

    public ActivityResultLauncherWrapper(TextLayoutState state) {
        this.state = state;
    }

    @Override
    public final void launch(Object input) {
        LauncherBase v0 = this.state.launcher;
        // Launching before state.launcher is set throws instead of silently dropping the input.
        if(v0 == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }

        v0.launch(input);
    }
}
