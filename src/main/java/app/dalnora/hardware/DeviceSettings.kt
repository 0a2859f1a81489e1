package app.dalnora.hardware

/**
 * Settings of a chipolo or device. [changed] marks settings changed since the last model reload;
 * DeviceManager.reloadModel reports each changed item once and clears the flag.
 */
class DeviceSettings {
    @JvmField
    var changed: Boolean = false
}
