/*
 * Holds an optional label paired with an optional e_2 action; either may be null.
 */
package app.accessibility

import app.lazy.e_2

data class AccessibilityAction(
	val label: String?,
	val action: e_2?
)
