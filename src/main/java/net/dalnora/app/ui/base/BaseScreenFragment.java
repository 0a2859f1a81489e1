package net.dalnora.app.ui.base;

/**
 * Base of a screen that always names itself for analytics.
 */
public abstract class BaseScreenFragment extends BaseFragment {

    @Override
    public abstract String getScreenName();
}
