/*
 * Click handler that opens the add-location screen from SavedLocationListActivity and waits for
 * its result; kind 0 and every other kind take the same path.
 */
package app.savedlocations.list;

import android.view.View;

import net.dalnora.app.ui.savedlocations.SavedLocationListActivity;
import net.dalnora.app.ui.savedlocations.addedit.AddOrEditIntents;

public final class OpenAddEditClickListener implements View.OnClickListener {
    public final int kind;
    public final SavedLocationListActivity activity;

    public OpenAddEditClickListener(SavedLocationListActivity savedLocationListActivity, int i) {
        this.kind = i;
        this.activity = savedLocationListActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Request code 1 lets the activity's onActivityResult recognize what the add
                // screen sends back.
                this.activity.startActivityForResult(AddOrEditIntents.INSTANCE.addLocationIntent(this.activity), 1);
                break;
            default:
                this.activity.startActivityForResult(AddOrEditIntents.INSTANCE.addLocationIntent(this.activity), 1);
                break;
        }
    }
}
