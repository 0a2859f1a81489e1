package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout chipolo_issue_item. */
public final class ChipoloIssueItemBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView icon;

    public final android.widget.TextView title;

    public final android.widget.ImageView arrow;

    public ChipoloIssueItemBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView icon, android.widget.TextView title, android.widget.ImageView arrow) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.arrow = arrow;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipoloIssueItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChipoloIssueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chipolo_issue_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChipoloIssueItemBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.issue_icon;
            android.widget.ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.issue_title;
            android.widget.TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.issue_arrow;
            android.widget.ImageView arrow = rootView.findViewById(id);
            if (arrow == null) {
                break missingId;
            }
            return new ChipoloIssueItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, icon, title, arrow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
