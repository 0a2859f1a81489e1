/*
 * Common type for serializable card styles, each exposing one packed color int.
 */
package app.ui.cards;

import app.update.Serializable2;

@Serializable2
public interface CardStyle {
    public static final ExtraDalnoraFeaturesProductSerializer Companion = ExtraDalnoraFeaturesProductSerializer.INSTANCE;

    int color();
}
