package net.dalnora.app.ui.base;

/**
 * Base of one page of an intro pager: a bound layout, shown inside the pager's host screen.
 */
public abstract class AbstractIntroFragment extends BaseFragment {
}
