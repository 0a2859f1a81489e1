/*
 * Interface marked with fo.g_2 whose Companion is PermissionContextSerializer.INSTANCE.
 */
package app.serial;

@fo.g_2
public interface SerializableMarker
{
    PermissionContextSerializer Companion = PermissionContextSerializer.INSTANCE;
}
