/*
 * Describes a frame-rate camera feature fixed at 60 to 60 fps. It reports its type through a() and
 * prints as FpsRangeFeature(minFps=60, maxFps=60).
 */
package camera.features;

import android.util.Range;

import format.Formatting;

public final class FpsRangeFeature
extends d0.a_2 {
    public static final Range DEFAULT_RANGE;
    public final int maxFps = 60;
    public final int minFps = 60;
    public final FeatureType type = FeatureType.FPS_RANGE;

    static {
        // DEFAULT_RANGE is a fixed 30 to 30 range with both ends sharing one boxed Integer, and it
        // does not depend on the 60 fps fields.
        Integer n = 30;
        DEFAULT_RANGE = new Range(n, n);
    }

    @Override
    public final FeatureType a() {
        return this.type;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("FpsRangeFeature(minFps=");
        stringBuilder.append(this.minFps);
        stringBuilder.append(", maxFps=");
        return Formatting.appendAndBuild(stringBuilder, this.maxFps, ')');
    }
}
