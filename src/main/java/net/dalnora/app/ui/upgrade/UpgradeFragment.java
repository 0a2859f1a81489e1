/*
 * Drives the upgrade screen. onCreateView starts the animated dots and asks DalnoraManager to
 * start the upgrade. Progress and finish events from the EventBus arrive only while the fragment
 * is resumed, and those for other dalnoras are dropped by comparing ids. Progress updates the
 * status text, remaining time, percent and bar. finishUpgrade, reached from a finish event, a
 * failed lookup or the host, shows a result dialog after a short delay; its close button finishes
 * the activity, and on success the dialog adds the score from an embedded TicTacToeFragment.
 */
package net.dalnora.app.ui.upgrade;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

import java.util.Locale;

import javax.inject.Inject;

import net.dalnora.app.util.AuthErrors;
import net.dalnora.app.ui.animations.RotatingDotAnimation;
import net.dalnora.app.ui.base.BaseFragment;
import net.dalnora.app.ui.customviews.CircleWithImageCustomViewFull;
import net.dalnora.app.ui.dialogs.CustomAlertDialogFragment;
import net.dalnora.app.ui.tictactoe.TicTacToeFragment;
import net.dalnora.logging.Logger;
import net.dalnora.model.events.UpgradeFinishEvent;
import net.dalnora.model.events.UpgradeProgressEvent;
import net.dalnora.model.model.Dalnora;
import net.dalnora.model.model.DalnoraManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows firmware upgrade progress for one dalnora and starts the upgrade when its view is created.
 * The host activity must implement UpgradeFragmentListener, or attaching throws.
 */
public class UpgradeFragment extends BaseFragment {

    /**
     * Lets the cancel button hand off to the host; the fragment passes itself so the host can
     * later call finishUpgrade on it.
     */
    public interface UpgradeFragmentListener {
        void onCancelRequested(UpgradeFragment fragment);
    }

    public static Fragment newInstance(Dalnora dalnora) {
        UpgradeFragment fragment = new UpgradeFragment();

        Bundle bundle = new Bundle();
        // Only the id is stored; the dalnora is looked up again in onCreate.
        bundle.putLong("id", dalnora.getId());
        fragment.setArguments(bundle);

        return fragment;
    }

    @BindView(R.id.cvFwText)
    AppCompatTextView cvFwText;
    @BindView(R.id.cvRemaining)
    AppCompatTextView cvRemaining;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.cvFwPercent)
    AppCompatTextView cvFwPercent;
    @BindView(R.id.cvRotatingDot)
    CircleWithImageCustomViewFull cvRotatingDot;
    @BindDimen(R.dimen.dot_size_small_radius)
    int dotRadiusSize;

    @BindView(R.id.btnCancelLayout)
    View btnCancelLayout;

    /**
     * Stays null when the argument id is not positive or the lookup finds nothing.
     */
    private Dalnora dalnora;
    private RotatingDotAnimation dotAnimation;
    /**
     * Last target scale of the progress bar, from 0 to 1; each new animation starts from it.
     */
    private float progress;
    /**
     * Created in onCreateView on the main thread, so runnables posted to it run there.
     */
    private Handler handler;

    private UpgradeFragmentListener listener;

    /**
     * Must be injected before onCreate, which uses it to look up the dalnora.
     */
    @Inject
    DalnoraManager dalnoraManager;

    @Inject
    EventBus eventBus;

    public UpgradeFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ids of 0 or less are not looked up, which leaves dalnora null, and onCreateView then
        // reports a failed upgrade.
        if (getArguments().getLong("id") > 0) {
            dalnora = this.dalnoraManager.getChipolos().findById(getArguments().getLong("id"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateView(inflater, R.layout.fragment_upgrade, container);

        handler = new Handler();

        // Initialise rotating dots
        cvRotatingDot.setCircle_radius(dotRadiusSize);
        cvRotatingDot.setOffsetAround(0);
        // The dots rotate until stopRotation, which the first in-progress update or finishUpgrade
        // calls.
        this.dotAnimation = new RotatingDotAnimation(cvRotatingDot, 700);
        this.dotAnimation.start();

        // Set the button cancel visible if we have version new
        if (this.dalnora != null) {
            // Only a version whose text starts with "N" gets a cancel button; any other removes
            // its layout entirely with GONE.
            String typePrefix = String.valueOf(this.dalnora.getVersion());
            if (typePrefix.startsWith("N")) {
                btnCancelLayout.setVisibility(View.VISIBLE);
            } else {
                btnCancelLayout.setVisibility(View.GONE);
            }
            // No callback is passed; progress and the result arrive as UpgradeProgressEvent and
            // UpgradeFinishEvent on the EventBus.
            this.dalnoraManager.startUpgrade(this.dalnora, (DalnoraManager.UpgradeCallback) null);
        } else {
            Logger.error(logTag, "Dalnora is null. Can not initialize screen.");
            // With no dalnora the screen goes straight to the failure dialog with status 0, the
            // generic message, after finishUpgrade's delay.
            finishUpgrade(false, 0);
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UpgradeFragmentListener) {
            listener = (UpgradeFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnUpgradeFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a click arriving after detach does not reach the old activity; onCancel
        // checks for null.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered here and unregistered in onPause, which keeps the pair balanced across resume
        // cycles; events posted while paused are not delivered to this fragment.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
        super.onPause();
    }

    public void stopRotation () {
        // Acts only while the animation runs, so later calls do nothing and the swap from dots to
        // percent happens once.
        if (this.dotAnimation.isRunning()) {
            this.dotAnimation.stop();
            cvRotatingDot.setVisibility(View.INVISIBLE);
            cvFwPercent.setVisibility(View.VISIBLE);
        }
    }

    private void animateProgress(float targetProgress) {
        // Animates from the previous target and then stores the new one, so updates chain: at 42%
        // then 57% the bar scales from 0.42 to 0.57 over 200 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(progressBar, "scaleX", progress, targetProgress);
        progress = targetProgress;
        animation.setDuration(200);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpgradeProgressEvent event) {
        // Check if the dalnora is the same
        if (event.getDalnora().getId() == this.dalnora.getId()) {
            updateProgress(event.getPercent(), event.getRemainingSeconds(), event.getStatus());
        }
    }

    private void updateProgress(final int percent, final int remainingTimeSeconds, final DalnoraManager.UpgradeStatus status) {
        Logger.debug(logTag, "UpgradeFragment.onUpgradeProgress(): percent: " + percent);

        // Although the event already arrives on the main thread, posting defers the view changes
        // to a later message on the same looper.
        handler.post(new Runnable() {
            public void run() {
                // NONE is the transfer phase and shows time, percent and bar. Every other status
                // changes only the status line, and a status not in the switch leaves that line as
                // it was.
                if (status == DalnoraManager.UpgradeStatus.NONE) {
                    stopRotation();
                    cvFwText.setText(getString(R.string.FirmwareUpgrade_InProgressStatus));

                    // Minutes and seconds
                    int minutes = (int) Math.floor(remainingTimeSeconds / 60);
                    int seconds = remainingTimeSeconds - minutes * 60;

                    cvRemaining.setText(String.format(getString(R.string.FirmwareUpgrade_TimeRemaining_Format),
                        minutes, seconds));
                    cvRemaining.setVisibility(View.VISIBLE);
                    cvFwPercent.setText(String.format(Locale.getDefault(), "%d%%", percent));
                    // Percent becomes the 0 to 1 scale the bar uses, so 57 turns into 0.57.
                    animateProgress((float) percent / 100f);
                } else {
                    switch (status) {
                        case CONNECTING:
                            cvFwText.setText(getString(R.string.FirmwareUpgrade_StatusConnecting));
                            break;
                        case STARTING:
                            cvFwText.setText(getString(R.string.FirmwareUpgrade_StatusStartingDFU));
                            break;
                        case ENABLING_DFU_MODE:
                            cvFwText.setText(getString(R.string.FirmwareUpgrade_StatusEnablingDFU));
                            break;
                        case FIRMWARE_VALIDATING:
                            cvFwText.setText(getString(R.string.FirmwareUpgrade_StatusValidating));
                            break;
                        case DISCONNECTING:
                            cvFwText.setText(getString(R.string.FirmwareUpgrade_StatusDisconnecting));
                            break;
                        case ERROR:
                            cvFwText.setText(getString(R.string.dfu_status_error));
                            break;
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpgradeFinishEvent event) {
        // A matching event passes on its success flag and connection status; events for other ids
        // are dropped as in the progress handler.
        if (event.getDalnora().getId() == this.dalnora.getId()) {
            finishUpgrade(event.isSuccess(), event.getConnectionStatus());
        }
    }

    /**
     * Public so the host can end the screen with a failure after a second abort confirmation.
     */
    public void finishUpgrade(final boolean success, final int connectionStatus) {
        Logger.debug(logTag, "UpgradeFragment.onUpgradeFinish(): success: " + success);

        // The dialog is built 300 ms later; the getActivity check below drops the work if the
        // fragment has been detached meanwhile.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }

                String alertTitle, alertMessage, alertMessageScore;
                UpgradeFragment.this.cvRemaining.setVisibility(View.GONE);
                UpgradeFragment.this.stopRotation();

                if (!success) {
                    UpgradeFragment.this.cvFwText.setText(getString(R.string.ActionSheet_FirmwareUpgrade_FailedTitle));
                    alertTitle = getString(R.string.ActionSheet_FailureTitle);
                    // Status 0 picks the generic failure text; any other value is mapped to a
                    // message resource by AuthErrors.
                    if (connectionStatus == 0) {
                        alertMessage = getString(R.string.ActionSheet_FirmwareUpgrade_FailedMessage);
                    } else {
                        alertMessage = getString(AuthErrors.getMessageResId(connectionStatus));
                    }

                    // Failure shows no score, so the message ends with the two newlines of the
                    // separator.
                    alertMessageScore = "";
                } else {
                    UpgradeFragment.this.cvFwText.setText(getString(R.string.ActionSheet_UpgradeSucceeded_Title));
                    alertTitle = getString(R.string.ActionSheet_SuccessTitle);
                    alertMessage = getString(R.string.Notification_UpgradeCompleted);

                    // Get the score from the game
                    // And print the result
                    TicTacToeFragment tictacToeFragment = (TicTacToeFragment) getChildFragmentManager()
                        .findFragmentById(R.id.ticTacTaoFragment);
                    // The score comes from the child TicTacToeFragment under
                    // R.id.ticTacTaoFragment; with 3 wins, 1 tie and 2 losses the format receives
                    // 3 and 6 plays.
                    int plays = tictacToeFragment.getWins() + tictacToeFragment.getTies() + tictacToeFragment.getLosses();

                    alertMessageScore = String.format(getString(R.string.ActionSheet_TicTacToe_ResultPlural),
                        tictacToeFragment.getWins(), plays);
                }

                CustomAlertDialogFragment dialogFragment =
                    CustomAlertDialogFragment.newInstance(alertTitle,
                        alertMessage+ "\n\n" +         // Message
                            alertMessageScore,         // Score
                        getString(R.string.ActionSheet_CloseButtonTitle),      // Only positive button
                        null
                    );

                // Back presses and outside touches do not dismiss it; its close button finishes
                // the activity.
                dialogFragment.setCancelable(false);
                dialogFragment.setResultListener(new CustomAlertDialogFragment.ResultListener() {
                    @Override
                    public void onPositiveResult(String tag, DialogInterface dialog) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onNegativeResult(String tag, DialogInterface dialog) {}
                });

                // commitAllowingStateLoss lets the delayed commit go ahead even after the activity
                // has saved its state, where a plain commit would throw; the dialog may then be
                // absent after a restore.
                getActivity().getSupportFragmentManager().beginTransaction()
                    .add(dialogFragment, "upgrade_finish_dialog")
                    .commitAllowingStateLoss();
            }
        }, 300);
    }

    @OnClick(R.id.btnCancel)
    public void onCancel(){
        // Ignored while detached; the host decides, through its confirmation dialog, whether to
        // cancel.
        if (listener != null) {
            listener.onCancelRequested(this);
        }
    }

    @Override
    public String getScreenName() {
        return "Upgrade";
    }
}
