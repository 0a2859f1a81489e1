/*
 * Holds the configs found by a lookup with an optional color and face choice; being a data class,
 * equality compares all three fields.
 */
package app.dalnora.pairing

import app.model5.DalnoraColorId as TrackerColorId
import app.ble.config.BleDalnoraConfig as BleTrackerConfig
import face.customize.FaceId

data class LookupResult(val secrets: List<BleTrackerConfig>, val colorId: TrackerColorId?, val faceId: FaceId?) {

    /**
     * Logs show DalnoraLookupResult, not the class name LookupResult.
     */
    override fun toString(): String =
        "DalnoraLookupResult(secrets=$secrets, colorId=$colorId, faceId=$faceId)"
}
