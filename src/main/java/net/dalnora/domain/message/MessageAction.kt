/*
 * Defines the closed set of actions a message can carry, each a Parcelable whose layout is written
 * here and read back by a matching Creator class kept in its own file. Object actions write one
 * placeholder int, which their creators read, discard, and then return the singleton. Data class
 * actions write their fields in a fixed order, with DalnoraId written inline through its own
 * writeToParcel. Because reader and writer live apart, any change to a field's order or type here
 * must be mirrored in the matching creator, or every later field is read from the wrong position.
 */
package net.dalnora.domain.message

import android.os.Parcel
import android.os.Parcelable
import net.dalnora.domain.dalnora.DalnoraId
import status.ChipoloUnusableState
import java.net.URL

/**
 * The sealed parent declares no CREATOR; each subclass exposes its own, which the platform looks
 * up by concrete class name when an action is written with writeParcelable.
 */
sealed class MessageAction : Parcelable {
    data object UpdateApp : MessageAction() {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateApp> = UpdateAppCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The 1 carries no data: UpdateAppCreator reads exactly one int and discards it, so
            // writing more or fewer values here would shift whatever follows in the parcel.
            dest.writeInt(1)
        }
    }

    data object ShareThankYou : MessageAction() {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareThankYou> = ShareThankYouCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same one-int layout as UpdateApp; ShareThankYouCreator consumes it.
            dest.writeInt(1)
        }
    }

    data object OpenReferral : MessageAction() {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenReferral> = OpenReferralCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same one-int layout; OpenReferralCreator consumes it before returning the object.
            dest.writeInt(1)
        }
    }

    data object OpenRenewal : MessageAction() {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenRenewal> = OpenRenewalCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same one-int layout; OpenRenewalCreator consumes it before returning the object.
            dest.writeInt(1)
        }
    }

    data class OpenUrl(
        val url: URL
    ) : MessageAction() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OpenUrl> = OpenUrlCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                // The URL goes through Java serialization; OpenUrlCreator reads it with
                // readSerializable and casts the result back to URL.
                writeSerializable(url)
            }
        }
    }

    data class OpenResolveUnusableDalnoraGuide(
        val relatedDalnoraId: DalnoraId,
        val relatedDalnoraName: String,
        val dalnoraUnusableState: ChipoloUnusableState
    ) : MessageAction() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OpenResolveUnusableDalnoraGuide> =
                OpenResolveUnusableDalnoraGuideCreator()
        }

        override fun describeContents(): Int = 0

        /**
         * DalnoraId is written inline, with no class name or null marker, so the creator must call
         * DalnoraId's creator directly.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                relatedDalnoraId.writeToParcel(this, flags)
                writeString(relatedDalnoraName)
                // The state is stored by its enum constant name and rebuilt with valueOf, so the
                // layout is DalnoraId, then name, then state name, in exactly the order the
                // creator reads them.
                writeString(dalnoraUnusableState.name)
            }
        }
    }

    data class OpenBatteryLowHelpGuide(
        val relatedDalnoraId: DalnoraId
    ) : MessageAction() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OpenBatteryLowHelpGuide> = OpenBatteryLowHelpGuideCreator()
        }

        override fun describeContents(): Int = 0

        /**
         * Only the inline DalnoraId is written, so this parcel's layout is exactly DalnoraId's
         * own, and OpenBatteryLowHelpGuideCreator reads it back with DalnoraId's creator.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                relatedDalnoraId.writeToParcel(this, flags)
            }
        }
    }

    data class RemoveDalnora(
        val relatedDalnoraId: DalnoraId,
        val relatedDalnoraName: String,
        val relatedDalnoraProductName: String
    ) : MessageAction() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RemoveDalnora> = RemoveDalnoraCreator()
        }

        override fun describeContents(): Int = 0

        /**
         * Layout is the inline DalnoraId, then the display name, then the product name;
         * RemoveDalnoraCreator reads the two strings in this order and rejects nulls.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                relatedDalnoraId.writeToParcel(this, flags)
                writeString(relatedDalnoraName)
                writeString(relatedDalnoraProductName)
            }
        }
    }

    data class FirmwareUpdate(
        val relatedDalnoraId: DalnoraId
    ) : MessageAction() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FirmwareUpdate> = FirmwareUpdateCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                // FirmwareUpdateCreator reads back only this inline DalnoraId, so adding a field
                // here needs a matching read there.
                relatedDalnoraId.writeToParcel(this, flags)
            }
        }
    }
}
