package net.dalnora.app.ui.util;

import net.dalnora.app.R;
import net.dalnora.app.ui.navigation.TagItem;
import net.dalnora.model.model.Dalnora;
import net.dalnora.model.model.Item;

import app.api.ApiEvent;
import app.compat2.AppHelpers;
import app.livedata.ComposeHelpers;

/**
 * The pictures and names of the user's items: a dalnora is drawn as the tag the user chose for it
 * (its tag index is the tag's code), in the variant that reads on its sticker colour; a phone as
 * the phone picture.
 */
public final class PictureResolver {

    private PictureResolver() {
    }

    /** The picture of the item. */
    public static int getPictureResource(Item item) {
        if (item.getItemType() == Item.ItemType.DALNORA) {
            Dalnora dalnora = (Dalnora) item;
            return AppHelpers.getTagIconRes(tagOf(dalnora), (int) dalnora.getStickerColor().getValue());
        }
        return R.drawable.common_full_open_on_phone;
    }

    /** The picture shown in place of the user's photo of the item: the item's picture. */
    public static int getPlaceholderResource(Item item) {
        return getPictureResource(item);
    }

    /** The dalnora's chosen tag with its picture and name. */
    public static TagItem getTagItem(Dalnora dalnora) {
        ApiEvent tag = tagOf(dalnora);
        return new TagItem(getPictureResource(dalnora), ComposeHelpers.getTagNameResId(tag));
    }

    /** The name a dalnora gets when the user gives it none: its tag's name. */
    public static int getDefaultNameResource(Dalnora dalnora) {
        return ComposeHelpers.getTagNameResId(tagOf(dalnora));
    }

    private static ApiEvent tagOf(Dalnora dalnora) {
        for (ApiEvent tag : ApiEvent.values()) {
            if (tag.getCode() == dalnora.getTagIndex()) {
                return tag;
            }
        }
        return ApiEvent.DALNORA;
    }
}
