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
