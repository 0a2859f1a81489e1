package app.serial

/**
 * What a permission is asked for (location, notifications, unrestricted battery); the type is
 * SerializableMarker, whose companion holds PermissionContextSerializer.
 */
typealias PermissionContext = SerializableMarker
