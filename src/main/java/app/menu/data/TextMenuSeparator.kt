package app.menu.data

/** Splits the menu's actions into groups; it shows no item of its own. */
object TextMenuSeparator : TextMenuComponent("separator")
