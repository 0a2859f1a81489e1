/*
 * Restores one of several types from a Parcel, picking the type by a number fixed when the creator
 * is built. createFromParcel and newArray switch on that same number, so one creator reads values
 * and makes arrays of a single matching type. Enum types come back by constant name through
 * valueOf, and the two id types each come from a single long. ForegroundServiceType is built from
 * one int, and library types hand the work to their own CREATOR. The writer must have put data
 * into the parcel in the same shape the chosen branch reads.
 */
package app.context

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SavePasswordResult
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.android.gms.auth.blockstore.DeleteBytesRequest
import com.google.android.gms.auth.blockstore.RetrieveBytesRequest
import com.google.android.gms.auth.blockstore.StoreBytesData
import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse
import com.google.android.material.badge.BadgeState.State
import net.dalnora.app.analytics.firebase.AppLifecycleEventsLogger.StartAttemptOrigin
import net.dalnora.app.keepalive.helper.ForegroundServiceType
import net.dalnora.app.ui.mainscreen.DrawerState
import net.dalnora.app.ui.mainscreen.chipolofound.DalnoraFoundBottomSheetAction
import net.dalnora.app.ui.selfie.CameraZoomControlView.ZoomLevel
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.savedlocation.SavedLocationId

/**
 * Parcelable creator shared by several types; [type] selects which one is created.
 *
 * Safe-parcelable library types are read by their own CREATOR; the field-by-field readers that
 * stood here are in ParcelableCreatorLibraryCopies.kt.
 */
class ParcelableCreator(
    val type: Int,
) : Parcelable.Creator<Any> {
    /**
     * Each number must map to the same type here and in newArray below. Any value outside 0 to 28,
     * negative ones included, and 6, 7 and 10 (types not in the auth library version here) fall to
     * the last branch and are read as
     * DalnoraFoundBottomSheetAction. A wrong type number therefore does not fail at this point; it
     * fails only if the string read is not a name valueOf accepts.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (type) {
        // Reads a single int and passes it to the ForegroundServiceType constructor, so the writer
        // must have put exactly one int at this position.
        0 -> ForegroundServiceType(parcel.readInt())
        // State reads itself through its own CREATOR, so the field order for this type is set
        // there, not here.
        1 -> State.CREATOR.createFromParcel(parcel)
        // Enum values come back by name, so a null string makes !! throw NullPointerException. A
        // string that is not a constant name makes valueOf throw IllegalArgumentException, which
        // means renaming a ZoomLevel constant breaks parcels written under the old name.
        2 -> ZoomLevel.valueOf(parcel.readString()!!)
        // The number only decides which library CREATOR runs; the field layout it reads is the one
        // that type's own writeToParcel produced.
        3 -> AuthorizationRequest.CREATOR.createFromParcel(parcel)
        4 -> AuthorizationResult.CREATOR.createFromParcel(parcel)
        5 -> BeginSignInResult.CREATOR.createFromParcel(parcel)
        8 -> GetPhoneNumberHintIntentRequest.CREATOR.createFromParcel(parcel)
        9 -> GetSignInIntentRequest.CREATOR.createFromParcel(parcel)
        11 -> SaveAccountLinkingTokenRequest.CREATOR.createFromParcel(parcel)
        12 -> SaveAccountLinkingTokenResult.CREATOR.createFromParcel(parcel)
        13 -> SavePasswordRequest.CREATOR.createFromParcel(parcel)
        14 -> SavePasswordResult.CREATOR.createFromParcel(parcel)
        15 -> SignInCredential.CREATOR.createFromParcel(parcel)
        16 -> SignInPassword.CREATOR.createFromParcel(parcel)
        17 -> DeleteBytesRequest.CREATOR.createFromParcel(parcel)
        18 -> RetrieveBytesRequest.CREATOR.createFromParcel(parcel)
        19 -> StoreBytesData.CREATOR.createFromParcel(parcel)
        // StartAttemptOrigin here and DrawerState on the next line follow the same name-based rule
        // as branch 2.
        20 -> StartAttemptOrigin.valueOf(parcel.readString()!!)
        21 -> DrawerState.valueOf(parcel.readString()!!)
        // Ids 22 and 23 each read one long. A value written as an int or string at this position
        // would be read back as a different number.
        22 -> DeviceId(parcel.readLong())
        23 -> SavedLocationId(parcel.readLong())
        // Numbers 24 to 28 are the blockstore restore credential types, and all of them read
        // through their own CREATOR.
        24 -> ClearRestoreCredentialRequest.CREATOR.createFromParcel(parcel)
        25 -> CreateRestoreCredentialRequest.CREATOR.createFromParcel(parcel)
        26 -> CreateRestoreCredentialResponse.CREATOR.createFromParcel(parcel)
        27 -> GetRestoreCredentialRequest.CREATOR.createFromParcel(parcel)
        28 -> GetRestoreCredentialResponse.CREATOR.createFromParcel(parcel)
        else -> DalnoraFoundBottomSheetAction.valueOf(parcel.readString()!!)
    }

    /**
     * Returns an array whose slots all start as null. size goes straight to arrayOfNulls, so a
     * negative size throws NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<out Any?> = when (type) {
        // Each branch must name the same type as the branch with the same number in
        // createFromParcel. If the two drift apart, storing a created value into this array throws
        // ArrayStoreException.
        0 -> arrayOfNulls<ForegroundServiceType?>(size)
        1 -> arrayOfNulls<State?>(size)
        2 -> arrayOfNulls<ZoomLevel?>(size)
        3 -> arrayOfNulls<AuthorizationRequest?>(size)
        4 -> arrayOfNulls<AuthorizationResult?>(size)
        5 -> arrayOfNulls<BeginSignInResult?>(size)
        8 -> arrayOfNulls<GetPhoneNumberHintIntentRequest?>(size)
        9 -> arrayOfNulls<GetSignInIntentRequest?>(size)
        11 -> arrayOfNulls<SaveAccountLinkingTokenRequest?>(size)
        12 -> arrayOfNulls<SaveAccountLinkingTokenResult?>(size)
        13 -> arrayOfNulls<SavePasswordRequest?>(size)
        14 -> arrayOfNulls<SavePasswordResult?>(size)
        15 -> arrayOfNulls<SignInCredential?>(size)
        16 -> arrayOfNulls<SignInPassword?>(size)
        17 -> arrayOfNulls<DeleteBytesRequest?>(size)
        18 -> arrayOfNulls<RetrieveBytesRequest?>(size)
        19 -> arrayOfNulls<StoreBytesData?>(size)
        20 -> arrayOfNulls<StartAttemptOrigin?>(size)
        21 -> arrayOfNulls<DrawerState?>(size)
        22 -> arrayOfNulls<DeviceId?>(size)
        23 -> arrayOfNulls<SavedLocationId?>(size)
        24 -> arrayOfNulls<ClearRestoreCredentialRequest?>(size)
        25 -> arrayOfNulls<CreateRestoreCredentialRequest?>(size)
        26 -> arrayOfNulls<CreateRestoreCredentialResponse?>(size)
        27 -> arrayOfNulls<GetRestoreCredentialRequest?>(size)
        // 28 is the highest number with its own branch, so a new type needs the same new number
        // added to both when expressions.
        28 -> arrayOfNulls<GetRestoreCredentialResponse?>(size)
        else -> arrayOfNulls<DalnoraFoundBottomSheetAction?>(size)
    }
}
