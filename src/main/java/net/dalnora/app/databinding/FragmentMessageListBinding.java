package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;
import net.dalnora.app.ui.customviews.FullScreenLoaderView;

/** View binding for layout fragment_message_list. */
public final class FragmentMessageListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView emptyMessage;

    @NonNull
    public final FullScreenLoaderView fullScreenLoader;

    @NonNull
    public final RecyclerView messages;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentMessageListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyMessage,
            @NonNull FullScreenLoaderView fullScreenLoader, @NonNull RecyclerView messages) {
        this.rootView = rootView;
        this.emptyMessage = emptyMessage;
        this.fullScreenLoader = fullScreenLoader;
        this.messages = messages;
        this.progress = rootView.findViewById(R.id.progress);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessageListBinding bind(@NonNull View rootView) {
        return new FragmentMessageListBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.emptyMessage),
                rootView.findViewById(R.id.fullScreenLoader), rootView.findViewById(R.id.messages));
    }
}
