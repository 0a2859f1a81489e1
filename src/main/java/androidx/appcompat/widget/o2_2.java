package androidx.appcompat.widget;

/**
 * Click callback of a popup menu: a() runs when an item of the menu is selected
 * (TaggedDispatcher2.onMenuItemSelected calls it; DalnoraCallbackAdapter opens the customize
 * screen from it).
 */
public interface o2_2 {
    void a();
}
