package net.dalnora.model.net.request

import com.google.gson.annotations.Expose

/**
 * Unlike the dalnora requests, this extends no BaseRequest, so it carries no updateStatus.
 */
data class AddLabelRequest(
    @Expose
    val label: LabelParams
)
