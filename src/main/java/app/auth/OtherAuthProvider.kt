/*
 * An AuthProviderType known only by name, printed as Other(name=...).
 */
package app.auth

data class OtherAuthProvider(
    val name: String,
): AuthProviderType {
    override fun toString(): String = "Other(name=$name)"
}
