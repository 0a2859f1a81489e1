package app.tracker.state

/** Which sound is sent to a chipolo; DeviceManager.sendSound sends its ringtone as [Ring]. */
enum class SoundType {
    Ring,
}
