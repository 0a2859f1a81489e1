package net.dalnora.app.ui.main.base;

import net.dalnora.app.ui.base.BaseFragment;

/**
 * Base of the main screen's tabs (the item list and the map). The tabs host calls
 * {@link #onTabSelected()} each time the tab is chosen: every selection calls {@link #onShown()},
 * and the first one also {@link #onContentVisible()}, where a tab sets up what it builds only once
 * it is seen.
 */
public abstract class BaseListFragment extends BaseFragment {

    private boolean contentVisible;

    /** Called by the tabs host when this tab is selected. */
    public void onTabSelected() {
        if (!contentVisible) {
            contentVisible = true;
            onContentVisible();
        }
        onShown();
    }

    /** The tab is shown to the user; called on every selection. */
    public void onShown() {
    }

    /** The tab is seen for the first time; called once, before the first {@link #onShown()}. */
    protected void onContentVisible() {
    }
}
