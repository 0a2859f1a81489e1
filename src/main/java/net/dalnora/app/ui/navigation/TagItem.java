package net.dalnora.app.ui.navigation;

/** A tag a dalnora can be shown as: its picture and its name, both resource ids. */
public final class TagItem {

    private final int pictureResource;
    private final int name;

    public TagItem(int pictureResource, int name) {
        this.pictureResource = pictureResource;
        this.name = name;
    }

    public int getPictureResource() {
        return pictureResource;
    }

    /** The string resource of the tag's name. */
    public int getName() {
        return name;
    }
}
