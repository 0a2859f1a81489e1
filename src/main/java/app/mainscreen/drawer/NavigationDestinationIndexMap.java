/*
 * Switch lookup table for MainNavigationDestination: ITEMS, SETTINGS, MAP and SHOP get 1 to 4 in
 * that order, and any other ordinal reads 0, which sends the switch to its default branch.
 */
package app.mainscreen.drawer;

import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination;

// Maps MainNavigationDestination ordinals to switch case indexes.
public abstract class NavigationDestinationIndexMap {
    public static final int[] $SwitchMap$net$dalnora$app$ui$mainscreen$component$MainNavigationDestination;

    static {
        int[] mapping = new int[MainNavigationDestination.values().length];
        // The array length follows values(), so ordinals always index in range, and each
        // NoSuchFieldError catch leaves a missing constant at 0.
        try {
            mapping[MainNavigationDestination.ITEMS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MainNavigationDestination.SETTINGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MainNavigationDestination.MAP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MainNavigationDestination.SHOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$mainscreen$component$MainNavigationDestination = mapping;
    }
}
