/*
 * Shows a confirmation dialog for a pending device share and sends the user's accept or decline
 * back through the injected manager. newInstance puts only the share id into the arguments.
 * onCreateDialog uses that id to read the share from the manager's getShares(). It then fills the
 * message with the sender and device names and wires each button to respondToShare with true or
 * false.
 */
package net.dalnora.app.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.dalnora.app.R;

import net.dalnora.app.ui.base.BaseDialogFragment;
import net.dalnora.model.model.DeviceShare;
import net.dalnora.model.model.DalnoraManager;

public class AcceptShareDialogFragment extends BaseDialogFragment {

    @Inject
    DalnoraManager shareRepository;

    private DeviceShare share;

    @BindView(R.id.contentText)
    AppCompatTextView mContent;

    public static AcceptShareDialogFragment newInstance(DeviceShare share) {
        AcceptShareDialogFragment fragment = new AcceptShareDialogFragment();
        Bundle args = new Bundle();
        // Only the id is stored, as a long under "share_id", so the bundle holds a plain value and
        // onCreateDialog must look the share up again under the same key.
        args.putLong("share_id", share.getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The lookup relies on the injected manager already being set when the dialog is built,
        // and on the share with this id still being present in getShares().
        share = shareRepository.getShares().get(args.getLong("share_id"));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_sharing_alert, null);
        // Binding must happen before the setText call below, because it is what fills mContent
        // from the inflated layout.
        ButterKnife.bind(this, dialogView);
        builder.setView(dialogView);
        builder.setTitle(R.string.ActionSheet_SharingRequest_Title);
        mContent.setText(getString(R.string.ActionSheet_SharingRequest_Message_Format, share.getSender().getName(), share.getDevice().getName()));
        // Neither button calls dismiss, since AlertDialog buttons close the dialog on their own
        // after the handler runs.
        builder.setNegativeButton(R.string.ActionSheet_SharingRequest_DeclineButtonTitle, (dialog, which) -> onDeclineClicked(dialog, which));
        builder.setPositiveButton(R.string.ActionSheet_SharingRequest_AcceptButtonTitle, (dialog, which) -> onAcceptClicked(dialog, which));
        return builder.create();
    }

    private void onDeclineClicked(DialogInterface dialog, int which) {
        shareRepository.respondToShare(share, false);
    }

    private void onAcceptClicked(DialogInterface dialog, int which) {
        shareRepository.respondToShare(share, true);
    }

    @Override
    public String getAnalyticsName() {
        return "AcceptShare";
    }

}
