/*
 * Carries only a dalnora id and sets no updateStatus itself.
 */
package net.dalnora.model.net.request

import com.google.gson.annotations.Expose

class GetDalnoraRequest(
    @Expose
    val dalnoraId: Long
) : BaseRequest()
