package app.items;

import app.model.TrackerColor;

import java.util.List;

/**
 * Mode 0 of ItemContentComposable casts its receiver to this type.
 */
public interface ItemSource extends EvroTraState {
   TrackerColor getLoader();

   List getItems();
}
