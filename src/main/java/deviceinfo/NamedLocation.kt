/*
 * Gives a plain string name the AuthCallback type, compared by value.
 */
package deviceinfo

data class NamedLocation(val name: String) : AuthCallback
