package net.dalnora.app.ui.guide.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the guide pages. A page inflates its layout through {@link #inflateLayout}, which also
 * binds the page's views and click handlers; they are unbound again when the view goes.
 * Each page names itself for tracking: by default the tracking and screen names are the guide
 * name, and the guide name is the class name.
 */
public abstract class BaseGuideFragment extends Fragment {
    /** Log tag of the page: its class's simple name. */
    protected final String logTag = getClass().getSimpleName();

    private Unbinder unbinder;

    protected View inflateLayout(LayoutInflater inflater, @LayoutRes int layoutRes, ViewGroup container) {
        View view = inflater.inflate(layoutRes, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public String getGuideName() {
        return getClass().getSimpleName();
    }

    public String getTrackingName() {
        return getGuideName();
    }

    public String getScreenName() {
        return getTrackingName();
    }
}
