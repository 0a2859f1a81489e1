package app.menu;

import androidx.compose.ui.unit.LayoutDirection;

import app.units.IntRect;

/** Places a popup menu horizontally next to its anchor; returns the menu's x position. */
public interface HttpMethod {
    int calculatePosition(IntRect anchorBounds, long windowSize, int popupContentSize, LayoutDirection layoutDirection);
}
