/*
 * Nested payload of six Gson fields, with equals, hashCode and toString written in the same
 * field-by-field pattern as NetDalnora.
 */
package net.dalnora.model.net.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson model held in NetDalnora.data. The setters are private, and absent JSON keys leave 0 or
 * null.
 */
class NetDalnoraData {

    @Expose
    var version: Long = 0
        private set

    @Expose
    @SerializedName("tag_id")
    var tagId: Int = 0
        private set

    @Expose
    var name: String? = null
        private set

    @Expose
    var options: Int = 0
        private set

    @Expose
    var theft: Int = 0
        private set

    @Expose
    var lost: String? = null
        private set

    /**
     * Compares all six fields, so NetDalnora.equals compares data by content rather than by
     * reference.
     */
    override fun equals(other: Any?): Boolean {
        // Identity check first, so comparing an instance with itself skips the field checks.
        if (this === other) return true
        if (other !is NetDalnoraData) return false

        if (version != other.version) return false
        if (tagId != other.tagId) return false
        if (name != other.name) return false
        if (options != other.options) return false
        if (theft != other.theft) return false
        if (lost != other.lost) return false

        return true
    }

    /**
     * Multiplies by 31 and adds each field in turn. Example: version 1 with all other fields 0 or
     * null gives 1, 31, 961, 29791, 923521 and finally 28629151.
     */
    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + tagId
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + options
        result = 31 * result + theft
        result = 31 * result + (lost?.hashCode() ?: 0)
        return result
    }

    /**
     * NetDalnora.toString embeds this text for its data field.
     */
    override fun toString(): String {
        return "NetDalnoraData(version=$version, tagId=$tagId, name=$name, options=$options, theft=$theft, lost=$lost)"
    }


}
