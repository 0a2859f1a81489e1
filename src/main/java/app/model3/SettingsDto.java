/*
 * Holds a named place: an id, an optional name, double latitude and longitude, a label and an
 * integer radius. All are checked against the presence bitmask, seen, before being set.
 */
package app.model3;

import jo.c1_2;

@fo.g_2
public final class SettingsDto {

    public final long id;

    public final String name;

    public final double latitude;

    public final double longitude;

    public final String label;

    public final int radius;


    public static final SettingsDtoCompanion Companion = new SettingsDtoCompanion();

    /** Creates a settings DTO; the name is optional. */
    public SettingsDto(int seen, long id, String name, double latitude, double longitude, String label, int radius) {

        // 0x3d is binary 111101. Bits 0 and 2 to 5 are required and bit 1, the name, is not, so
        // seen = 61 yields a null name.
        if (61 != (seen & 0x3d)) {
            c1_2.l(seen, 61, NetNamedLocationSerializer.INSTANCE.d());
            throw null;
        }
        this.id = id;
        if ((seen & 2) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        this.latitude = latitude;
        this.longitude = longitude;
        this.label = label;
        this.radius = radius;
    }
}
