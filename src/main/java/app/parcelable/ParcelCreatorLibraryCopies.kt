// Copies of library internals that no code of the program calls, moved out of ParcelCreator.kt; left out of the build.
package app.parcelable

import android.app.PendingIntent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.versionedparcelable.ParcelImpl
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupResponse
import com.google.android.gms.identitycredentials.ImportCredentialsRequest
import com.google.android.gms.identitycredentials.ImportCredentialsResponse
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle
import com.google.android.gms.identitycredentials.RegisterCreationOptionsRequest
import com.google.android.gms.identitycredentials.RegisterCreationOptionsResponse
import com.google.android.gms.identitycredentials.RegisterExportRequest
import com.google.android.gms.identitycredentials.RegisterExportResponse
import com.google.android.gms.identitycredentials.RegistrationRequest
import com.google.android.gms.identitycredentials.RegistrationResponse
import com.google.android.gms.identitycredentials.SignalCredentialStateRequest
import com.google.android.gms.identitycredentials.SignalCredentialStateResponse
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.libraries.places.internal.tb_2
import com.google.android.libraries.places.internal.wb_2
import com.google.android.libraries.places.internal.yb_2
import com.google.android.libraries.places.widget.zzam
import com.google.android.libraries.places.widget.zzi
import com.google.android.libraries.places.widget.zzs
import com.google.android.libraries.places.widget.internal.photoviewer.zzd
import com.google.android.libraries.places.widget.internal.photoviewer.zzo
import com.google.android.libraries.places.widget.model.AttributionPosition
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.libraries.places.widget.model.AutocompleteListDensity
import com.google.android.libraries.places.widget.model.AutocompleteUiCustomization
import com.google.android.libraries.places.widget.model.AutocompleteUiIcon
import com.google.android.libraries.places.widget.model.MediaSize
import com.google.android.libraries.places.widget.model.Orientation
import placefields.PlaceDataField
import placefields.PlaceField
import placefields.PlaceType
import no.nordicsemi.android.ble.data.Data

// Creates the parcelable type selected by kind.
class ParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    /**
     * kind is fixed when the creator is built, so each instance always yields one type. Kinds 0 to
     * 28 are listed, and any other value, negative ones included, reads a Data.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            0 -> {
                val end = g4_2.p0(parcel)
                var bundle: Bundle? = null

                // Fields are matched by id, not by position. Each pass reads one header and
                // dispatches on it. Fields may arrive in any order, a missing field keeps its
                // initial value, and a repeated id keeps the last value read.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // toChar keeps only the low 16 bits of the header, so only those bits select
                    // the field.
                    when (header.toChar()) {
                        '\u0001' -> bundle = g4_2.o(parcel, header)
                        else -> g4_2.n0(parcel, header)
                    }
                }

                g4_2.C(parcel, end)
                return ImportCredentialsForDeviceSetupResponse(bundle)
            }
            1 -> {
                val end = g4_2.p0(parcel)
                var text: String? = null
                var uri: Uri? = null

                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> uri = g4_2.r(parcel, header, Uri.CREATOR) as Uri?
                        '\u0001' -> text = g4_2.s(parcel, header)
                        else -> g4_2.n0(parcel, header)
                    }
                }

                g4_2.C(parcel, end)
                return ImportCredentialsRequest(text, uri)
            }
            2 -> {
                val end = g4_2.p0(parcel)
                var text: String? = null

                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> text = g4_2.s(parcel, header)
                        else -> g4_2.n0(parcel, header)
                    }
                }

                g4_2.C(parcel, end)
                return ImportCredentialsResponse(text)
            }
            3 -> {
                val end = g4_2.p0(parcel)
                var intent: PendingIntent? = null

                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> intent = g4_2.r(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        else -> g4_2.n0(parcel, header)
                    }
                }

                g4_2.C(parcel, end)
                return PendingGetCredentialHandle(intent)
            }
            4 -> {
                val end = g4_2.p0(parcel)
                var intent: PendingIntent? = null

                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> intent = g4_2.r(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        else -> g4_2.n0(parcel, header)
                    }
                }

                g4_2.C(parcel, end)
                return PendingImportCredentialsHandle(intent)
            }
            5 -> {
                val end = g4_2.p0(parcel)
                var requestBytes: ByteArray? = null
                var extraBytes: ByteArray? = null
                var firstString: String? = null
                var secondString: String? = null
                // Unlike the other fields, this one starts as a non-null empty string. The request
                // never receives null for it, even when id 5 is absent.
                var thirdString = ""

                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> requestBytes = g4_2.p(parcel, header)
                        '\u0002' -> extraBytes = g4_2.p(parcel, header)
                        '\u0003' -> firstString = g4_2.s(parcel, header)
                        '\u0004' -> secondString = g4_2.s(parcel, header)
                        '\u0005' -> thirdString = g4_2.s(parcel, header)
                        else -> g4_2.n0(parcel, header)
                    }
                }

                g4_2.C(parcel, end)
                return RegisterCreationOptionsRequest(
                    requestBytes,
                    extraBytes,
                    firstString,
                    secondString,
                    thirdString,
                )
            }
            6 -> {
                val end = g4_2.p0(parcel)

                // No field id is matched here, so every header goes to g4_2.n0 and the response is
                // built with no fields.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        else -> g4_2.n0(parcel, header)
                    }
                }

                g4_2.C(parcel, end)
                return RegisterCreationOptionsResponse()
            }
            7 -> {
                val end = g4_2.p0(parcel)
                var requestBytes: ByteArray? = null
                var extraBytes: ByteArray? = null
                var text: String? = null

                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> requestBytes = g4_2.p(parcel, header)
                        '\u0002' -> extraBytes = g4_2.p(parcel, header)
                        '\u0003' -> text = g4_2.s(parcel, header)
                        else -> g4_2.n0(parcel, header)
                    }
                }

                g4_2.C(parcel, end)
                return RegisterExportRequest(
                    requestBytes,
                    extraBytes,
                    text,
                )
            }
            8 -> {
                val end = g4_2.p0(parcel)

                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        else -> g4_2.n0(parcel, header)
                    }
                }

                g4_2.C(parcel, end)
                return RegisterExportResponse()
            }
            9 -> {
                val end = g4_2.p0(parcel)
                var requestBytes: ByteArray? = null
                var extraBytes: ByteArray? = null
                // The strings and the list start non-null, so none of them reaches the constructor
                // as null. Only the two byte arrays can.
                var firstString = ""
                var secondString = ""
                var list = emptyList<Any>()
                var thirdString = ""
                var fourthString = ""

                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> requestBytes = g4_2.p(parcel, header)
                        '\u0002' -> extraBytes = g4_2.p(parcel, header)
                        '\u0003' -> firstString = g4_2.s(parcel, header)
                        '\u0004' -> secondString = g4_2.s(parcel, header)
                        '\u0005' -> list = g4_2.u(parcel, header)
                        '\u0006' -> thirdString = g4_2.s(parcel, header)
                        '\u0007' -> fourthString = g4_2.s(parcel, header)
                        else -> g4_2.n0(parcel, header)
                    }
                }

                g4_2.C(parcel, end)
                return RegistrationRequest(
                    requestBytes,
                    extraBytes,
                    firstString,
                    secondString,
                    list,
                    thirdString,
                    fourthString,
                )
            }
            10 -> {
                val end = g4_2.p0(parcel)

                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        else -> g4_2.n0(parcel, header)
                    }
                }

                g4_2.C(parcel, end)
                return RegistrationResponse()
            }
            11 -> {
                val end = g4_2.p0(parcel)
                // Ids 1, 2 and 3 map to the constructor arguments firstString, secondString and
                // bundle in that order, whatever order the locals are declared in.
                var secondString: String? = null
                var bundle: Bundle? = null
                var firstString: String? = null

                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> firstString = g4_2.s(parcel, header)
                        '\u0002' -> secondString = g4_2.s(parcel, header)
                        '\u0003' -> bundle = g4_2.o(parcel, header)
                        else -> g4_2.n0(parcel, header)
                    }
                }

                g4_2.C(parcel, end)
                return SignalCredentialStateRequest(firstString, secondString, bundle)
            }
            12 -> {
                val end = g4_2.p0(parcel)

                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        else -> g4_2.n0(parcel, header)
                    }
                }

                g4_2.C(parcel, end)
                return SignalCredentialStateResponse()
            }
            // Six strings are read back to back with no field ids, so they must be written in
            // exactly this order.
            18 -> return zzd(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
            16 -> {
                // A negative count makes the ArrayList constructor throw IllegalArgumentException.
                // A count of zero gives an empty list.
                val count = parcel.readInt()
                val result = ArrayList<PlaceField>(count)
                var i = 0
                while (i < count) {
                    // Each entry is stored as an enum name. A null string fails at !!, and an
                    // unknown name makes valueOf throw IllegalArgumentException.
                    result.add(PlaceField.valueOf(parcel.readString()!!))
                    i++
                }
                return zzi(result)
            }
            17 -> {
                val count = parcel.readInt()
                val result = ArrayList<PlaceType>(count)
                var i = 0
                while (i < count) {
                    result.add(PlaceType.valueOf(parcel.readString()!!))
                    i++
                }
                return zzs(result)
            }
            15 -> {
                val count = parcel.readInt()
                val result = ArrayList<PlaceDataField>(count)
                var i = 0
                while (i < count) {
                    result.add(PlaceDataField.valueOf(parcel.readString()!!))
                    i++
                }
                return zzam(result)
            }
            19 -> {
                val count = parcel.readInt()
                val result = ArrayList<zzd>(count)
                var i = 0
                while (i < count) {
                    // Elements are read inline through zzd.CREATOR with no per-element presence
                    // flag, so no entry can be null.
                    result.add(zzd.CREATOR.createFromParcel(parcel))
                    i++
                }
                return zzo(result)
            }
            20 -> return ParcelImpl(parcel)
            // Arguments are evaluated left to right, so the parcel is read in this order: two enum
            // names, a count followed by that many names, then one int.
            21 -> return com.google.android.libraries.places.widget.internal.placedetails.zzo(
                enumValueOf<yb_2>(parcel.readString()!!),
                enumValueOf<wb_2>(parcel.readString()!!),
                ArrayList<tb_2>().apply {
                    // repeat runs zero times for a negative count. Unlike kinds 15 to 17, a
                    // negative count here gives an empty list instead of throwing.
                    repeat(parcel.readInt()) {
                        add(enumValueOf<tb_2>(parcel.readString()!!))
                    }
                },
                parcel.readInt(),
            )
            13 -> return ActivityResult(parcel)
            14 -> return IntentSenderRequest(parcel)
            // Each nullable value is preceded by an int flag, and any non-zero flag means a value
            // follows. The read order is flag, density, string, flag, icon, string, flag, int. A
            // zero flag consumes nothing further for that value.
            25 -> return AutocompleteUiCustomization(
                if (parcel.readInt() != 0) AutocompleteListDensity.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) AutocompleteUiIcon.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
            )
            // Enum kinds are stored by constant name, so renaming a constant makes valueOf throw
            // on parcels written with the old name.
            24 -> return AutocompleteListDensity.valueOf(parcel.readString()!!)
            23 -> return AutocompleteActivityMode.valueOf(parcel.readString()!!)
            26 -> return AutocompleteUiIcon(parcel.readInt())
            27 -> return MediaSize.valueOf(parcel.readString()!!)
            28 -> return Orientation.valueOf(parcel.readString()!!)
            22 -> return AttributionPosition.valueOf(parcel.readString()!!)
            else -> return Data(parcel)
        }
    }

    /**
     * Each kind must map to the same type as in createFromParcel, including the Data fallback.
     * Otherwise the array element type would not match the objects the creator produces.
     */
    override fun newArray(size: Int): Array<out Any?> {
        when (kind) {
            0 -> return arrayOfNulls<ImportCredentialsForDeviceSetupResponse>(size)
            1 -> return arrayOfNulls<ImportCredentialsRequest>(size)
            2 -> return arrayOfNulls<ImportCredentialsResponse>(size)
            3 -> return arrayOfNulls<PendingGetCredentialHandle>(size)
            4 -> return arrayOfNulls<PendingImportCredentialsHandle>(size)
            5 -> return arrayOfNulls<RegisterCreationOptionsRequest>(size)
            6 -> return arrayOfNulls<RegisterCreationOptionsResponse>(size)
            7 -> return arrayOfNulls<RegisterExportRequest>(size)
            8 -> return arrayOfNulls<RegisterExportResponse>(size)
            9 -> return arrayOfNulls<RegistrationRequest>(size)
            10 -> return arrayOfNulls<RegistrationResponse>(size)
            11 -> return arrayOfNulls<SignalCredentialStateRequest>(size)
            12 -> return arrayOfNulls<SignalCredentialStateResponse>(size)
            13 -> return arrayOfNulls<ActivityResult>(size)
            14 -> return arrayOfNulls<IntentSenderRequest>(size)
            15 -> return arrayOfNulls<zzam>(size)
            16 -> return arrayOfNulls<zzi>(size)
            17 -> return arrayOfNulls<zzs>(size)
            18 -> return arrayOfNulls<zzd>(size)
            19 -> return arrayOfNulls<zzo>(size)
            20 -> return arrayOfNulls<ParcelImpl>(size)
            21 -> return arrayOfNulls<com.google.android.libraries.places.widget.internal.placedetails.zzo>(size)
            22 -> return arrayOfNulls<AttributionPosition>(size)
            23 -> return arrayOfNulls<AutocompleteActivityMode>(size)
            24 -> return arrayOfNulls<AutocompleteListDensity>(size)
            25 -> return arrayOfNulls<AutocompleteUiCustomization>(size)
            26 -> return arrayOfNulls<AutocompleteUiIcon>(size)
            27 -> return arrayOfNulls<MediaSize>(size)
            28 -> return arrayOfNulls<Orientation>(size)
            else -> return arrayOfNulls<Data>(size)
        }
    }
}
