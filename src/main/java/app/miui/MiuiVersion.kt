/*
 * Pairs an integer major version with the full version string.
 */
package app.miui

data class MiuiVersion(val major: Int, val fullVersion: String)
