// Copies of library internals that no code of the program calls, moved out of h_2.kt; left out of the build.
package app.content

import xk.r_2

/**
 * Holds a string value; the content headers are handed to the i_2 base.
 */
class h_2(
    val value: String,
    thunk: dn.a_2,
    contentHeaders: r_2,
) : i_2(contentHeaders)
