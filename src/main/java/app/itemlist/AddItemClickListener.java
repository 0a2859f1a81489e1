/*
 * Click handler for an item-list fragment whose kind picks where the click leads. Kind 0 starts
 * the add-Dalnora screen, and any other kind opens the shop page. The fragment's context is read
 * at click time, not when the listener is built.
 */
package app.itemlist;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.mapping.ModelMapper;
import app.social.LinkOpener;
import app.social.ShopSource;
import app.social.TransitionType;

public final class AddItemClickListener implements View.OnClickListener {
    public final int kind;
    public final ItemListFragment fragment;

    public AddItemClickListener(ItemListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int k = kind;
        Fragment frag = fragment;
        switch (k) {
            case 0:
                // requireContext throws if the fragment is no longer attached; the three trailing
                // arguments to createAddDalnoraIntent are false, false and null.
                frag.startActivity(ModelMapper.createAddDalnoraIntent(frag.requireContext(), false, false, null));
                break;
            default:
                // The shop page is opened with the empty-list source and a slide-up transition.
                ShopSource source = ShopSource.LIST_NO_ITEMS;
                LinkOpener.openShopPage(frag.requireContext(), source, TransitionType.SLIDE_UP);
                break;
        }
    }
}
