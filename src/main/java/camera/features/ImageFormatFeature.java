/*
 * Describes an image-capture output format feature whose format is fixed at 1. It reports its type
 * through a() and names the format in toString.
 */
package camera.features;

import builders.BuilderUtil;

public final class ImageFormatFeature
extends d0.a_2 {
    public final int format = 1;
    public final FeatureType type = FeatureType.IMAGE_FORMAT;

    @Override
    public final FeatureType a() {
        return this.type;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ImageFormatFeature(imageCaptureOutputFormat=");
        int n = this.format;
        // 0 prints JPEG, 1 prints JPEG_R and any other n prints UNDEFINED(n), so the fixed 1 gives
        // ImageFormatFeature(imageCaptureOutputFormat=JPEG_R).
        String name = n != 0 ? (n != 1 ? "UNDEFINED(" + n + ")" : "JPEG_R") : "JPEG";
        return BuilderUtil.appendAndBuild(stringBuilder, name, ')');
    }
}
