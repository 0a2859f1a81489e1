package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout fragment_ringtone_transfer. */
public final class FragmentRingtoneTransferBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainContainer;

    @NonNull
    public final TwoButtonBinding ringtoneCompletedContainer;

    @NonNull
    public final ClusterItemBinding ringtoneTransferringContainer;

    @NonNull
    public final android.widget.TextView screenDescription;

    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    public FragmentRingtoneTransferBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout mainContainer, @NonNull TwoButtonBinding ringtoneCompletedContainer, @NonNull ClusterItemBinding ringtoneTransferringContainer, @NonNull android.widget.TextView screenDescription, @NonNull net.dalnora.app.ui.common.DalnoraToolbar toolbar) {
        this.rootView = rootView;
        this.mainContainer = mainContainer;
        this.ringtoneCompletedContainer = ringtoneCompletedContainer;
        this.ringtoneTransferringContainer = ringtoneTransferringContainer;
        this.screenDescription = screenDescription;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRingtoneTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRingtoneTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ringtone_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRingtoneTransferBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.mainContainer;
        androidx.constraintlayout.widget.ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
        if (mainContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ringtoneCompletedContainer;
        android.view.View completedView = ViewBindings.findChildViewById(rootView, id);
        if (completedView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.startRinging;
        android.widget.Button startRinging = ViewBindings.findChildViewById(completedView, id);
        if (startRinging == null) {
            throw new NullPointerException("Missing required view with ID: " + completedView.getResources().getResourceName(id));
        }
        id = R.id.stopRinging;
        android.widget.Button stopRinging = ViewBindings.findChildViewById(completedView, id);
        if (stopRinging == null) {
            throw new NullPointerException("Missing required view with ID: " + completedView.getResources().getResourceName(id));
        }
        TwoButtonBinding ringtoneCompletedContainer = new TwoButtonBinding((androidx.constraintlayout.widget.ConstraintLayout) completedView, startRinging, stopRinging, 1);
        id = R.id.ringtoneTransferringContainer;
        android.view.View transferringView = ViewBindings.findChildViewById(rootView, id);
        if (transferringView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.progressBar;
        android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(transferringView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + transferringView.getResources().getResourceName(id));
        }
        id = R.id.uploadProgressText;
        android.widget.TextView uploadProgressText = ViewBindings.findChildViewById(transferringView, id);
        if (uploadProgressText == null) {
            throw new NullPointerException("Missing required view with ID: " + transferringView.getResources().getResourceName(id));
        }
        ClusterItemBinding ringtoneTransferringContainer = new ClusterItemBinding((androidx.constraintlayout.widget.ConstraintLayout) transferringView, progressBar, uploadProgressText, 4);
        id = R.id.screenDescription;
        android.widget.TextView screenDescription = ViewBindings.findChildViewById(rootView, id);
        if (screenDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        net.dalnora.app.ui.common.DalnoraToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FragmentRingtoneTransferBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, mainContainer, ringtoneCompletedContainer, ringtoneTransferringContainer, screenDescription, toolbar);
    }
}
