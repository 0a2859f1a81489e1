package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

/**
 * The base of the app's dialog fragments: a DialogFragment whose callbacks the app's code
 * overrides under the same short names as {@link c0_2} uses for plain fragments. Each Fragment
 * callback calls its short-named counterpart, and the counterpart's default runs the
 * DialogFragment's own behaviour:
 * F onAttach(Activity), G onAttach(Context), I onCreateView, M onGetLayoutInflater, r getContext,
 * d getDefaultViewModelProviderFactory.
 * Short names of calls: Z requireContext, Y requireArguments, c0 setArguments, t
 * getParentFragmentManager, k0 show, f0 dismiss, r1 the dialog, s0 isRemoving.
 */
public class s extends DialogFragment {
    /** Set by the subclasses' callbacks to mark the callback as handled, as in {@link c0_2}; Fragment's own callback runs after them. */
    public boolean L0;

    public s() {
        super();
    }

    // ----- Fragment callbacks, forwarded to the short names -----

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        F(activity);
        // Overrides of F set L0 instead of calling super (as in c0_2); Fragment's own callback runs after.
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        G(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return I(inflater, container, savedInstanceState);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return M(savedInstanceState);
    }

    @Override
    public Context getContext() {
        return r();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d();
    }

    // ----- Short-named callbacks; the defaults are DialogFragment's behaviour -----

    @SuppressWarnings("deprecation")
    public void F(Activity activity) {
        super.onAttach(activity);
    }

    /** DialogFragment's onAttach(Context), which also calls onAttach(Activity) when there is a host activity. */
    public void G(Context context) {
        super.onAttach(context);
    }

    /** onCreateView; by default no view, so the dialog from onCreateDialog is shown on its own. */
    public View I(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public LayoutInflater M(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    /** The context of the host, or null while the fragment is not attached. */
    public Context r() {
        return super.getContext();
    }

    public ViewModelProvider.Factory d() {
        return super.getDefaultViewModelProviderFactory();
    }

    // ----- Short names of Fragment and DialogFragment calls -----

    /** requireContext(): the context, throwing IllegalStateException when not attached. */
    public final Context Z() {
        return requireContext();
    }

    /** requireArguments(): the arguments, throwing IllegalStateException when there are none. */
    public final Bundle Y() {
        return requireArguments();
    }

    /** setArguments(args). */
    public final void c0(Bundle args) {
        setArguments(args);
    }

    /** getParentFragmentManager(): the manager this dialog is added to. */
    public final FragmentManager t() {
        return getParentFragmentManager();
    }

    /** show(manager, tag). */
    public final void k0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** dismiss(). */
    public final void f0() {
        dismiss();
    }

    /** The dialog (read as r1), or null before it is created and after it is dismissed. */
    public final Dialog getR1() {
        return getDialog();
    }

    /** isRemoving() (read as s0): true while the fragment is being removed from its manager. */
    public final boolean getS0() {
        return isRemoving();
    }
}
