/*
 * Gson fills source from a JSON key of the same name, since no SerializedName renames it.
 */
package net.dalnora.app.fcm

data class RingDevice(val source: String)
