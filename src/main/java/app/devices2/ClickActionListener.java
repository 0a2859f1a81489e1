/*
 * One click listener class shared by several list rows and a settings screen, where kind picks how
 * owner and payload are cast and what the click emits. Most kinds hand the payload, or an event
 * wrapping it, to the owning view holder's click callback. Kind 3 instead starts the privacy
 * settings activity from a base activity, using the fragment's context. Kinds 2, 4 and any
 * unlisted value fall into the default branch, which expects an appearance theme holder.
 */
package app.devices2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.api.ApiEvent;

import appearance2.AppearanceThemeViewHolder;

import app.dalnora.info.DalnoraInfo;

import deviceinfo.DalnoraInfoWithIcon;

import app.events2.MainSettingsFragment;

import app.itemlist.LoadingViewHolder;

import app.itemlist.OpenItemDetail;

import places.PlaceItemSelected;

import places.PlaceViewHolder;

import app.savedlocations.list.OpenSavedLocation;

import app.savedlocations.list.SavedLocationViewHolder;

import app.device3.UiTheme;

import app.transition.BaseActivity;

import app.ui.func.UnaryFunction;

import app.widget.chooser.ChooserViewHolder;

import domain.place.Place2;

import net.dalnora.app.ui.settings.privacy.PrivacySettingsActivity;

import savedlocation.SavedLocation;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * owner and payload must match the types the chosen kind casts to. A mismatch throws
     * ClassCastException only when the view is clicked, not here.
     */
    public ClickActionListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.kind) {
            case 0: {
                DeveloperNotificationViewHolder holder = (DeveloperNotificationViewHolder) owner;
                ApiEvent event = (ApiEvent) payload;
                holder.getOnItemClick().invoke(event);
                return;
            }
            case 1: {
                LoadingViewHolder holder = (LoadingViewHolder) owner;
                DalnoraInfo info = (DalnoraInfo) payload;
                // Wraps the info in OpenItemDetail rather than passing it bare.
                holder.getOnItemClick().invoke(new OpenItemDetail(info));
                return;
            }
            case 3: {
                BaseActivity activity = (BaseActivity) owner;
                Fragment fragment = (MainSettingsFragment) payload;
                Context context = fragment.requireContext();
                // requireContext throws if the fragment is not attached at click time.
                activity.startActivityWithTransition(1, new Intent(context, PrivacySettingsActivity.class));
                return;
            }
            case 5: {
                SavedLocationViewHolder holder = (SavedLocationViewHolder) owner;
                SavedLocation location = (SavedLocation) payload;
                ((UnaryFunction) holder.getCallback()).invoke(new OpenSavedLocation(location.getId()));
                return;
            }
            case 6: {
                PlaceViewHolder holder = (PlaceViewHolder) owner;
                Place2 place = (Place2) payload;
                holder.getCallback().invoke(new PlaceItemSelected(place));
                return;
            }
            case 7: {
                ChooserViewHolder holder = (ChooserViewHolder) owner;
                DalnoraInfoWithIcon item = (DalnoraInfoWithIcon) payload;
                holder.getOnItemClick().invoke(item);
                return;
            }
            default: {
                AppearanceThemeViewHolder holder = (AppearanceThemeViewHolder) owner;
                UiTheme option = (UiTheme) payload;
                holder.getOnItemClick().invoke(option);
                return;
            }
        }
    }
}
