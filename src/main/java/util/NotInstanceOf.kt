/*
 * Predicate that is true for any element that is not an Item.
 */
package util

object NotInstanceOf : (Element) -> Boolean {
    override fun invoke(element: Element): Boolean = element !is Item
}
