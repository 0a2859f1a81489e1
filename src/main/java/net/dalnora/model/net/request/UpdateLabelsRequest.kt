/*
 * Sends a batch of labels under a status the caller picks, unlike the add, update and delete
 * dalnora requests, which fix theirs.
 */
package net.dalnora.model.net.request

import com.google.gson.annotations.Expose

import net.dalnora.model.model.RecordStatus

class UpdateLabelsRequest(
    @field:Expose
    val labels: List<UpdatedLabel>,
    status: RecordStatus
) : BaseRequest() {
    init {
        this.updateStatus = status
    }
}
