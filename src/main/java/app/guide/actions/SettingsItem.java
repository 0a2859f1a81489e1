/*
 * Memberless DeviceSettingType subtype for singleton settings that have no permission list.
 */
package app.guide.actions;

public interface SettingsItem extends DeviceSettingType {
}
