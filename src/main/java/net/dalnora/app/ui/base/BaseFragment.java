package net.dalnora.app.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens built from a layout whose views and click handlers are bound with
 * ButterKnife. Each screen may name itself for analytics with {@link #getScreenName()}.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Log tag of the screen: its class's simple name. The screens read it as logTag, TAG or tag;
     * all three hold the same value.
     */
    protected final String logTag = getClass().getSimpleName();
    protected final String TAG = logTag;
    protected final String tag = logTag;

    private View rootView;
    private Unbinder unbinder;

    /**
     * Inflates {@code layoutId} into {@code container} (without attaching it) and binds this
     * fragment's annotated fields and handlers to the new view. The binding is released in
     * {@link #onDestroyView()}.
     */
    protected View inflateView(LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup container) {
        View view = inflater.inflate(layoutId, container, false);
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, view);
        rootView = view;
        return view;
    }

    /** Same as {@link #inflateView}. */
    protected View inflateLayout(LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup container) {
        return inflateView(inflater, layoutId, container);
    }

    /** Same as {@link #inflateView}. */
    protected View inflateAndBind(LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup container) {
        return inflateView(inflater, layoutId, container);
    }

    /** The view inflated for this screen, or null before it is created or after it is destroyed. */
    protected View getRootView() {
        return rootView;
    }

    /**
     * Makes {@code toolbar} the activity's action bar, with an up arrow that goes back as the
     * system back action does.
     */
    protected void setupToolbar(Toolbar toolbar) {
        if (toolbar == null || !(getActivity() instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> navigateBack());
    }

    /** Goes back as the system back action does: the previous screen, or out of the activity. */
    protected void navigateBack() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
    }

    /**
     * Name of this screen as reported to analytics. Screens without a name of their own report
     * their log tag.
     */
    public String getScreenName() {
        return logTag;
    }
}
