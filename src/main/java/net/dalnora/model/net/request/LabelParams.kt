/*
 * Label body holding a single code string, wrapped by AddLabelRequest.
 */
package net.dalnora.model.net.request

import com.google.gson.annotations.Expose

data class LabelParams(
    @Expose
    val code: String
)
