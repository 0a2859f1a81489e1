package net.dalnora.app.ui.main.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.dalnora.app.R;
import net.dalnora.app.ui.main.base.ItemCardView;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.Item;

/**
 * The cards of the map's items under the map, one page each, in the model's order. The pager is
 * shown while an item is selected; turning to a card selects its item, tapping it opens it.
 */
public class ItemsPagerAdapter extends PagerAdapter {

    /** What the user does with the cards. */
    public interface ItemClickListener {
        /** The card of this item was turned to. */
        void onItemSelected(Item item);

        /** The card of this item was tapped. */
        void onMapRadiusItemClick(Item item);
    }

    private final Context context;
    private final ViewPager viewPager;
    private final DalnoraManager itemManager;
    private final ItemClickListener listener;
    private final List<Item> items = new ArrayList<>();
    private final List<ItemCardView> cards = new ArrayList<>();

    public ItemsPagerAdapter(Context context, ViewPager viewPager, DalnoraManager itemManager, ItemClickListener listener) {
        this.context = context;
        this.viewPager = viewPager;
        this.itemManager = itemManager;
        this.listener = listener;
        for (Item item : itemManager.getItemRepository()) {
            items.add(item);
        }
        viewPager.setVisibility(View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < items.size()) {
                    ItemsPagerAdapter.this.listener.onItemSelected(items.get(position));
                }
            }
        });
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Item item = items.get(position);
        ItemCardView card = (ItemCardView) LayoutInflater.from(context).inflate(R.layout.view_item_card, container, false);
        card.setTag(item.getId());
        card.bindItem(itemManager, item);
        card.setOnClickListener(v -> listener.onMapRadiusItemClick(item));
        container.addView(card);
        cards.add(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        cards.remove(object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** Shows the pager on this item's card; an item the pager does not hold changes nothing. */
    public void selectItem(Item item) {
        int position = item == null ? -1 : items.indexOf(item);
        if (position < 0) {
            return;
        }
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(position, true);
    }

    /** Hides the pager: no item is selected. */
    public void deselect() {
        viewPager.setVisibility(View.GONE);
    }

    /** Binds the card of the item with this id again (its connection state changed). */
    public void refreshState(long itemId) {
        for (ItemCardView card : cards) {
            Object tag = card.getTag();
            if (tag instanceof Long && (Long) tag == itemId) {
                for (Item item : items) {
                    if (item.getId() == itemId) {
                        card.bindItem(itemManager, item);
                    }
                }
            }
        }
    }

    /** Binds this item's card again (one of its attributes changed). */
    public void refreshItem(Item item) {
        int position = items.indexOf(item);
        if (position < 0) {
            return;
        }
        refreshState(item.getId());
    }
}
