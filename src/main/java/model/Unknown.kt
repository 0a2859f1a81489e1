package model

import app.compat2.AppHelpers

/**
 * value is nullable, so callers must handle an absent Int.
 */
data class Unknown(
    val value: Int?
) : AppHelpers()
