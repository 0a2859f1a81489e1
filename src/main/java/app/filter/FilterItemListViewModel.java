/*
 * Builds, once at construction, a fixed list of thirty filter items, each paired with a flag
 * saying whether it has anything to show. Expandable items read the repository's scan results, and
 * the shares item reads its share list. Every other item is flagged as available. The list keeps
 * the items' order and is not rebuilt if the repository changes later.
 */
package app.filter;

import androidx.lifecycle.i1_2;

import app.ralbemex.DalnoraScanListener;

import app.collections.ArrayUtils;

import app.collections.IterableUtils;

import app.core.ItemRepositories;

import app.share2.ShareListPublisher;

import java.util.ArrayList;

public final class FilterItemListViewModel extends i1_2 {

    public final ItemRepositories repository;

    public final ArrayList entries;

    public FilterItemListViewModel(ItemRepositories repository) {
        this.repository = repository;
        Iterable items = ArrayUtils.listOf(new FilterItem[]{
                FirstFilterItem.INSTANCE, SecondFilterItem.INSTANCE, ThirdFilterItem.INSTANCE, FourthFilterItem.INSTANCE,
                FifthFilterItem.INSTANCE, SixthFilterItem.INSTANCE, SeventhFilterItem.INSTANCE, EighthFilterItem.INSTANCE,
                NinthFilterItem.INSTANCE, TenthFilterItem.INSTANCE, EleventhFilterItem.INSTANCE, TwelfthFilterItem.INSTANCE,
                ThirteenthFilterItem.INSTANCE, FourteenthFilterItem.INSTANCE, FifteenthFilterItem.INSTANCE, SixteenthFilterItem.INSTANCE,
                SeventeenthFilterItem.INSTANCE, EighteenthFilterItem.INSTANCE, NineteenthFilterItem.INSTANCE, TwentiethFilterItem.INSTANCE,
                SharesFilterItem.INSTANCE, TwentySecondFilterItem.INSTANCE, FoundByCommunity.INSTANCE, TwentyFourthFilterItem.INSTANCE,
                TwentyFifthFilterItem.INSTANCE, TwentySixthFilterItem.INSTANCE, TwentySeventhFilterItem.INSTANCE, TwentyEighthFilterItem.INSTANCE,
                TwentyNinthFilterItem.INSTANCE, ThirtiethFilterItem.INSTANCE
        });
        ArrayList arrayList = new ArrayList(IterableUtils.collectionSizeOrDefault(items, 10));
        for (FilterItem filterItem : (Iterable<FilterItem>) items) {
            boolean hasItems = true;
            // ExpandableItem is checked first, so an item implementing it uses the scan results
            // even if it is also a shares item.
            if (filterItem instanceof ExpandableItem) {
                // XOR with true negates isEmpty, so an empty scan list gives false and a non-empty
                // one gives true.
                hasItems = ((DalnoraScanListener) repository.secondary).buildScanResults().isEmpty() ^ true;
            } else if (filterItem instanceof SharesFilterItem) {
                hasItems = ((ShareListPublisher) repository.primary).collectShares().isEmpty() ^ true;
            }
            arrayList.add(new DeveloperNotificationWithStatus(filterItem, hasItems));
        }
        this.entries = arrayList;
    }
}
