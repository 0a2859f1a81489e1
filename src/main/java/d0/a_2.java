package d0;

import camera.features.FeatureType;

/** A camera feature that a session can be configured with; {@link #a()} tells which kind it is. */
public abstract class a_2 {
    /** The kind of this feature. */
    public abstract FeatureType a();
}
