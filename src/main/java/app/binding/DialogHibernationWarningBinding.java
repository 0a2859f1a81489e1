package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout dialog_hibernation_warning. */
public final class DialogHibernationWarningBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieAnimation;

    @NonNull
    public final android.widget.TextView hint;

    @NonNull
    public final android.widget.Button action;

    @NonNull
    public final android.widget.TextView dismiss;

    public DialogHibernationWarningBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.airbnb.lottie.LottieAnimationView lottieAnimation, @NonNull android.widget.TextView hint, @NonNull android.widget.Button action, @NonNull android.widget.TextView dismiss) {
        this.rootView = rootView;
        this.lottieAnimation = lottieAnimation;
        this.hint = hint;
        this.action = action;
        this.dismiss = dismiss;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHibernationWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHibernationWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_hibernation_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHibernationWarningBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.lottie_animation;
        com.airbnb.lottie.LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
        if (lottieAnimation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.hint;
        android.widget.TextView hint = ViewBindings.findChildViewById(rootView, id);
        if (hint == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.action;
        android.widget.Button action = ViewBindings.findChildViewById(rootView, id);
        if (action == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.dismiss;
        android.widget.TextView dismiss = ViewBindings.findChildViewById(rootView, id);
        if (dismiss == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new DialogHibernationWarningBinding((android.widget.LinearLayout) rootView, lottieAnimation, hint, action, dismiss);
    }
}
