package app.jobs;

import androidx.recyclerview.widget.b2_2;
import androidx.recyclerview.widget.p_2;

public final class AlwaysReusableItemAnimator extends p_2 {
    @Override
    public final boolean k(b2_2 viewHolder) {
        return true;
    }
}
