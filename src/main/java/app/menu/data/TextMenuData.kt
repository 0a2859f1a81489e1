package app.menu.data

/** The entries of a text context menu, in the order they are shown. */
class TextMenuData(val items: List<TextMenuComponent>)
