package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The base of the app's fragments: a Fragment whose callbacks the app's code overrides under
 * short names. Each Fragment callback calls its short-named counterpart, and the counterpart's
 * default runs Fragment's own behaviour, so an override that calls super.X(...) gets exactly what
 * a Fragment override calling super.onX(...) gets:
 * E onActivityResult, F onAttach(Activity), G onAttach(Context), H onCreate, J onDestroy,
 * M onGetLayoutInflater, P onPause, Q onResume, R onSaveInstanceState, S onStart, T onStop, n dump,
 * r getContext, d getDefaultViewModelProviderFactory.
 * The state callbacks J, P, Q, S and T only mark the call as made (L0 = true), which is all Fragment
 * does in them; overrides set L0 themselves instead of calling super, and Fragment's own callback
 * runs after them.
 */
public class c0_2 extends Fragment {
    /** Set by J, P, Q, S and T (and their overrides) to mark the callback as handled. */
    public boolean L0;

    public c0_2() {
        super();
    }

    /** A fragment whose onCreateView inflates contentLayoutId. */
    public c0_2(int contentLayoutId) {
        super(contentLayoutId);
    }

    // ----- Fragment callbacks, forwarded to the short names -----

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        E(requestCode, resultCode, data);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        F(activity);
        // Overrides of F set L0 instead of calling super (as the state callbacks do); Fragment's own callback runs after.
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        G(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        H(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        J();
        super.onDestroy();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return M(savedInstanceState);
    }

    @Override
    public void onPause() {
        P();
        super.onPause();
    }

    @Override
    public void onResume() {
        Q();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        R(outState);
    }

    @Override
    public void onStart() {
        S();
        super.onStart();
    }

    @Override
    public void onStop() {
        T();
        super.onStop();
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        n(prefix, fd, writer, args);
    }

    @Override
    public Context getContext() {
        return r();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d();
    }

    // ----- Short-named callbacks; the defaults are Fragment's behaviour -----

    @SuppressWarnings("deprecation")
    public void E(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("deprecation")
    public void F(Activity activity) {
        super.onAttach(activity);
    }

    /** Fragment's onAttach(Context), which also calls onAttach(Activity) when there is a host activity. */
    public void G(Context context) {
        super.onAttach(context);
    }

    public void H(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void J() {
        L0 = true;
    }

    public LayoutInflater M(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    public void P() {
        L0 = true;
    }

    public void Q() {
        L0 = true;
    }

    public void R(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void S() {
        L0 = true;
    }

    public void T() {
        L0 = true;
    }

    public void n(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
    }

    /** The context of the host, or null while the fragment is not attached. */
    public Context r() {
        return super.getContext();
    }

    public ViewModelProvider.Factory d() {
        return super.getDefaultViewModelProviderFactory();
    }

    // ----- Short names of Fragment calls -----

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

    /** startActivity(intent) from this fragment's host. */
    public final void e0(Intent intent) {
        startActivity(intent);
    }

    /** requireActivity(): the host activity, throwing IllegalStateException when not attached. */
    public final FragmentActivity X() {
        return requireActivity();
    }

    /** getViewLifecycleOwner(): the lifecycle of the current view; throws when there is no view. */
    public final LifecycleOwner x() {
        return getViewLifecycleOwner();
    }

    /**
     * getParentFragmentManager(): the manager this fragment (or dialog) is added to. Dialogs are
     * shown on it and set their results on their own t(), so a listener registered on the host's
     * t() receives them.
     */
    public final FragmentManager t() {
        return getParentFragmentManager();
    }

    /** getString(resId). */
    public final String v(int resId) {
        return getString(resId);
    }

    /** getString(resId, formatArgs); the callers pass the format arguments first. */
    public final String w(Object[] formatArgs, int resId) {
        return getString(resId, formatArgs);
    }
}
