package app.menu;

import app.units.IntRect;

/** Places a popup menu vertically next to its anchor; returns the menu's y position. */
public interface MenuPositionProvider {
    int calculatePosition(IntRect anchorBounds, long windowSize, int popupContentSize);
}
