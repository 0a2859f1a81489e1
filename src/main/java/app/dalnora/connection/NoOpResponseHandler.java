/*
 * Extends the same base class as ResponseHandler but adds no members of its own.
 */
package app.dalnora.connection;

public final class NoOpResponseHandler extends com.bumptech.glide.d_2 {
}
