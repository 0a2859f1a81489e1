/*
 * Builds a launcher that pairs a result callback with its contract.
 */
package app.activityresult;

import app.exec.ComposeHelpers;

public interface ResultLauncherFactory {
    LauncherBase createLauncher(ResultCallback callback, ComposeHelpers contract);
}
