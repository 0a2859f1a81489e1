/*
 * Looks up one child view of a detail list item, chosen by kind, and each invoke searches the
 * item's view tree again.
 */
package app.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.dalnora.app.R;

import net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem;

import app.ui.func.ThunkFunction;

public final class DetailListItemViewFinder implements ThunkFunction {
    public final int kind;
    public final DetailListItem item;

    public DetailListItemViewFinder(DetailListItem detailListItem, int kind) {
        this.kind = kind;
        this.item = detailListItem;
    }

    @Override
    public final Object invoke() {
        View view = this.item;
        // Kind 0 gives the icon, 1 the title, 2 the status text, and any other kind the divider as
        // a plain View. A missing id yields null, and a view of another class throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return (ImageView) view.findViewById(R.id.icon);
            case 1:
                return (TextView) view.findViewById(R.id.title);
            case 2:
                return (TextView) view.findViewById(R.id.status);
            default:
                return view.findViewById(R.id.divider);
        }
    }
}
