/*
 * Fills an Android menu from menu data fetched through a supplier. It clears the menu, then walks
 * the data's items in order, adding plain actions and text-classification entries. Separators
 * start a new group, and a single running counter supplies both the item IDs and their order
 * across all groups.
 */
package app.ui.menu

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.textclassifier.TextClassification
import app.menu.data.TextClassificationItem
import app.menu.data.TextMenuAction
import app.menu.data.TextMenuData
import app.menu.data.TextMenuSeparator

class ContextMenuPopulator(
    val host: EvroTraSettingsViewModel,
    val dataSupplier: ContextMenuSupplier,
    val positionerSupplier: ContextMenuSupplier,
    val anchorView: View,
) {
    fun populateMenu(
        menu: Menu,
    ): Boolean {
        // If the supplier yields null, this returns false and leaves the menu untouched. A
        // non-null value of another type makes the cast throw.
        val data = dataSupplier.invoke() as TextMenuData? ?: return false

        // Clearing first keeps repeated calls from stacking duplicate items.
        menu.clear()
        val menuItems = data.items
        // Each separator increments groupID, but itemID keeps counting across groups. For example,
        // action, separator, action gives group 1 with ID 1, then group 2 with ID 2.
        var groupID = 1
        var itemID = 1

        for (component in menuItems) {
            when (component) {
                is TextMenuAction -> {
                    val id = itemID++
                    val item = menu.add(groupID, id, id, component.label)
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    item.setOnMenuItemClickListener(MenuItemClickListener(0, component, this))
                }

                is TextClassificationItem -> {
                    val id = itemID++
                    val context = anchorView.context
                    val item: MenuItem
                    val classification: TextClassification = component.classification
                    val actionIndex = component.actionIndex

                    // A negative index adds the whole classification as one always-visible item in
                    // the textAssist group. It uses the classification's label and icon, and a
                    // listener built from the context.
                    if (actionIndex < 0) {
                        item =
                            menu.add(
                                android.R.id.textAssist,
                                android.R.id.textAssist,
                                id,
                                classification.label,
                            )

                        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        item.setIcon(classification.icon)
                        item.setOnMenuItemClickListener(MenuItemClickListener(1, context, classification))
                    } else {
                        // Index 0 gets the textAssist item ID, always shows, and always gets an
                        // icon. Other indices get item ID 0, stay in the overflow, and show an
                        // icon only when shouldShowIcon allows it. An index past the end of
                        // actions throws.
                        val isPrimary = actionIndex == 0
                        val action = classification.actions[actionIndex]

                        item =
                            menu.add(
                                android.R.id.textAssist,
                                if (isPrimary) android.R.id.textAssist else 0,
                                id,
                                action.title,
                            )

                        item.setShowAsAction(
                            if (isPrimary) {
                                MenuItem.SHOW_AS_ACTION_ALWAYS
                            } else {
                                MenuItem.SHOW_AS_ACTION_NEVER
                            },
                        )

                        if (isPrimary || action.shouldShowIcon()) {
                            item.setIcon(action.icon.loadDrawable(context))
                        }

                        item.setOnMenuItemClickListener(ReadCharacteristicContinuation(action))
                    }
                }

                is TextMenuSeparator -> groupID++
            }
        }

        return true
    }
}
