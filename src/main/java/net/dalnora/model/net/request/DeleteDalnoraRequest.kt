/*
 * Carries only the dalnora id and sets updateStatus to deletedRecord on construction.
 */
package net.dalnora.model.net.request

import com.google.gson.annotations.Expose

import net.dalnora.model.model.RecordStatus

class DeleteDalnoraRequest(
    @field:Expose
    val dalnoraId: Long
) : BaseRequest() {
    init {
        this.updateStatus = RecordStatus.deletedRecord
    }
}
