/*
 * Wraps a full DalnoraParams record as a request whose updateStatus is newRecord.
 */
package net.dalnora.model.net.request

import com.google.gson.annotations.Expose

import net.dalnora.model.model.RecordStatus

class AddDalnoraRequest(
    @field:Expose
    val dalnora: DalnoraParams
) : BaseRequest() {
    init {
        this.updateStatus = RecordStatus.newRecord
    }
}
