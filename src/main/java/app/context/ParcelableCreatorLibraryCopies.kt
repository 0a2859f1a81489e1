// Copies of library internals that no code of the program calls, moved out of ParcelableCreator; left out of the build.
// Moved unchanged from app/context/ParcelableCreator.kt: the field-by-field readers of the Play services auth/blockstore
// safe-parcelable types (createFromParcel kinds 3-19 and 24-28; ParcelableCreator now calls each type's own CREATOR),
// and kinds 6, 7 and 10 whole (zbf, ClearTokenRequest, RevokeAccessRequest: not in play-services-auth 20.7.0, the version
// on the class path). No code constructs ParcelableCreator.

import android.accounts.Account
import android.app.PendingIntent
import android.net.Uri
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.auth.api.identity.zbf
import com.google.android.gms.auth.api.identity.ClearTokenRequest
import com.google.android.gms.auth.api.identity.RevokeAccessRequest

    // createFromParcel branches
        3 -> {
            // Fields are read until the parcel position reaches end. Every field is optional. An
            // id that never appears keeps the default set below: null, false or 0. Ids may arrive
            // in any order, because each one is dispatched on its own.
            val end = g4_2.p0(parcel)
            var stringField2: String? = null
            var stringField6: String? = null
            var stringField7: String? = null
            var scopes: ArrayList<Scope>? = null
            var account: Account? = null
            var booleanField3: Boolean = false
            var booleanField4: Boolean = false
            var booleanField8: Boolean = false
            var bundle: Bundle? = null
            var booleanField10: Boolean = false
            var intField11 = 0
            // Each pass reads at least the 4-byte header, so the position keeps moving toward end.
            // If an id appears twice, the later value overwrites the earlier one.
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // toChar keeps only the low 16 bits of the header. A header of 0x00100005
                // therefore dispatches as field 5, and the high bits matter here only through
                // header, which is passed on whole.
                when (header.toChar()) {
                    '\u0001' -> {
                        // Field 1 is a list of Scope values built with Scope.CREATOR. It stays
                        // null, not empty, when absent.
                        scopes = g4_2.w(
                            parcel,
                            header,
                            Scope.CREATOR
                        )
                    }
                    '\u0002' -> {
                        stringField2 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0003' -> {
                        booleanField3 = g4_2.S(
                            parcel,
                            header
                        )
                    }
                    '\u0004' -> {
                        booleanField4 = g4_2.S(
                            parcel,
                            header
                        )
                    }
                    '\u0005' -> {
                        // The nullable cast lets a null result through. A non-null value of
                        // another class would throw ClassCastException.
                        account =
                            g4_2.r(
                                parcel,
                                header,
                                Account.CREATOR
                            ) as Account?
                    }
                    '\u0006' -> {
                        stringField6 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0007' -> {
                        stringField7 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\b' -> {
                        booleanField8 = g4_2.S(
                            parcel,
                            header
                        )
                    }
                    '\t' -> {
                        bundle = g4_2.o(
                            parcel,
                            header
                        )
                    }
                    '\n' -> {
                        booleanField10 = g4_2.S(
                            parcel,
                            header
                        )
                    }
                    '\u000b' -> {
                        // Field 11 is the only int in this record, and it stays 0 when absent.
                        intField11 = g4_2.Z(
                            parcel,
                            header
                        )
                    }
                    else -> g4_2.n0(
                        parcel,
                        header
                    )
                }
            }
            // This must stay after the loop. It takes the same end the loop ran to, once every
            // field has been read.
            g4_2.C(parcel, end)
            // Arguments go in field id order 1 to 11, not in the order the vars are declared. Keep
            // this mapping in step with the ids above when adding a field.
            AuthorizationRequest(
                scopes,
                stringField2,
                booleanField3,
                booleanField4,
                account,
                stringField6,
                stringField7,
                booleanField8,
                bundle,
                booleanField10,
                intField11
            )
        }
        4 -> {
            // This uses the same field-by-field scheme as type 3, with seven fields, ids 1 to 7.
            val end = g4_2.p0(parcel)
            var stringField1: String? = null
            var stringField2: String? = null
            var stringField3: String? = null
            var stringList: ArrayList<String>? = null
            var googleSignInAccount: GoogleSignInAccount? = null
            var pendingIntent: PendingIntent? = null
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> {
                        stringField1 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0002' -> {
                        stringField2 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0003' -> {
                        stringField3 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0004' -> {
                        // Field 4 is read as a whole string list. It stays null when absent.
                        stringList = g4_2.u(
                            parcel,
                            header
                        )
                    }
                    '\u0005' -> {
                        googleSignInAccount =
                            g4_2.r(
                                parcel,
                                header,
                                GoogleSignInAccount.CREATOR
                            ) as GoogleSignInAccount?
                    }
                    '\u0006' -> {
                        pendingIntent =
                            g4_2.r(
                                parcel,
                                header,
                                PendingIntent.CREATOR
                            ) as PendingIntent?
                    }
                    '\u0007' -> {
                        bundle = g4_2.o(
                            parcel,
                            header
                        )
                    }
                    else -> g4_2.n0(
                        parcel,
                        header
                    )
                }
            }
            g4_2.C(parcel, end)
            // Arguments follow field ids 1 to 7 in order.
            AuthorizationResult(
                stringField1,
                stringField2,
                stringField3,
                stringList,
                googleSignInAccount,
                pendingIntent,
                bundle
            )
        }
        5 -> {
            // Only field 1 is kept and every other id goes to the other branch. An empty record
            // therefore yields BeginSignInResult(null).
            val end = g4_2.p0(parcel)
            var intent: PendingIntent? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                if (header.toChar() != '\u0001') {
                    g4_2.n0(
                        parcel,
                        header
                    )
                } else {
                    intent =
                        g4_2.r(
                            parcel,
                            header,
                            PendingIntent.CREATOR
                        ) as PendingIntent?
                }
            }
            g4_2.C(parcel, end)
            BeginSignInResult(intent)
        }
        6 -> {
            // This record has two fields: a string at id 1 and a boolean at id 2, which is false
            // by default.
            val end = g4_2.p0(parcel)
            var stringField1: String? = null
            var booleanField2: Boolean = false
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // The nested ifs act as a when over ids 1 and 2. Any other id reaches the
                // innermost call.
                val fieldId = header.toChar()
                if (fieldId != '\u0001') {
                    if (fieldId != '\u0002') {
                        g4_2.n0(
                            parcel,
                            header
                        )
                    } else {
                        booleanField2 = g4_2.S(
                            parcel,
                            header
                        )
                    }
                } else {
                    stringField1 = g4_2.s(
                        parcel,
                        header
                    )
                }
            }
            g4_2.C(parcel, end)
            // The zbf built here is the same class that type 9 reads as the elements of its field
            // 7 list.
            zbf(
                stringField1,
                booleanField2
            )
        }
        7 -> {
            // Both fields are strings, and an absent one stays null.
            val end = g4_2.p0(parcel)
            var stringField1: String? = null
            var stringField2: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                val fieldId = header.toChar()
                if (fieldId != '\u0001') {
                    if (fieldId != '\u0002') {
                        g4_2.n0(
                            parcel,
                            header
                        )
                    } else {
                        stringField2 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                } else {
                    stringField1 = g4_2.s(
                        parcel,
                        header
                    )
                }
            }
            g4_2.C(parcel, end)
            ClearTokenRequest(
                stringField1,
                stringField2
            )
        }
        8 -> {
            // A single int field at id 1, which is 0 when absent.
            val end = g4_2.p0(parcel)
            var intField1 = 0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                if (header.toChar() != '\u0001') {
                    g4_2.n0(
                        parcel,
                        header
                    )
                } else {
                    intField1 = g4_2.Z(
                        parcel,
                        header
                    )
                }
            }
            g4_2.C(parcel, end)
            GetPhoneNumberHintIntentRequest(intField1)
        }
        9 -> {
            val end = g4_2.p0(parcel)
            var stringField1: String? = null
            var stringField2: String? = null
            var stringField3: String? = null
            var stringField4: String? = null
            // items holds zbf values read with zbf.CREATOR, the same class type 6 builds.
            var items: ArrayList<zbf>? = null
            var booleanField5: Boolean = false
            var intField6 = 0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> {
                        stringField1 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0002' -> {
                        stringField2 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0003' -> {
                        stringField3 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0004' -> {
                        stringField4 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0005' -> {
                        booleanField5 = g4_2.S(
                            parcel,
                            header
                        )
                    }
                    '\u0006' -> {
                        intField6 = g4_2.Z(
                            parcel,
                            header
                        )
                    }
                    '\u0007' -> {
                        // Field 7 is the list, and it is passed last, after the int from field 6.
                        items = g4_2.w(
                            parcel,
                            header,
                            zbf.CREATOR
                        )
                    }
                    else -> g4_2.n0(
                        parcel,
                        header
                    )
                }
            }
            g4_2.C(parcel, end)
            // Arguments follow field ids 1 to 7 in order.
            GetSignInIntentRequest(
                stringField1,
                stringField2,
                stringField3,
                stringField4,
                booleanField5,
                intField6,
                items
            )
        }
        10 -> {
            // Field ids are 1 for scopes, 2 for account and 3 for the string.
            val end = g4_2.p0(parcel)
            var scopes: ArrayList<Scope>? = null
            var account: Account? = null
            var stringField3: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                val fieldId = header.toChar()
                if (fieldId != '\u0001') {
                    if (fieldId != '\u0002') {
                        if (fieldId != '\u0003') {
                            g4_2.n0(
                                parcel,
                                header
                            )
                        } else {
                            stringField3 = g4_2.s(
                                parcel,
                                header
                            )
                        }
                    } else {
                        account =
                            g4_2.r(
                                parcel,
                                header,
                                Account.CREATOR
                            ) as Account?
                    }
                } else {
                    scopes = g4_2.w(
                        parcel,
                        header,
                        Scope.CREATOR
                    )
                }
            }
            g4_2.C(parcel, end)
            RevokeAccessRequest(
                scopes,
                account,
                stringField3
            )
        }
        11 -> {
            val end = g4_2.p0(parcel)
            // intField6 is declared first but passed last. The constructor order follows field ids
            // 1 to 6, not the declaration order.
            var intField6 = 0
            var pendingIntent: PendingIntent? = null
            var stringField2: String? = null
            var stringField3: String? = null
            var stringList: ArrayList<String>? = null
            var stringField5: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> {
                        pendingIntent =
                            g4_2.r(
                                parcel,
                                header,
                                PendingIntent.CREATOR
                            ) as PendingIntent?
                    }
                    '\u0002' -> {
                        stringField2 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0003' -> {
                        stringField3 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0004' -> {
                        stringList = g4_2.u(
                            parcel,
                            header
                        )
                    }
                    '\u0005' -> {
                        stringField5 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0006' -> {
                        intField6 = g4_2.Z(
                            parcel,
                            header
                        )
                    }
                    else -> g4_2.n0(
                        parcel,
                        header
                    )
                }
            }
            g4_2.C(parcel, end)
            SaveAccountLinkingTokenRequest(
                pendingIntent,
                stringField2,
                stringField3,
                stringList,
                stringField5,
                intField6
            )
        }
        12 -> {
            // Like types 5 and 14, this keeps only a PendingIntent at field 1.
            val end = g4_2.p0(parcel)
            var pendingIntent: PendingIntent? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                if (header.toChar() != '\u0001') {
                    g4_2.n0(
                        parcel,
                        header
                    )
                } else {
                    pendingIntent =
                        g4_2.r(
                            parcel,
                            header,
                            PendingIntent.CREATOR
                        ) as PendingIntent?
                }
            }
            g4_2.C(parcel, end)
            SaveAccountLinkingTokenResult(pendingIntent)
        }
        13 -> {
            // Field 1 is a nested SignInPassword, the same class that type 16 reads with this
            // scheme.
            val end = g4_2.p0(parcel)
            var signInPassword: SignInPassword? = null
            var stringField2: String? = null
            var intField3 = 0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                val fieldId = header.toChar()
                if (fieldId != '\u0001') {
                    if (fieldId != '\u0002') {
                        if (fieldId != '\u0003') {
                            g4_2.n0(
                                parcel,
                                header
                            )
                        } else {
                            intField3 = g4_2.Z(
                                parcel,
                                header
                            )
                        }
                    } else {
                        stringField2 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                } else {
                    signInPassword =
                        g4_2.r(
                            parcel,
                            header,
                            SignInPassword.CREATOR
                        ) as SignInPassword?
                }
            }
            g4_2.C(parcel, end)
            // Arguments follow ids 1, 2 and 3: password, string, int.
            SavePasswordRequest(
                signInPassword,
                stringField2,
                intField3
            )
        }
        14 -> {
            val end = g4_2.p0(parcel)
            var pendingIntent: PendingIntent? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                if (header.toChar() != '\u0001') {
                    g4_2.n0(
                        parcel,
                        header
                    )
                } else {
                    pendingIntent =
                        g4_2.r(
                            parcel,
                            header,
                            PendingIntent.CREATOR
                        ) as PendingIntent?
                }
            }
            g4_2.C(parcel, end)
            SavePasswordResult(pendingIntent)
        }
        15 -> {
            val end = g4_2.p0(parcel)
            // Nine fields: strings at ids 1 to 4 and 6 to 8, a Uri at 5 and a PublicKeyCredential
            // at 9.
            var stringField1: String? = null
            var stringField2: String? = null
            var stringField3: String? = null
            var stringField4: String? = null
            var uri: Uri? = null
            var stringField6: String? = null
            var stringField7: String? = null
            var stringField8: String? = null
            var publicKeyCredential: PublicKeyCredential? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> {
                        stringField1 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0002' -> {
                        stringField2 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0003' -> {
                        stringField3 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0004' -> {
                        stringField4 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0005' -> {
                        uri =
                            g4_2.r(
                                parcel,
                                header,
                                Uri.CREATOR
                            ) as Uri?
                    }
                    '\u0006' -> {
                        stringField6 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\u0007' -> {
                        stringField7 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\b' -> {
                        stringField8 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                    '\t' -> {
                        publicKeyCredential =
                            g4_2.r(
                                parcel,
                                header,
                                PublicKeyCredential.CREATOR
                            ) as PublicKeyCredential?
                    }
                    else -> g4_2.n0(
                        parcel,
                        header
                    )
                }
            }
            g4_2.C(parcel, end)
            // Arguments follow field ids 1 to 9 in order.
            SignInCredential(
                stringField1,
                stringField2,
                stringField3,
                stringField4,
                uri,
                stringField6,
                stringField7,
                stringField8,
                publicKeyCredential
            )
        }
        16 -> {
            // Two string fields at ids 1 and 2. Either may be null when absent.
            val end = g4_2.p0(parcel)
            var stringField1: String? = null
            var stringField2: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                val fieldId = header.toChar()
                if (fieldId != '\u0001') {
                    if (fieldId != '\u0002') {
                        g4_2.n0(
                            parcel,
                            header
                        )
                    } else {
                        stringField2 = g4_2.s(
                            parcel,
                            header
                        )
                    }
                } else {
                    stringField1 = g4_2.s(
                        parcel,
                        header
                    )
                }
            }
            g4_2.C(parcel, end)
            SignInPassword(
                stringField1,
                stringField2
            )
        }
        17 -> {
            // Types 17 and 18 share this layout, with a string list at id 1 and a boolean at id 2,
            // yet they build different classes.
            val end = g4_2.p0(parcel)
            var stringList: ArrayList<String>? = null
            var booleanField2: Boolean = false
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                val fieldId = header.toChar()
                if (fieldId != '\u0001') {
                    if (fieldId != '\u0002') {
                        g4_2.n0(
                            parcel,
                            header
                        )
                    } else {
                        booleanField2 = g4_2.S(
                            parcel,
                            header
                        )
                    }
                } else {
                    stringList = g4_2.u(
                        parcel,
                        header
                    )
                }
            }
            g4_2.C(parcel, end)
            DeleteBytesRequest(
                stringList,
                booleanField2
            )
        }
        18 -> {
            val end = g4_2.p0(parcel)
            var stringList: ArrayList<String>? = null
            var booleanField2: Boolean = false
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                val fieldId = header.toChar()
                if (fieldId != '\u0001') {
                    if (fieldId != '\u0002') {
                        g4_2.n0(
                            parcel,
                            header
                        )
                    } else {
                        booleanField2 = g4_2.S(
                            parcel,
                            header
                        )
                    }
                } else {
                    stringList = g4_2.u(
                        parcel,
                        header
                    )
                }
            }
            g4_2.C(parcel, end)
            RetrieveBytesRequest(
                stringList,
                booleanField2
            )
        }
        19 -> {
            val end = g4_2.p0(parcel)
            // Unlike the other string fields, key starts non-null. A record without field 3 still
            // gets the default key.
            var key: String? = "com.google.android.gms.auth.blockstore.DEFAULT_BYTES_DATA_KEY"
            // bytes stays null when field 1 is absent; it is not replaced by an empty array.
            var bytes: ByteArray? = null
            var booleanField2: Boolean = false
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                val fieldId = header.toChar()
                if (fieldId != '\u0001') {
                    if (fieldId != '\u0002') {
                        if (fieldId != '\u0003') {
                            g4_2.n0(
                                parcel,
                                header
                            )
                        } else {
                            key = g4_2.s(
                                parcel,
                                header
                            )
                        }
                    } else {
                        booleanField2 = g4_2.S(
                            parcel,
                            header
                        )
                    }
                } else {
                    bytes = g4_2.p(
                        parcel,
                        header
                    )
                }
            }
            g4_2.C(parcel, end)
            // Arguments follow ids 1, 2 and 3: bytes, boolean, key. The key is passed last even
            // though it is declared first.
            StoreBytesData(
                bytes,
                booleanField2,
                key
            )
        }
        24 -> {
            // Types 24 to 28 share one layout, a Bundle at field 1 and nothing else. Only the
            // class built at the end differs.
            val end = g4_2.p0(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                if (header.toChar() != '\u0001') {
                    g4_2.n0(
                        parcel,
                        header
                    )
                } else {
                    bundle =
                        g4_2.o(
                            parcel,
                            header
                        )
                }
            }
            g4_2.C(parcel, end)
            ClearRestoreCredentialRequest(bundle)
        }
        25 -> {
            val end = g4_2.p0(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                if (header.toChar() != '\u0001') {
                    g4_2.n0(
                        parcel,
                        header
                    )
                } else {
                    bundle =
                        g4_2.o(
                            parcel,
                            header
                        )
                }
            }
            g4_2.C(parcel, end)
            CreateRestoreCredentialRequest(bundle)
        }
        26 -> {
            val end = g4_2.p0(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                if (header.toChar() != '\u0001') {
                    g4_2.n0(
                        parcel,
                        header
                    )
                } else {
                    bundle =
                        g4_2.o(
                            parcel,
                            header
                        )
                }
            }
            g4_2.C(parcel, end)
            CreateRestoreCredentialResponse(bundle)
        }
        27 -> {
            val end = g4_2.p0(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                if (header.toChar() != '\u0001') {
                    g4_2.n0(
                        parcel,
                        header
                    )
                } else {
                    bundle =
                        g4_2.o(
                            parcel,
                            header
                        )
                }
            }
            g4_2.C(parcel, end)
            GetRestoreCredentialRequest(bundle)
        }
        28 -> {
            val end = g4_2.p0(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                if (header.toChar() != '\u0001') {
                    g4_2.n0(
                        parcel,
                        header
                    )
                } else {
                    bundle =
                        g4_2.o(
                            parcel,
                            header
                        )
                }
            }
            g4_2.C(parcel, end)
            GetRestoreCredentialResponse(bundle)
        }

    // newArray branches
        6 -> arrayOfNulls<zbf?>(size)
        7 -> arrayOfNulls<ClearTokenRequest?>(size)
        10 -> arrayOfNulls<RevokeAccessRequest?>(size)
