package net.dalnora.app.ui.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.dalnora.app.R;

/**
 * Places the screens' fragments in the activity's fragment container (R.id.main_content).
 * Every fragment is tagged with its class name, and a back stack entry is named the same, so
 * {@link #findFragment} finds it again by class.
 *
 * <p>The int argument picks the transition: {@link #TRANSITION_SLIDE_LEFT} (0),
 * {@link #TRANSITION_FADE} (1); any other value (callers pass View.NO_ID, -1) gives none.
 */
public final class FragmentHelper {

    public static final int TRANSITION_SLIDE_LEFT = 0;
    public static final int TRANSITION_FADE = 1;

    /** Fragments placed without a transition argument get none. */
    private static final int TRANSITION_NONE = -1;

    private FragmentHelper() {
    }

    /** True when the container already holds a fragment, as after the activity is recreated. */
    public static boolean hasFragment(FragmentActivity activity) {
        return currentFragment(activity) != null;
    }

    /** Same as {@link #hasFragment}. */
    public static boolean isFragmentAdded(FragmentActivity activity) {
        return hasFragment(activity);
    }

    /** The fragment now shown in the container, or null. */
    public static Fragment currentFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** Same as {@link #currentFragment}. */
    public static Fragment getCurrentFragment(FragmentActivity activity) {
        return currentFragment(activity);
    }

    /** Replaces the container's fragment, without transition or back stack entry. */
    public static void showFragment(FragmentActivity activity, Fragment fragment) {
        showFragment(activity, fragment, TRANSITION_NONE, false);
    }

    /** Replaces the container's fragment; with addToBackStack, Back returns to the one before. */
    public static void showFragment(FragmentActivity activity, Fragment fragment, int transition, boolean addToBackStack) {
        place(activity, fragment, transition, addToBackStack, true);
    }

    /** Same as {@link #showFragment(FragmentActivity, Fragment)}. */
    public static void replaceFragment(FragmentActivity activity, Fragment fragment) {
        showFragment(activity, fragment);
    }

    /** Same as {@link #showFragment(FragmentActivity, Fragment, int, boolean)}. */
    public static void replaceFragment(FragmentActivity activity, Fragment fragment, int transition, boolean addToBackStack) {
        showFragment(activity, fragment, transition, addToBackStack);
    }

    /** Same as {@link #showFragment(FragmentActivity, Fragment, int, boolean)}. */
    public static void switchFragment(FragmentActivity activity, Fragment fragment, int transition, boolean addToBackStack) {
        showFragment(activity, fragment, transition, addToBackStack);
    }

    /** Adds the fragment on top of the container's, without transition or back stack entry. */
    public static void addFragment(FragmentActivity activity, Fragment fragment) {
        addFragment(activity, fragment, TRANSITION_NONE, false);
    }

    /** Adds the fragment on top of the container's with a transition, without back stack entry. */
    public static void addFragment(FragmentActivity activity, Fragment fragment, int transition) {
        addFragment(activity, fragment, transition, false);
    }

    /** Adds the fragment on top of the container's; with addToBackStack, Back removes it. */
    public static void addFragment(FragmentActivity activity, Fragment fragment, int transition, boolean addToBackStack) {
        place(activity, fragment, transition, addToBackStack, false);
    }

    /** The fragment of that class placed by this helper, or null. */
    public static <T extends Fragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? fragmentClass.cast(fragment) : null;
    }

    /** True while the fragment is added, not being removed and not detached. */
    public static boolean isActive(Fragment fragment) {
        return fragment.isAdded() && !fragment.isRemoving() && !fragment.isDetached();
    }

    /** True when Back has no fragment transaction left to undo. */
    public static boolean isBackStackEmpty(FragmentManager fragmentManager) {
        return fragmentManager.getBackStackEntryCount() == 0;
    }

    /** Dismisses the dialog fragment shown under that tag, if there is one. */
    public static void dismissDialog(FragmentManager fragmentManager, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    private static void place(FragmentActivity activity, Fragment fragment, int transition, boolean addToBackStack, boolean replace) {
        // A finishing activity gets no new fragment.
        if (activity.isFinishing()) {
            return;
        }
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (transition == TRANSITION_SLIDE_LEFT) {
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
        } else if (transition == TRANSITION_FADE) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        if (replace) {
            transaction.replace(R.id.main_content, fragment, tag);
        } else {
            transaction.add(R.id.main_content, fragment, tag);
        }
        transaction.commit();
    }
}
