package app.dimens

/** Sizes of the item icons, in dp: [ITEM] is the icon of an item list row. */
enum class IconSize(val size: Float) {
    ITEM(40f),
}
