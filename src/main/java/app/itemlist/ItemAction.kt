package app.itemlist

/**
 * What the user did in the item list: opened an item ([OpenItemDetail]) or dragged the items into
 * a new order ([ReorderItems]).
 */
interface ItemAction
