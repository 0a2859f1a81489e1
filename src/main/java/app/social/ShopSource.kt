package app.social

/**
 * Where the shop was opened from; LinkOpener sends it as the shop link's campaign
 * (ADD_PICKER gives "add_picker", and so on).
 */
enum class ShopSource {
    ADD_PICKER,
    FMN_UNSUPPORTED_DALNORA,
    LIST,
    LIST_NO_ITEMS,
    SETTINGS,
    PARTY_STARTED,
    MAIN_BOTTOM_SHOP,
}
