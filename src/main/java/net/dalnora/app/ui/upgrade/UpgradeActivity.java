/*
 * Reads a dalnora id from the intent and looks the dalnora up through dalnoraManager. It then
 * titles the toolbar with the dalnora's name and adds an UpgradeFragment for it, or finishes at
 * once when the lookup fails. The first confirmation of the abort dialog asks dalnoraManager to
 * cancel the upgrade. A later confirmation ends the screen, through the fragment's failure dialog
 * when the request came from its cancel button.
 */
package net.dalnora.app.ui.upgrade;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.dalnora.app.R;

import net.dalnora.app.ui.base.BaseActivity;
import net.dalnora.app.ui.dialogs.CustomAlertDialogFragment;
import net.dalnora.app.ui.util.FragmentHelper;
import net.dalnora.model.model.Dalnora;

/**
 * Hosts one UpgradeFragment for the dalnora whose id is in the intent. The back key and the
 * fragment's cancel button both go through the same confirmation dialog and share one attempt
 * counter.
 */
public class UpgradeActivity extends BaseActivity implements UpgradeFragment.UpgradeFragmentListener {

    /**
     * The id goes under the key "dalnora_id", which onCreate reads back with a default of 0 when
     * the extra is missing.
     */
    public static Intent createIntent(Context context, long dalnoraId) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        intent.putExtra("dalnora_id", dalnoraId);

        return intent;
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;

    private Dalnora dalnora;

    /**
     * Counts confirmed aborts from both the back key and the fragment's button, and is never
     * reset, so the second confirmation from either source ends the screen.
     */
    private int cancelAttempts = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upgrade);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        setupActionBar();

        Intent intent = getIntent();
        Dalnora dalnora = this.dalnoraManager.getChipolos().findById(
            intent.getLongExtra("dalnora_id", 0));

        if (dalnora != null) {
            this.dalnora = dalnora;
            mToolbarTitle.setText(this.dalnora.getName());
            // Adding only when FragmentHelper.hasFragment reports none keeps a second
            // UpgradeFragment from stacking on one the fragment manager restored after
            // re-creation.
            if (!FragmentHelper.hasFragment(this)) {
                FragmentHelper.addFragment(this, UpgradeFragment.newInstance(dalnora), View.NO_ID, true);
            }
        } else {
            // No UI without dalnora, everything is wrong!
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Passing null means a second confirmation finishes the activity directly rather than
        // showing the fragment's result dialog.
        showCancelDialog(null);
    }

    @Override
    public void onCancelRequested(UpgradeFragment fragment) {
        showCancelDialog(fragment);
    }

    private void showCancelDialog(final UpgradeFragment fragment){
        CustomAlertDialogFragment dialogFragment =
            CustomAlertDialogFragment.newInstanceFromResources(this, R.string.ActionSheet_FirmwareUpgrade_AbortTitle,
                R.string.ActionSheet_FirmwareUpgrade_AbortMessage,
                R.string.ActionSheet_FirmwareUpgrade_AbortConfirmButtonTitle,
                R.string.ActionSheet_FirmwareUpgrade_AbortCancelButtonTitle);

        dialogFragment.setResultListener(new CustomAlertDialogFragment.ResultListener() {
            @Override
            public void onPositiveResult(String tag, DialogInterface dialog) {
                cancelAttempts++;
                // On the first confirmation the counter becomes 1, only the cancel request goes
                // out and the screen stays open. On the second it becomes 2, so a known fragment
                // reports failure with status 0 (the generic message); otherwise the activity
                // finishes.
                if (cancelAttempts < 2 && dalnora != null) {
                    dalnoraManager.cancelUpgrade(dalnora);
                } else if (fragment != null){
                    fragment.finishUpgrade(false, 0);
                } else {
                    finish();
                }
            }

            @Override
            public void onNegativeResult(String tag, DialogInterface dialog) {}
        });

        dialogFragment.show(getSupportFragmentManager(), "upgrade_cancel_dialog");
    }

    @Override
    public String getScreenName() {
        return "Upgrade";
    }
}
