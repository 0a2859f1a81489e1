package net.dalnora.model.net.data

import com.google.gson.annotations.Expose

/**
 * JSON mapped label file
 */
data class NetLabelFile(
    @Expose val uuid: String?,
    @Expose val type: String?,
    @Expose val url: String?
)
