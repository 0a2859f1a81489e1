/*
 * Sends an UpdatedDalnora with status updatedRecord; version is transient, so Gson leaves it out.
 */
package net.dalnora.model.net.request

import com.google.gson.annotations.Expose

import net.dalnora.model.model.RecordStatus

class UpdateDalnoraRequest(
    @field:Expose
    val dalnora: UpdatedDalnora,
    @Transient
    val version: Long
) : BaseRequest() {
    init {
        this.updateStatus = RecordStatus.updatedRecord
    }
}
