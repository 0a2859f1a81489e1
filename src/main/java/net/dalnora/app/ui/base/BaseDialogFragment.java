package net.dalnora.app.ui.base;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Base of the app's dialogs. Each dialog names itself for analytics with
 * {@link #getAnalyticsName()}.
 */
public abstract class BaseDialogFragment extends AppCompatDialogFragment {

    /** Log tag of the dialog: its class's simple name. */
    protected final String logTag = getClass().getSimpleName();

    /** Name of this dialog as reported to analytics. */
    public abstract String getAnalyticsName();
}
