/*
 * Installs ScreenContentComposable(this, 0) as the activity's Compose content after it applies the
 * intent's enter transition and, below API 31, the night-mode bits. When the activity is
 * finishing, onPause passes pendingTransition to i_2.u and then resets it. If the field is still
 * -1 and the extra is present, onPause first derives the value through i_2.n. Only onPause assigns
 * pendingTransition in this class, so any other value must be written to the public field before
 * finishing.
 */
package app.transition;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.compose.runtime.s;
import androidx.core.widget.i_2;
import androidx.fragment.app.FragmentActivity;

import app.analytics.ScreenViewTracker;

import app.dalnora.sync.SubprocessContent;

import app.compat.ComposeViewHelper;

import app.lifecycle.ActivitySetup;

import app.ui.util2.ThemeUtils;

import androidx.navigation.NavController;

import javax.inject.Inject;

/**
 * Same transition and night-mode handling as TransitionActivity but based on FragmentActivity, with no
 * finishRequested or finishWithResult here.
 */
public abstract class TransitionFragmentActivity extends FragmentActivity {
    private static final String EXTRA_ENTER_TRANSITION = "extra_enter_transition";
    private static final int DEFAULT_ENTER_TRANSITION = 3;
    private static final int NO_TRANSITION = -1;

    /**
     * Must stay non-final and non-private so javax.inject can fill it by field injection.
     */
    @Inject
    public ScreenViewTracker screenViewLogger;
    public int pendingTransition = NO_TRANSITION;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extra defaults to 3 when absent, and the value goes to i_2.t before super.onCreate
        // runs.
        int enterTransition = getIntent().getIntExtra(EXTRA_ENTER_TRANSITION, DEFAULT_ENTER_TRANSITION);
        i_2.t(this, enterTransition);

        // Older platforms need the night mode applied to the configuration by hand.
        if (Build.VERSION.SDK_INT < 31) {
            boolean isNightMode = ThemeUtils.isNightMode(this);
            int nightModeFlag = isNightMode ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;

            Configuration config = getResources().getConfiguration();
            // Replaces only the bits under UI_MODE_NIGHT_MASK (0x30), so the screen type and size
            // bits in uiMode stay unchanged. Night on sets 0x20 and night off sets 0x10.
            config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | nightModeFlag;
            getResources().updateConfiguration(config, null);
        }

        super.onCreate(savedInstanceState);

        ActivitySetup.apply(this);

        ScreenContentComposable composable = new ScreenContentComposable(this, 0);

        // The content is installed only after super.onCreate and ActivitySetup.apply have run.
        ComposeViewHelper.setComposeContent(this, new SubprocessContent(876321761, true, composable));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isFinishing()) {
            if (pendingTransition == NO_TRANSITION && getIntent().hasExtra(EXTRA_ENTER_TRANSITION)) {
                int enterTransition = getIntent().getIntExtra(EXTRA_ENTER_TRANSITION, DEFAULT_ENTER_TRANSITION);
                // Without the extra no transition is derived, so i_2.u receives -1 unless the
                // field was set beforehand.
                pendingTransition = i_2.n(this, enterTransition);
            }
            i_2.u(this, pendingTransition);
            // Reset after each use so the next finishing pause starts from the unset marker.
            pendingTransition = NO_TRANSITION;
        }
    }

    public abstract void renderContent(NavController navController, s c, int changed);
}
