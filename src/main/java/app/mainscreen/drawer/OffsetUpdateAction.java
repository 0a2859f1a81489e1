/*
 * Thunk with two behaviours on the holder: kind 0 returns the content of the SheetBinding held in
 * its e field, and other kinds compute a bottom offset from the ClusterItemBinding's root view and
 * pass it to j.
 */
package app.mainscreen.drawer;

import android.view.View;

import androidx.recyclerview.widget.r1_2;

import app.binding.ClusterItemBinding;
import app.binding.SheetBinding;
import app.lazy.UnitValue;
import app.ui.func.ThunkFunction;

public final class OffsetUpdateAction implements ThunkFunction {

    public final int kind;
    public final r1_2 owner;

    public OffsetUpdateAction(r1_2 holder, int kind) {
        this.kind = kind;
        this.owner = holder;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return ((SheetBinding) this.owner.e).content;
            default:
                r1_2 holder = this.owner;
                View view = holder.e();
                ClusterItemBinding clusterItemBinding = (ClusterItemBinding) holder.d;
                // When the view from e() is visible (0), b is subtracted: bottom 900 with b 100
                // gives 800; otherwise 900 is passed unchanged.
                holder.j(view.getVisibility() == 0 ? clusterItemBinding.rootView.getBottom() - holder.b : clusterItemBinding.rootView.getBottom());
                return UnitValue.unit;
        }
    }
}
