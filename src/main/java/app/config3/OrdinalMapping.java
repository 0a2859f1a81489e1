/*
 * Builds, once at class load, a static int table whose size comes from FormatUtil.ordinalsOf(4)
 * and whose first four slots map 0 to 1, 1 to 2, 2 to 3 and 3 to 4.
 */
package app.config3;

import camera.FormatUtil;

public abstract class OrdinalMapping {
    public static final int[] ordinalMap;

    static {
        ordinalMap = new int[FormatUtil.ordinalsOf(4).length];
        // The local copy shadows the static field and points at the same array, so the stores
        // below fill the published table.
        int[] ordinalMap=OrdinalMapping.ordinalMap;

        try {ordinalMap[0]=1;}
        catch(NoSuchFieldError ex) {
        }

        try {ordinalMap[1]=2;}
        catch(NoSuchFieldError ex) {
        }

        try {ordinalMap[2]=3;}
        catch(NoSuchFieldError ex) {
        }

        try {ordinalMap[3]=4;}
        catch(NoSuchFieldError ex) {
        }

    }
}
