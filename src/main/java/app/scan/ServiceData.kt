/*
 * Service-data filter entry holding a UUID, the expected bytes and a byte mask. Its equality and
 * hashing are written by hand because ByteArray compares by identity.
 */
package app.scan

import android.os.ParcelUuid
import java.util.Arrays

class ServiceData(val serviceDataUuid: ParcelUuid, val serviceData: ByteArray, val serviceDataMask: ByteArray) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ServiceData

        if (serviceDataUuid != other.serviceDataUuid) return false
        // Arrays.equals compares contents, so separate arrays with the same bytes count as equal.
        if (!Arrays.equals(serviceData, other.serviceData)) return false
        if (!Arrays.equals(serviceDataMask, other.serviceDataMask)) return false

        return true
    }

    override fun hashCode(): Int {

        // For example, hashes 1, 2 and 3 give 31*(31*1+2)+3 = 1026.
        return 31 * (31 * serviceDataUuid.hashCode() + Arrays.hashCode(serviceData)) + Arrays.hashCode(serviceDataMask)
    }

    override fun toString(): String {

        return "ServiceData(serviceDataUuid=$serviceDataUuid, serviceData=${Arrays.toString(serviceData)}, serviceDataMask=${Arrays.toString(serviceDataMask)})"
    }
}
