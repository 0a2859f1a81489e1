package net.dalnora.app.fcm

import com.google.gson.annotations.SerializedName

data class DalnoraPushMessageContainer(
        @SerializedName("net.dalnora.api")
        val message: DalnoraPushMessage?) {

    /**
     * Tests that this is a valid dalnora push message object, ie. that
     * all the necessary fields are filled in in this data structure.
     */
    fun isValid(): Boolean {
        // An empty call string counts as invalid, the same as a missing one.
        return message != null && message.call != null &&
                message.call.length > 0
    }

}
