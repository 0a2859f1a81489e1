/*
 * Subclass of c_2 that adds no fields or methods of its own.
 */
package app.gesture;

import com.bumptech.glide.c_2;

public final class DefaultTransformation extends c_2 {
}
