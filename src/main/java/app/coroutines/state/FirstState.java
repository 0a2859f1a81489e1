/*
 * Stateless final subtype of d_2 that adds no members of its own.
 */
package app.coroutines.state;

import com.bumptech.glide.d_2;

public final class FirstState extends d_2 {
}
