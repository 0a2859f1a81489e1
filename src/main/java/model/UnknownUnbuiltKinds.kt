// Kinds of Unknown that no file constructs, moved out unchanged so the rest can build; left out of the build. (Nothing constructs or types model.Unknown; its supertype app.compat2.AppHelpers is an object, the real one shows nowhere.)
package model

import app.compat2.AppHelpers

/**
 * value is nullable, so callers must handle an absent Int.
 */
data class Unknown(
    val value: Int?
) : AppHelpers()
