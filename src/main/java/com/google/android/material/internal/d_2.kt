/*
 * Rebuilds values from a Parcel for one of thirty types, chosen by the fixed selector a given to
 * the constructor, and creates typed arrays for the same set of types. Selector 0, selectors 2 to
 * 11 and selector 3's nested read take their fields in a fixed sequence or hand the parcel to
 * another creator. Selector 1 and selectors 12 onward instead read a block bounded by a value from
 * g4_2.p0, whose fields carry an int header and may arrive in any order. createFromParcel and
 * newArray share one selector-to-type mapping, so a type added or renumbered in one must be
 * changed in the other too.
 */
package com.google.android.material.internal

import android.app.PendingIntent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.util.SparseIntArray

import com.google.android.gms.identitycredentials.CallingAppInfoParcelable
import com.google.android.gms.identitycredentials.ClearCreationOptionsResponse
import com.google.android.gms.identitycredentials.ClearCredentialStateRequest
import com.google.android.gms.identitycredentials.ClearCredentialStateResponse
import com.google.android.gms.identitycredentials.ClearExportRequest
import com.google.android.gms.identitycredentials.ClearExportResponse
import com.google.android.gms.identitycredentials.ClearRegistryResponse
import com.google.android.gms.identitycredentials.CreateCredentialHandle
import com.google.android.gms.identitycredentials.CreateCredentialRequest
import com.google.android.gms.identitycredentials.CreateCredentialResponse
import com.google.android.gms.identitycredentials.Credential
import com.google.android.gms.identitycredentials.CredentialOption
import com.google.android.gms.identitycredentials.CredentialTransferCapabilities
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupRequest
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupResponse
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.identitycredentials.GetCredentialResponse
import com.google.android.gms.identitycredentials.GetCredentialTransferCapabilitiesRequest
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupRequest
import com.google.android.gms.internal.measurement.g4_2
import com.google.firebase.messaging.RemoteMessage

import java.util.ArrayList

import net.dalnora.app.ui.dialogs.CustomDialogAction
import net.dalnora.app.ui.dialogs.CustomDialogResult
import net.dalnora.app.ui.enums.ActivityOpenedFrom

import no.nordicsemi.android.ble.response.ConnectionPriorityResponse
import no.nordicsemi.android.ble.response.MtuResult
import no.nordicsemi.android.ble.response.PhyResult
import no.nordicsemi.android.ble.response.ReadResponse
import no.nordicsemi.android.ble.response.RssiResult
import no.nordicsemi.android.ble.response.WriteResponse

// The value of a selects which type this creator builds.
class d_2(@JvmField val a: Int) : Parcelable.Creator<Any?> {
    /**
     * Reads from the parcel's current data position and leaves it past the fields this branch
     * consumed, so anything written after them can still be read by the caller. Any selector not
     * matched below, negatives included, falls to the final branch.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        when (a) {
            0 -> {
                // The count comes first and sizes both arrays; every key is read before any value,
                // so the writer must emit the two arrays in that order.
                val size = parcel.readInt()
                val parcelableSparseArray: SparseIntArray = ParcelableSparseIntArray(size)
                val keys = IntArray(size)
                val values = IntArray(size)
                parcel.readIntArray(keys)
                parcel.readIntArray(values)
                // Pairs are matched by index: with size 2, keys [3, 7] and values [10, 20] give
                // put(3, 10) then put(7, 20). A size of zero skips the loop and returns an empty
                // map.
                var i = 0
                while (i < size) {
                    parcelableSparseArray.put(keys[i], values[i])
                    i++
                }
                return parcelableSparseArray
            }
            1 -> {
                // end bounds the field loop below, which reads headers until the data position
                // reaches it; g4_2.C is then called with the same bound.
                val end = g4_2.p0(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    // For example, a header of 0x00040002 masks to id 2 and its value is kept,
                    // while 0x00040003 masks to 3 and goes to g4_2.n0; the upper bits are not
                    // compared.
                    val header = parcel.readInt()
                    // The lower 16 bits of a header hold the field id.
                    if ((header and 0xFFFF) != 2) {
                        // Only field id 2 is kept, and bundle stays null if no such field appears,
                        // so RemoteMessage can receive a null bundle.
                        g4_2.n0(parcel, header)
                    } else {
                        bundle = g4_2.o(parcel, header)
                    }
                }
                // Called once the loop has reached end, with the same bound that limited the loop.
                g4_2.C(parcel, end)
                return RemoteMessage(bundle)
            }
            // The enum travels as its constant name: a null string throws NullPointerException at
            // !!, and a name with no matching constant makes valueOf throw
            // IllegalArgumentException.
            2 -> return CustomDialogAction.valueOf(parcel.readString()!!)
            // Reuses the selector-2 branch to read the action first, then a parcelable with the
            // CustomDialogResult class loader, so the writer must emit them in exactly that order.
            3 -> return CustomDialogResult(
                d_2(2).createFromParcel(parcel) as CustomDialogAction,
                parcel.readParcelable(CustomDialogResult::class.java.classLoader)
            )
            // Selectors 4 to 9 pass the whole parcel to each library type's own CREATOR, so their
            // byte layout is set by those creators, not here.
            4 -> return ConnectionPriorityResponse.CREATOR.createFromParcel(parcel)
            5 -> return MtuResult.CREATOR.createFromParcel(parcel)
            6 -> return PhyResult.CREATOR.createFromParcel(parcel)
            7 -> return ReadResponse.CREATOR.createFromParcel(parcel)
            8 -> return RssiResult.CREATOR.createFromParcel(parcel)
            9 -> return WriteResponse.CREATOR.createFromParcel(parcel)
            // Same name-based rule as selector 2, with the same exceptions on a null or unknown
            // constant name.
            10 -> return ActivityOpenedFrom.valueOf(parcel.readString()!!)
            11 -> {
                // The layout is a string, a signed count, that many length-prefixed byte arrays
                // and then a second string, read strictly in this sequence.
                val firstString = parcel.readString()
                val readInt = parcel.readInt()
                // A negative count gives a null list and zero an empty one; a count of 2 followed
                // by lengths 3 and 1 reads a 3-byte array and then a 1-byte array.
                var byteArrays: ArrayList<ByteArray>?
                if (readInt < 0) {
                    byteArrays = null
                } else if (readInt == 0) {
                    byteArrays = ArrayList()
                } else {
                    byteArrays = ArrayList(readInt)
                    var i = 0
                    while (i < readInt) {
                        // Each array's length prefix is read first and sizes the buffer that
                        // readByteArray then fills.
                        val bytes = ByteArray(parcel.readInt())
                        parcel.readByteArray(bytes)
                        byteArrays.add(bytes)
                        i++
                    }
                }
                // The second string is read even when the list is null, so the position still
                // moves past every field of the record.
                val secondString = parcel.readString()
                // Returns null rather than an object when the first string or the list is missing;
                // only the second string may be null inside the result.
                return if (firstString != null && byteArrays != null) {
                    CallingAppInfoParcelable(firstString, byteArrays, secondString)
                } else null
            }
            12 -> {
                val end = g4_2.p0(parcel)
                // The flag sits at field 1 and is read through g4_2.S; when no field 1 appears,
                // value keeps its default of false.
                var value = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    if ((header and 0xFFFF) != 1) {
                        g4_2.n0(parcel, header)
                    } else {
                        value = g4_2.S(parcel, header)
                    }
                }
                g4_2.C(parcel, end)
                return ClearCreationOptionsResponse(value)
            }
            13 -> {
                // No field is kept: every header in the block goes to g4_2.n0 until end is
                // reached, and a request with no arguments is returned.
                val end = g4_2.p0(parcel)
                while (parcel.dataPosition() < end) {
                    g4_2.n0(parcel, parcel.readInt())
                }
                g4_2.C(parcel, end)
                return ClearCredentialStateRequest()
            }
            14 -> {
                // Same empty-block handling as selector 13, producing a response instead of a
                // request.
                val end = g4_2.p0(parcel)
                while (parcel.dataPosition() < end) {
                    g4_2.n0(parcel, parcel.readInt())
                }
                g4_2.C(parcel, end)
                return ClearCredentialStateResponse()
            }
            15 -> {
                val end = g4_2.p0(parcel)
                // The flag at field 1 defaults to false when absent, but the string list at field
                // 2 is required.
                var value = false
                var list: ArrayList<String>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> value = g4_2.S(parcel, header)
                        2 -> list = g4_2.u(parcel, header)
                        else -> g4_2.n0(parcel, header)
                    }
                }
                g4_2.C(parcel, end)
                // A block without field 2 leaves list null, and list!! then throws
                // NullPointerException.
                return ClearExportRequest(value, list!!)
            }
            16 -> {
                val end = g4_2.p0(parcel)
                // Same layout as selector 12: one flag at field 1, false when the field is absent.
                var value = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    if ((header and 0xFFFF) != 1) {
                        g4_2.n0(parcel, header)
                    } else {
                        value = g4_2.S(parcel, header)
                    }
                }
                g4_2.C(parcel, end)
                return ClearExportResponse(value)
            }
            17 -> {
                val end = g4_2.p0(parcel)
                // Same one-flag layout as selectors 12 and 16, building a registry response.
                var value = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    if ((header and 0xFFFF) != 1) {
                        g4_2.n0(parcel, header)
                    } else {
                        value = g4_2.S(parcel, header)
                    }
                }
                g4_2.C(parcel, end)
                return ClearRegistryResponse(value)
            }
            18 -> {
                val end = g4_2.p0(parcel)
                // Both fields are optional: a missing PendingIntent at field 1 or response at
                // field 2 reaches the constructor as null instead of failing.
                var pendingIntent: PendingIntent? = null
                var response: CreateCredentialResponse? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> pendingIntent =
                            g4_2.r(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        2 -> response = g4_2.r(
                            parcel,
                            header,
                            CreateCredentialResponse.CREATOR
                        ) as CreateCredentialResponse?
                        else -> g4_2.n0(parcel, header)
                    }
                }
                g4_2.C(parcel, end)
                return CreateCredentialHandle(pendingIntent, response)
            }
            19 -> {
                val end = g4_2.p0(parcel)
                // Fields 1 to 6 map to the constructor arguments in order; fields 1, 2 and 3 are
                // required and throw NullPointerException at !! when absent, while 4, 5 and 6 may
                // stay null.
                var firstString: String? = null
                var firstBundle: Bundle? = null
                var secondBundle: Bundle? = null
                var secondString: String? = null
                var thirdString: String? = null
                var resultReceiver: ResultReceiver? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> firstString = g4_2.s(parcel, header)
                        2 -> firstBundle = g4_2.o(parcel, header)
                        3 -> secondBundle = g4_2.o(parcel, header)
                        4 -> secondString = g4_2.s(parcel, header)
                        5 -> thirdString = g4_2.s(parcel, header)
                        6 -> resultReceiver =
                            g4_2.r(parcel, header, ResultReceiver.CREATOR) as ResultReceiver?
                        else -> g4_2.n0(parcel, header)
                    }
                }
                g4_2.C(parcel, end)
                return CreateCredentialRequest(firstString!!, firstBundle!!, secondBundle!!, secondString, thirdString, resultReceiver)
            }
            20 -> {
                val end = g4_2.p0(parcel)
                // Both the string at field 1 and the bundle at field 2 are required; either
                // missing throws at !!.
                var string: String? = null
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> string = g4_2.s(parcel, header)
                        2 -> bundle = g4_2.o(parcel, header)
                        else -> g4_2.n0(parcel, header)
                    }
                }
                g4_2.C(parcel, end)
                return CreateCredentialResponse(string!!, bundle!!)
            }
            21 -> {
                val end = g4_2.p0(parcel)
                // Same two-field layout as selector 20, building a Credential instead of a
                // response.
                var string: String? = null
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> string = g4_2.s(parcel, header)
                        2 -> bundle = g4_2.o(parcel, header)
                        else -> g4_2.n0(parcel, header)
                    }
                }
                g4_2.C(parcel, end)
                return Credential(string!!, bundle!!)
            }
            22 -> {
                val end = g4_2.p0(parcel)
                // Strings at fields 1, 5 and 6 start non-null, so a block without those fields
                // still passes the !! checks; the bundles at fields 2 and 3 and the string at
                // field 4 start null and must be present.
                var firstString: String? = ""
                var thirdString: String? = ""
                var firstBundle: Bundle? = null
                var secondBundle: Bundle? = null
                var secondString: String? = null
                var fourthString: String? = ""
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> firstString = g4_2.s(parcel, header)
                        2 -> firstBundle = g4_2.o(parcel, header)
                        3 -> secondBundle = g4_2.o(parcel, header)
                        4 -> secondString = g4_2.s(parcel, header)
                        5 -> thirdString = g4_2.s(parcel, header)
                        6 -> fourthString = g4_2.s(parcel, header)
                        else -> g4_2.n0(parcel, header)
                    }
                }
                g4_2.C(parcel, end)
                return CredentialOption(firstString!!, firstBundle!!, secondBundle!!, secondString!!, thirdString!!, fourthString!!)
            }
            23 -> {
                val end = g4_2.p0(parcel)
                // A single required bundle at field 1; a block without it throws
                // NullPointerException at bundle!!.
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    if ((header and 0xFFFF) != 1) {
                        g4_2.n0(parcel, header)
                    } else {
                        bundle = g4_2.o(parcel, header)
                    }
                }
                g4_2.C(parcel, end)
                return CredentialTransferCapabilities(bundle!!)
            }
            24 -> {
                val end = g4_2.p0(parcel)
                // The Uri at field 1 is read through g4_2.r with Uri.CREATOR; both it and the
                // bundle at field 2 are required.
                var uri: Uri? = null
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> uri = g4_2.r(parcel, header, Uri.CREATOR) as Uri?
                        2 -> bundle = g4_2.o(parcel, header)
                        else -> g4_2.n0(parcel, header)
                    }
                }
                g4_2.C(parcel, end)
                return ExportCredentialsToDeviceSetupRequest(uri!!, bundle!!)
            }
            25 -> {
                val end = g4_2.p0(parcel)
                // Same one-bundle layout as selector 23, building an export response.
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    if ((header and 0xFFFF) != 1) {
                        g4_2.n0(parcel, header)
                    } else {
                        bundle = g4_2.o(parcel, header)
                    }
                }
                g4_2.C(parcel, end)
                return ExportCredentialsToDeviceSetupResponse(bundle!!)
            }
            26 -> {
                val end = g4_2.p0(parcel)
                // Field 1 holds a list read with CredentialOption.CREATOR; the bundle and the
                // result receiver are required, the string at field 3 may stay null.
                var options: List<CredentialOption?>? = null
                var bundle: Bundle? = null
                var string: String? = null
                var resultReceiver: ResultReceiver? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> options = g4_2.w(parcel, header, CredentialOption.CREATOR)
                        2 -> bundle = g4_2.o(parcel, header)
                        3 -> string = g4_2.s(parcel, header)
                        4 -> resultReceiver =
                            g4_2.r(parcel, header, ResultReceiver.CREATOR) as ResultReceiver?
                        else -> g4_2.n0(parcel, header)
                    }
                }
                g4_2.C(parcel, end)
                // Casting a missing options list to the non-null List type also throws, so field 1
                // is effectively required as well.
                return GetCredentialRequest(@Suppress("UNCHECKED_CAST") (options as List<CredentialOption>), bundle!!, string, resultReceiver!!)
            }
            27 -> {
                val end = g4_2.p0(parcel)
                // Field 1 holds a nested Credential read through its own CREATOR; without it the
                // response cannot be built and credential!! throws.
                var credential: Credential? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    if ((header and 0xFFFF) != 1) {
                        g4_2.n0(parcel, header)
                    } else {
                        credential = g4_2.r(parcel, header, Credential.CREATOR) as Credential?
                    }
                }
                g4_2.C(parcel, end)
                return GetCredentialResponse(credential!!)
            }
            28 -> {
                val end = g4_2.p0(parcel)
                // Same one-bundle layout as selectors 23 and 25, building a transfer-capabilities
                // request.
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    if ((header and 0xFFFF) != 1) {
                        g4_2.n0(parcel, header)
                    } else {
                        bundle = g4_2.o(parcel, header)
                    }
                }
                g4_2.C(parcel, end)
                return GetCredentialTransferCapabilitiesRequest(bundle!!)
            }
            else -> {
                // Reached for selector 29 and every other value not matched above; the string, Uri
                // and bundle at fields 1 to 3 are all required.
                val end = g4_2.p0(parcel)
                var string: String? = null
                var uri: Uri? = null
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> string = g4_2.s(parcel, header)
                        2 -> uri = g4_2.r(parcel, header, Uri.CREATOR) as Uri?
                        3 -> bundle = g4_2.o(parcel, header)
                        else -> g4_2.n0(parcel, header)
                    }
                }
                g4_2.C(parcel, end)
                return ImportCredentialsForDeviceSetupRequest(string!!, uri!!, bundle!!)
            }
        }
    }

    /**
     * Returns an all-null array of the requested size whose element type matches what
     * createFromParcel builds for the same selector; a negative size makes arrayOfNulls throw
     * NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<out Any?> {
        // Selectors outside 0 to 28 fall to the final branch here as in createFromParcel, so both
        // methods agree on the fallback type.
        when (a) {
            0 -> return arrayOfNulls<ParcelableSparseIntArray?>(size)
            1 -> return arrayOfNulls<RemoteMessage?>(size)
            2 -> return arrayOfNulls<CustomDialogAction?>(size)
            3 -> return arrayOfNulls<CustomDialogResult?>(size)
            4 -> return arrayOfNulls<ConnectionPriorityResponse?>(size)
            5 -> return arrayOfNulls<MtuResult?>(size)
            6 -> return arrayOfNulls<PhyResult?>(size)
            7 -> return arrayOfNulls<ReadResponse?>(size)
            8 -> return arrayOfNulls<RssiResult?>(size)
            9 -> return arrayOfNulls<WriteResponse?>(size)
            10 -> return arrayOfNulls<ActivityOpenedFrom?>(size)
            11 -> return arrayOfNulls<CallingAppInfoParcelable?>(size)
            12 -> return arrayOfNulls<ClearCreationOptionsResponse?>(size)
            13 -> return arrayOfNulls<ClearCredentialStateRequest?>(size)
            14 -> return arrayOfNulls<ClearCredentialStateResponse?>(size)
            15 -> return arrayOfNulls<ClearExportRequest?>(size)
            16 -> return arrayOfNulls<ClearExportResponse?>(size)
            17 -> return arrayOfNulls<ClearRegistryResponse?>(size)
            18 -> return arrayOfNulls<CreateCredentialHandle?>(size)
            19 -> return arrayOfNulls<CreateCredentialRequest?>(size)
            20 -> return arrayOfNulls<CreateCredentialResponse?>(size)
            21 -> return arrayOfNulls<Credential?>(size)
            22 -> return arrayOfNulls<CredentialOption?>(size)
            23 -> return arrayOfNulls<CredentialTransferCapabilities?>(size)
            24 -> return arrayOfNulls<ExportCredentialsToDeviceSetupRequest?>(size)
            25 -> return arrayOfNulls<ExportCredentialsToDeviceSetupResponse?>(size)
            26 -> return arrayOfNulls<GetCredentialRequest?>(size)
            27 -> return arrayOfNulls<GetCredentialResponse?>(size)
            28 -> return arrayOfNulls<GetCredentialTransferCapabilitiesRequest?>(size)
            else -> return arrayOfNulls<ImportCredentialsForDeviceSetupRequest?>(size)
        }
    }
}
