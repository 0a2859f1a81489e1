/*
 * Wraps AssistantActivity.refreshPermissionUi as a Runnable so it can be passed to runOnUiThread,
 * as case 1 of AssistantPermissionCallback does.
 */
package net.dalnora.app.ui.assistant;

public final class AssistantRefreshRunnable implements Runnable {
    public final AssistantActivity activity;

    public AssistantRefreshRunnable(AssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int flags = AssistantActivity.NO_FLAGS;
        this.activity.refreshPermissionUi();
    }
}
