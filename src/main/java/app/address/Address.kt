/*
 * Holds an address as a required first line and an optional second line.
 */
package app.address

data class Address(
    val lineOne: String,
    val lineTwo: String?,
)
