/*
 * Hosts the help screens in one fragment container, starting with HelpFragment and swapping in the
 * feedback or regulatory fragment when HelpListener asks. A back-stack listener keeps the toolbar
 * title in step with the current fragment; it is added in onCreate and removed in onDestroy.
 * Adding a Dalnora launches a picker activity for a result, and the privacy policy opens as a
 * link.
 */
package net.dalnora.app.ui.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.dalnora.app.R;

import net.dalnora.app.util.ToolbarHelper;
import net.dalnora.app.ui.base.BaseActivity;
import net.dalnora.app.ui.add.picker.AddPickerActivity;
import net.dalnora.app.ui.help.feedback.SendFeedbackFragment;
import net.dalnora.app.ui.util.FragmentHelper;
import app.social.LinkOpener;
import net.dalnora.app.util.LinkType;

public class HelpActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener,
        HelpFragment.HelpListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, HelpActivity.class);
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        setupNavigation();

        ToolbarHelper.setToolbarTitle(this, R.string.nav_drawer_help);

        // LinkOpener is initialized before HelpFragment is placed, since that fragment opens links
        // through it as well.
        LinkOpener.initialize(this);

        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // After recreation the restored fragment is kept; HelpFragment is added only when
        // FragmentHelper finds none.
        if (!FragmentHelper.hasFragment(this)) {
            FragmentHelper.replaceFragment(this, new HelpFragment());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed so the fragment manager stops calling back into a destroyed activity.
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public void onAddDalnoraRequested() {
        launchActivityForResult(AddPickerActivity.createIntent(this), 3);
    }

    @Override
    public void onPrivacyPolicyRequested() {
        LinkOpener.openLink(this, LinkType.PRIVACY_POLICY);
    }

    @Override
    public void onSendFeedbackRequested() {
        // Both secondary screens pass 0 and true, while the first HelpFragment uses the
        // two-argument form.
        FragmentHelper.replaceFragment(this, SendFeedbackFragment.newInstance(), 0, true);
    }

    @Override
    public void onRegulatoryRequested() {
        FragmentHelper.replaceFragment(this, RegulatoryInfoFragment.newInstance(), 0, true);
    }

    /**
     * Any other fragment leaves the current title unchanged.
     */
    @Override
    public void onBackStackChanged() {
        Fragment fragment = FragmentHelper.getCurrentFragment(this);
        if (fragment instanceof HelpFragment) {
            ToolbarHelper.setToolbarTitle(this, R.string.nav_drawer_help);
        } else if (fragment instanceof SendFeedbackFragment) {
            ToolbarHelper.setToolbarTitle(this, R.string.Feedback_Title);
        } else if (fragment instanceof RegulatoryInfoFragment) {
            ToolbarHelper.setToolbarTitle(this, R.string.MoreInfo_RegulatoryButtonTitle);
        }
    }

    @Override
    public String getScreenName() {
        return "Help";
    }
}
