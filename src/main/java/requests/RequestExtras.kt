package requests

/**
 * Extra values carried by a network request. Two extras are equal when their [data] maps are, and
 * they hash the same way.
 */
data class RequestExtras(val data: Map<Any, Any?>)
