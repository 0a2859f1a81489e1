package camera.features;

/** The kind of a camera feature that a session can be asked for. */
public enum FeatureType {
    /** The frame rate range of the stream. */
    FPS_RANGE,
    /** The output format of captured images. */
    IMAGE_FORMAT,
}
