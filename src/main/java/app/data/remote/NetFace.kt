package app.data.remote

import kotlinx.serialization.KSerializer

/**
 * A tracker face from the user state: its id, the default user options and name, and the
 * settings that turn off renaming, sound, setup, the custom logo and ringtone, and selfies.
 * NetFaceSerializer reads and writes it under the snake_case keys.
 */
class NetFace(
    val id: Long,
    val defaultUserOptions: Int,
    val defaultName: String,
    val renameDisable: Int,
    val soundDisable: Int,
    val skipSetup: Int,
    val customLogo: Int,
    val customRingtone: Int,
    val selfieDisable: Int,
) {
    companion object {
        /** The serializer that sync uses for the "faces" list. */
        fun serializer(): KSerializer<NetFace> = NetFaceSerializer
    }
}
