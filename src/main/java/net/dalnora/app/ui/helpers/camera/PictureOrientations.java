package net.dalnora.app.ui.helpers.camera;

/**
 * How a taken picture is meant to be viewed, as read from its metadata.
 */
public final class PictureOrientations {

    private PictureOrientations() {
    }

    public enum Orientation {
        PORTRAIT,
        LANDSCAPE,
        /** The picture carries no orientation; the viewer decides from its size. */
        UNDEFINED
    }
}
