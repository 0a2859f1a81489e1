// Kinds of ObjectHolder that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/holder/ObjectHolder.kt (session 5, C5). Files construct ObjectHolder as (7, auth, callback,
// false) (app/device2/ProtocolV5Auth.java), (8, handler, observer, false) (app/device2/ConfigHandlerV4.java), (13,
// sessionStore, userCommands) (app/component/ComponentProvider.kt), the kind-24 three-object constructor
// (ble/ConnectionCallable.java) and, through dependency injection, the FirebaseAnalytics events logger; the kind-6
// serializer cache is built only by app/update/SerializerRegistry.java (moved to the library copies). Moved: the kind-1
// constructor (DataGateway, ScopeHandle, e_2, Mapper -> LocalDataSource), kind 9 ("jx.h" connection interval write:
// its onComplete and onError branches), the `else` branch of onError ("jx.h" PIN/Passkey bonding, ConnectionSetup)
// and the `else` branch of get() (CombinedRepository over PrimaryStore/SecondaryStore): no file builds those kinds,
// and each needs names that exist nowhere in the tree.

package app.holder

// Imports these lines use:
import app.database.DataGateway
import common.Mapper
import connection.OperationCallback
import coroutines.ScopeHandle
import device.ConnectionSetup
import ga.a_2 as ValueProvider
import app.coroutines.PendingAction
import logging.AppLog
import net.dalnora.model.db.datasource.LocalDataSource
import repository.CombinedRepository
import storage.PrimaryStore
import storage.SecondaryStore
import values.CallbackRef
import api.AccountApi
import device.TokenSource
import kotlinx.coroutines.async
import results.RequestFailure
import results.RequestResult
import errors.FailureReason

// Members and `when` branches of class ObjectHolder (onComplete, get() and onError switch on kind):

    constructor(gateway: DataGateway, scope: ScopeHandle, callback: kotlin.jvm.internal.e_2, mapper: Mapper) :
        this(1, scope, LocalDataSource(gateway, callback, mapper))


            9 -> {
                AppLog.info("jx.h", "Wrote connection interval.")
                ((first as CallbackRef).callback as OperationCallback).onComplete()
            }

            else -> return CombinedRepository(
                (first as ValueProvider).get() as PrimaryStore,
                (second as ValueProvider).get() as SecondaryStore
            )

            9 -> {
                AppLog.error("jx.h", "Error writing connection interval.", e)
                ((first as CallbackRef).callback as OperationCallback).onFailure(e)
                (second as ConnectionSetup).connection.fail(2)
            }
            else -> {
                AppLog.error("jx.h", "Error setting PIN/Passkey bonding to true", e)
                (second as ConnectionSetup).connection.fail(2)
            }

// The `else` branch of onComplete() (the same "jx.h" PIN/Passkey bonding kind as the `else` branch of onError above):
            else -> {
                AppLog.info("jx.h", "Set PIN/Passkey bonding to true")
                (first as PendingAction).run()
            }

// ---- Moved in session 5 by W3: member deleteUserAccount (kind 13). No file calls it (AccountSettingsViewModel, which
// gets the kind-13 holder, has no caller of it) and it needs TokenSource, AccountApi, RequestResult and RequestFailure,
// which exist nowhere. Its imports are added above.
    suspend fun deleteUserAccount(): RequestResult {
        // The log check is read once, so the request and result lines are written together or not
        // at all.
        val infoEnabled = Logger.isEnabled(4)
        if (infoEnabled) {
            Logger.log(4, "Requesting User Account Deletion.", null)
        }
        // A null token returns a Network failure without calling the API.
        val token = (first as TokenSource).token() ?: return RequestFailure(FailureReason.Network)
        val accountApi = second as AccountApi
        val result = accountApi.scope.async(accountApi.context) {
            accountApi.deleteAccount(token)
        }.await() as RequestResult
        if (infoEnabled) {
            Logger.log(4, "Request Delete User Account Result: $result", null)
        }
        return result
    }
