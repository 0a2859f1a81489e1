package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout activity_battery_tutorial. */
public final class ActivityBatteryTutorialBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.TextView descriptionStepOne;

    public final android.widget.TextView descriptionStepThree;

    public final android.widget.TextView descriptionStepTwo;

    public final android.widget.ImageView imageStepOne;

    public final android.widget.ImageView imageStepThree;

    public final android.widget.ImageView imageStepTwo;

    public final android.widget.LinearLayout scrollableContent;

    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    @NonNull
    public final android.widget.Button nextButton;

    @NonNull
    public final android.widget.ImageButton closeButton;

    public ActivityBatteryTutorialBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView descriptionStepOne, android.widget.TextView descriptionStepThree, android.widget.TextView descriptionStepTwo, android.widget.ImageView imageStepOne, android.widget.ImageView imageStepThree, android.widget.ImageView imageStepTwo, android.widget.LinearLayout scrollableContent, net.dalnora.app.ui.common.DalnoraToolbar toolbar) {
        this.rootView = rootView;
        this.descriptionStepOne = descriptionStepOne;
        this.descriptionStepThree = descriptionStepThree;
        this.descriptionStepTwo = descriptionStepTwo;
        this.imageStepOne = imageStepOne;
        this.imageStepThree = imageStepThree;
        this.imageStepTwo = imageStepTwo;
        this.scrollableContent = scrollableContent;
        this.toolbar = toolbar;
        this.nextButton = rootView.findViewById(R.id.nextButton);
        this.closeButton = rootView.findViewById(R.id.closeButton);
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBatteryTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBatteryTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_battery_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBatteryTutorialBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.descriptionStepOne;
            android.widget.TextView descriptionStepOne = rootView.findViewById(id);
            if (descriptionStepOne == null) {
                break missingId;
            }
            id = R.id.descriptionStepThree;
            android.widget.TextView descriptionStepThree = rootView.findViewById(id);
            if (descriptionStepThree == null) {
                break missingId;
            }
            id = R.id.descriptionStepTwo;
            android.widget.TextView descriptionStepTwo = rootView.findViewById(id);
            if (descriptionStepTwo == null) {
                break missingId;
            }
            id = R.id.imageStepOne;
            android.widget.ImageView imageStepOne = rootView.findViewById(id);
            if (imageStepOne == null) {
                break missingId;
            }
            id = R.id.imageStepThree;
            android.widget.ImageView imageStepThree = rootView.findViewById(id);
            if (imageStepThree == null) {
                break missingId;
            }
            id = R.id.imageStepTwo;
            android.widget.ImageView imageStepTwo = rootView.findViewById(id);
            if (imageStepTwo == null) {
                break missingId;
            }
            id = R.id.scrollableContent;
            android.widget.LinearLayout scrollableContent = rootView.findViewById(id);
            if (scrollableContent == null) {
                break missingId;
            }
            id = R.id.toolbar;
            net.dalnora.app.ui.common.DalnoraToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            return new ActivityBatteryTutorialBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, descriptionStepOne, descriptionStepThree, descriptionStepTwo, imageStepOne, imageStepThree, imageStepTwo, scrollableContent, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
