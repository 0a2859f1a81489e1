/*
 * A reusable alert dialog whose title, message and button labels come from fragment arguments,
 * with each answer reported to up to three receivers. The factories write the strings into the
 * bundle, onCreate copies them into fields, and onCreateDialog adds only the parts whose strings
 * are non-null. Positive clicks, negative clicks and cancellation go through notifyPositive or
 * notifyNegative. Those notify a target fragment, an attached context implementing ButtonListener,
 * and a ResultListener set by the caller. ResultListener and MessageClickListener are held only in
 * fields, not in the arguments, so a recreated fragment starts without them.
 */
package net.dalnora.app.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.dalnora.app.R;

public class CustomAlertDialogFragment extends AppCompatDialogFragment {
    /**
     * Set only in onAttach when the host context implements ButtonListener, and cleared again in
     * onDetach.
     */
    private ButtonListener buttonListener;
    private ResultListener resultListener;
    private MessageClickListener messageClickListener;

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;

    /**
     * A zero resource id leaves that key out of the bundle, so onCreate reads null and the part is
     * omitted; for example negativeText 0 yields a dialog with only a positive button.
     */
    public static CustomAlertDialogFragment newInstanceFromResources(Context context, int title, int message, int positiveText, int negativeText) {
        CustomAlertDialogFragment fragment = new CustomAlertDialogFragment();
        Bundle args = new Bundle();
        if (title != 0)
            args.putString("TITLE", context.getString(title));
        if (message != 0)
            args.putString("MESSAGE", context.getString(message));
        if (positiveText != 0)
            args.putString("POSITIVE_BUTTON", context.getString(positiveText));
        if (negativeText != 0)
            args.putString("NEGATIVE_BUTTON", context.getString(negativeText));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null strings are stored as they are and have the same effect as an omitted key in the
     * resource-based factory.
     */
    public static CustomAlertDialogFragment newInstance(String title, String message, String positiveText, String negativeText) {
        CustomAlertDialogFragment fragment = new CustomAlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("MESSAGE", message);
        args.putString("POSITIVE_BUTTON", positiveText);
        args.putString("NEGATIVE_BUTTON", negativeText);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.custom_alert_content)
    AppCompatTextView mContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set, which both factories do; a fragment built with the plain
        // constructor would fail here.
        title = getArguments().getString("TITLE");
        message = getArguments().getString("MESSAGE");
        positiveText = getArguments().getString("POSITIVE_BUTTON");
        negativeText = getArguments().getString("NEGATIVE_BUTTON");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_custom_alert, null);
        ButterKnife.bind(this, dialogView);
        builder.setView(dialogView);
        if (title != null)
            builder.setTitle(title);
        if (message != null) {
            mContent.setText(message);
            // Linkify turns recognised links in the message into spans, and the movement method is
            // what makes those spans respond to taps.
            Linkify.addLinks(mContent, Linkify.ALL);
            mContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (positiveText != null)
            builder.setPositiveButton(positiveText, (dialog, which) -> onPositiveClicked(dialog, which));
        if (negativeText != null)
            builder.setNegativeButton(negativeText, (dialog, which) -> onNegativeClicked(dialog, which));
        // The message click handler is attached only if a listener was set before the dialog was
        // built; setting one afterwards does not reach the shown dialog.
        if (messageClickListener != null && mContent != null)
            mContent.setOnClickListener(view -> onMessageClicked(view));
        return builder.create();
    }

    /**
     * Only the positive path dismisses after notifying, while the negative path only notifies.
     */
    private void onPositiveClicked(DialogInterface dialog, int which) {
        notifyPositive(dialog);
        dismiss();
    }

    private void onNegativeClicked(DialogInterface dialog, int which) {
        notifyNegative(dialog);
    }

    private void onMessageClicked(View v) {
        if (messageClickListener != null)
            messageClickListener.onMessageClick();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ButtonListener)
            buttonListener = (ButtonListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        buttonListener = null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling by back press or outside tap reports the same negative result as the negative
        // button, so receivers cannot tell the two apart.
        notifyNegative(dialog);
    }

    private void notifyPositive(DialogInterface dialog) {
        // Receivers are told in a fixed order: target fragment, then ButtonListener, then
        // ResultListener, each only when present. The target fragment gets RESULT_OK with its
        // request code and the host activity's intent as data.
        if (getTargetFragment() != null)
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, getActivity().getIntent());
        if (buttonListener != null)
            buttonListener.onPositiveTag(getTag());
        if (resultListener != null)
            resultListener.onPositiveResult(getTag(), dialog);
    }

    private void notifyNegative(DialogInterface dialog) {
        // Mirrors the positive path with RESULT_CANCELED, so a target fragment sees the same
        // request code for both outcomes.
        if (getTargetFragment() != null)
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, getActivity().getIntent());
        if (buttonListener != null)
            buttonListener.onNegativeTag(getTag());
        if (resultListener != null)
            resultListener.onNegativeResult(getTag(), dialog);
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface ResultListener {
        void onPositiveResult(String tag, DialogInterface dialog);
        void onNegativeResult(String tag, DialogInterface dialog);
    }

    /**
     * Receives only the fragment tag, so one host can tell several dialogs apart by the tag they
     * were shown with.
     */
    public interface ButtonListener {
        void onPositiveTag(String tag);
        void onNegativeTag(String tag);
    }

    public interface MessageClickListener {
        void onMessageClick();
    }

    public void setMessageClickListener(MessageClickListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }

}
