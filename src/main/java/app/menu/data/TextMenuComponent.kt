package app.menu.data

/**
 * One entry of the text context menu: a [TextMenuAction], a [TextClassificationItem] or the
 * [TextMenuSeparator]. The key tells entries apart between rebuilds of the menu.
 */
abstract class TextMenuComponent(val key: Any)
