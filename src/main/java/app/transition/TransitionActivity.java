/*
 * Base Compose activity that applies an enter transition from its intent, sets the night-mode bits
 * on older platforms and installs ShareCodeNavigation as its content. The transition comes from
 * the extra_enter_transition extra, defaults to 3, and goes to i_2.t before super.onCreate. On the
 * pause that comes with finishing, pendingTransition is passed to i_2.u. A value stored by
 * finishWithResult is used as is; otherwise one is derived through i_2.n from the intent extra.
 * Setting finishRequested makes the next onResume or onStop call finish.
 */
package app.transition;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.compose.runtime.s;
import androidx.core.widget.i_2;

import app.analytics.ScreenViewTracker;

import app.dalnora.sync.SubprocessContent;

import app.compat.ComposeViewHelper;

import app.lifecycle.ActivitySetup;
import androidx.activity.ComponentActivity;

import app.share.ShareCodeNavigation;

import app.ui.util2.ThemeUtils;

import androidx.navigation.NavController;

import javax.inject.Inject;

public abstract class TransitionActivity extends ComponentActivity {
    private static final String EXTRA_ENTER_TRANSITION = "extra_enter_transition";
    private static final int DEFAULT_ENTER_TRANSITION = 3;
    /**
     * Marks pendingTransition as unset; onPause tests for it and restores it after each use.
     */
    private static final int NO_TRANSITION = -1;

    /**
     * Field injection through javax.inject needs this field to be non-final and non-private.
     */
    @Inject
    public ScreenViewTracker screenViewLogger;
    /**
     * When true, the activity finishes at its next onResume or onStop; nothing in this class sets
     * it.
     */
    public boolean finishRequested = false;
    public int pendingTransition = NO_TRANSITION;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int enterTransition = getIntent().getIntExtra(EXTRA_ENTER_TRANSITION, DEFAULT_ENTER_TRANSITION);
        i_2.t(this, enterTransition);

        // Older platforms need the night mode applied to the configuration by hand.
        if (Build.VERSION.SDK_INT < 31) {
            boolean isNightMode = ThemeUtils.isNightMode(this);
            int nightModeFlag = isNightMode ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;

            Configuration config = getResources().getConfiguration();
            // Clears the two night bits under UI_MODE_NIGHT_MASK (0x30), then sets one of them.
            // For example, uiMode 0x11 (normal screen, night no) with night mode on becomes 0x21,
            // and the other bits stay as they were.
            config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | nightModeFlag;
            getResources().updateConfiguration(config, null);
        }

        // Runs after the transition and configuration steps above and before ActivitySetup.apply
        // and the content are set.
        super.onCreate(savedInstanceState);

        ActivitySetup.apply(this);

        ShareCodeNavigation navigation = new ShareCodeNavigation(this, 1);

        ComposeViewHelper.setComposeContent(this, new SubprocessContent(-1360380403, true, navigation));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isFinishing()) {
            // A transition is derived only when none was stored and the intent carried the extra.
            // If the extra is absent and finishWithResult was never called, i_2.u receives -1.
            if (pendingTransition == NO_TRANSITION && getIntent().hasExtra(EXTRA_ENTER_TRANSITION)) {
                int enterTransition = getIntent().getIntExtra(EXTRA_ENTER_TRANSITION, DEFAULT_ENTER_TRANSITION);
                pendingTransition = i_2.n(this, enterTransition);
            }
            i_2.u(this, pendingTransition);
            // Reset so that a later finishing pause does not reuse this value.
            pendingTransition = NO_TRANSITION;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (finishRequested) {
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (finishRequested) {
            finish();
        }
    }

    public abstract void renderContent(NavController navController, s c, int changed);

    /**
     * Stores the transition before finish, so the finishing onPause uses it instead of deriving
     * one from the intent extra.
     */
    public final void finishWithResult(int transition) {
        pendingTransition = transition;
        finish();
    }
}
