// Kinds of DalnoraSyncCoroutine that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/devices/DalnoraSyncCoroutine.kt (session 5, K2): the branches of `when (kind)` in
// DalnoraSyncCoroutine.invoke for kinds 0, 5-16, 18-28 and the else branch, the private suspend funs only they call
// (fetchDalnora 10, fetchUserState 11, sendPrivacySettings 12, sendUserRequest 13, deleteShare 14,
// openDalnoraDetails 19, writeStoreCommand 20, submit 21, saveLocation 22, openProductSetup 23, bindSignalLevel 24,
// removeShareAccess 25, createLocation 27, updateSavedLocation 28), and the constructors only these kinds use
// (kind 14, kind 20, and the (value, user: User, other, kind) one that only deleteShare's kind-25 call uses).
// Kinds 2, 3, 4 and 17 (library internals) went to DalnoraSyncCoroutineLibraryCopies.kt.
// Who constructs what: no file constructs DalnoraSyncCoroutine except
//  - deleteShare (kind 14, itself never constructed) building kind 25, and
//  - app/di2/ScreenContentLambda.kt kind 1 building kind 23; app.di2.ScreenContentLambda is constructed by no file
//    (its kind-1 constructor is never called), so kind 23 is unreachable too.
// Each moved kind needs names that exist nowhere in the tree.

package app.devices

// Imports these lines use in DalnoraSyncCoroutine.kt (those still used there stay there too):
import account.AccountSettings
import account.UserProvider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import api.ApiClient
import api.ApiExecutor
import api.RequestError
import auth.LoginCallback
import app.bonding.state.CharacteristicValue
import ble.DalnoraCharacteristics
import ble.DalnoraConnection
import ble.Command
import callbacks.ResultHandler
import callbacks.ResultListener
import chipolos.DalnoraEvents
import net.dalnora.model.model.DalnoraManager
import com.google.android.gms.internal.measurement.b5_2
import com.google.android.gms.internal.measurement.x3_2
import details.DetailsNavigation
import details.DetailsState
import errors.ErrorMapper
import events.DalnoraEventHub
import events.EventCollector
import events.EventContext
import app.devicedetail.EventHandler
import events.EventHub
import events.ForwardingCollector
import feedback.FeedbackService
import http.ResponseTimestamps
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import geo.Coordinates
import savedlocation.SavedLocation
import locations.SavedLocationRepository
import logging.LegacyLog
import logging.Logger
import net.dalnora.app.ui.savedlocations.addedit.AddOrEditEvent
import net.dalnora.app.ui.savedlocations.addedit.CreateError
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationCreated
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationUpdated
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationViewModel
import net.dalnora.app.ui.savedlocations.addedit.UpdateError
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.share.ShareId
import net.dalnora.model.db.datasource.SavedLocationDataSource
import products.CardDestination
import products.CoBrandedLoopDestination
import products.LoopDestination
import products.NavOptionsAction
import products.NavOptionsSetup
import products.PopDestination
import products.ProductDestination
import products.ProductInfoHolder
import products.ProductInfoLoader
import products.ProductInfoMapper
import products.ProductQuery
import products.ProductRoute
import net.dalnora.model.net.request.AppEventsRequest
import requests.ChipoloRequest
import requests.LoginRequest
import net.dalnora.model.net.request.PrivacySettingsRequest
import requests.UserUpdateRequest
import responses.GetChipoloResponse
import responses.LoginResponse
import result.Failure
import result.Success
import scan.SignalCollector
import scan.SignalSettings
import scan.SignalTarget
import scan.SignalViewModel
import settings.DeviceSettings
import shares.ShareError
import shares.ShareManager
import shares.ShareRepository
import shares.ShareStore
import submit.SubmitError
import submit.SubmitEvent
import submit.SubmitViewModel
import sync.NetRequest
import sync.UserState
import sync.UserStateRequest
import ui.InputFieldState
import ui.MessageSnackbarVisuals
import usecases.RequestRunner
import user.User
import java.util.Collections

// ---- Moved from class DalnoraSyncCoroutine (constructors only the moved kinds use):

    /**
     * Note the order: value goes into third and user into second; first stays null.
     */
    constructor(value: Any?, user: User, other: Any?, kind: Int) {
        this.kind = kind
        third = value
        second = user
        fourth = other
    }

    constructor(manager: ShareManager, shareId: ShareId) {
        kind = 14
        third = manager
        fourth = shareId
    }

    constructor(connection: DalnoraConnection) {
        kind = 20
        fourth = connection
    }

// ---- Moved from DalnoraSyncCoroutine.invoke, `when (kind)` (kind 0, kinds 5-16, 18-28 and else):

        0 -> {
            val api = (first as DeviceService).api
            val user = second as User
            val deviceId = third as DeviceId
            val settings = fourth as DeviceSettings
            withContext(api.dispatcher) { api.updateDevice(settings, user, deviceId) }
        }

        5 -> {
            val callback = third as LoginCallback
            val api = first as ApiClient
            try {
                val client = api.clientProvider.get()
                val path = "auth/login/" + (second as String)
                val request = fourth as LoginRequest
                val builder = HttpRequestBuilder()
                builder.method = HttpMethod.Post
                builder.url(path)
                builder.setBody(request)
                builder.method = HttpMethod.Post
                val response = RequestRunner(15, builder, client).execute()
                callback.onResponse(response.body<LoginResponse>())
            } catch (e: Exception) {
                val error = ErrorMapper.map(e) ?: api.defaultError
                callback.onFailure(error.code, error.message)
            }
            Unit
        }
        6 -> {
            val request = third as NetRequest
            val api = first as ApiClient
            try {
                val client = api.clientProvider.get()
                // For example, user id 42 gives "user/42/app-events".
                val path = "user/" + (second as User).id + "/app-events"
                val body = fourth as AppEventsRequest
                val builder = HttpRequestBuilder()
                builder.method = HttpMethod.Post
                builder.url(path)
                builder.setBody(body)
                builder.method = HttpMethod.Post
                val response = RequestRunner(15, builder, client).execute()
                val timestamp = ResponseTimestamps.serverTime(response)
                val item = request.item
                LegacyLog.debug("s40.d", "sendToNet success $item")
                val queue = request.queue
                // The session is checked after the response arrives. If the user logged out
                // meanwhile, the item is failed with -2 rather than completed, and the queue is
                // not advanced.
                if (!queue.session.isLoggedIn()) {
                    LegacyLog.warn("s40.d", "User has logged out")
                    queue.fail(-2, "user logged out")
                } else {
                    // The item is completed with the server time from the response, and
                    // process(false) lets the queue continue with the next item.
                    queue.complete(item, 0, timestamp)
                    queue.process(false)
                }
            } catch (e: Exception) {
                val error = ErrorMapper.map(e) ?: api.defaultError
                request.onFailure(error.code, error.message)
            }
            Unit
        }
        7 -> {
            val request = third as NetRequest
            val api = first as ApiClient
            try {
                val client = api.clientProvider.get()
                val path = "user/" + (second as User).id + "/dalnora"
                val body = fourth as ChipoloRequest
                val builder = HttpRequestBuilder()
                builder.method = HttpMethod.Post
                builder.url(path)
                builder.setBody(body)
                builder.method = HttpMethod.Post
                val response = RequestRunner(15, builder, client).execute()
                val timestamp = ResponseTimestamps.serverTime(response)
                val item = request.item
                LegacyLog.debug("s40.d", "sendToNet success $item")
                val queue = request.queue
                if (!queue.session.isLoggedIn()) {
                    LegacyLog.warn("s40.d", "User has logged out")
                    queue.fail(-2, "user logged out")
                } else {
                    queue.complete(item, 0, timestamp)
                    queue.process(false)
                }
            } catch (e: Exception) {
                val error = ErrorMapper.map(e) ?: api.defaultError
                request.onFailure(error.code, error.message)
            }
            Unit
        }
        8 -> {
            val request = fourth as NetRequest
            val api = first as ApiClient
            try {
                val client = api.clientProvider.get()
                // For example, user 42 and dalnora long id 7 give "user/42/dalnora/7".
                val path = "user/" + (second as User).id + "/dalnora/" + (third as DalnoraId).longId
                val builder = HttpRequestBuilder()
                builder.method = HttpMethod.Delete
                builder.url(path)
                builder.method = HttpMethod.Delete
                val response = RequestRunner(15, builder, client).execute()
                val timestamp = ResponseTimestamps.serverTime(response)
                val item = request.item
                LegacyLog.debug("s40.d", "sendToNet success $item")
                val queue = request.queue
                if (!queue.session.isLoggedIn()) {
                    LegacyLog.warn("s40.d", "User has logged out")
                    queue.fail(-2, "user logged out")
                } else {
                    queue.complete(item, 0, timestamp)
                    queue.process(false)
                }
            } catch (e: Exception) {
                val error = ErrorMapper.map(e) ?: api.defaultError
                request.onFailure(error.code, error.message)
            }
            Unit
        }
        9 -> {
            val request = fourth as NetRequest
            val api = first as ApiClient
            try {
                val client = api.clientProvider.get()
                val path = "user/" + (second as User).id + "/share/" + (third as ShareId).longId
                val builder = HttpRequestBuilder()
                builder.method = HttpMethod.Delete
                builder.url(path)
                builder.method = HttpMethod.Delete
                val response = RequestRunner(15, builder, client).execute()
                val timestamp = ResponseTimestamps.serverTime(response)
                val item = request.item
                LegacyLog.debug("s40.d", "sendToNet success $item")
                val queue = request.queue
                if (!queue.session.isLoggedIn()) {
                    LegacyLog.warn("s40.d", "User has logged out")
                    queue.fail(-2, "user logged out")
                } else {
                    queue.complete(item, 0, timestamp)
                    queue.process(false)
                }
            } catch (e: Exception) {
                val error = ErrorMapper.map(e) ?: api.defaultError
                request.onFailure(error.code, error.message)
            }
            Unit
        }
        10 -> fetchDalnora()
        11 -> fetchUserState()
        12 -> sendPrivacySettings()
        13 -> sendUserRequest()
        14 -> deleteShare()
        15 -> {
            (first as SnackbarHostState).showSnackbar(MessageSnackbarVisuals(second as String))
            ((fourth as MutableState<*>).value as (String) -> Unit)
                .invoke((third as InputFieldState).currentValue().text.toString())
            Unit
        }
        16 -> {
            val events = (first as EventHub).events
            val collector = EventCollector(second as EventHandler, third as AccountSettings, fourth as EventContext, 1)
            events.collect(ForwardingCollector(collector, 6))
        }
        18 -> {
            val navController = first as NavHostController
            val dalnoraId = second as DalnoraId
            val detailsState = third as DetailsState
            // expanded is read when the block runs, not when it is built, so the latest state
            // value is used.
            val expanded = (fourth as MutableState<*>).value as Boolean
            DetailsNavigation.open(navController, detailsState, dalnoraId, expanded, ResultHandler(26))
            Unit
        }
        19 -> openDalnoraDetails()
        20 -> writeStoreCommand(scope)
        21 -> submit()
        22 -> saveLocation()
        23 -> openProductSetup()
        24 -> bindSignalLevel(scope)
        25 -> removeShareAccess()
        26 -> {
            val api = (first as FeedbackService).api
            val user = second as User
            // The rating may be null; the text is always passed.
            val rating = third as Int?
            val text = fourth as String
            withContext(api.dispatcher) { api.sendFeedback(rating, text, user) }
        }
        27 -> createLocation()
        28 -> updateSavedLocation()
        else -> {
            // Collection suspends until the calling coroutine is cancelled.
            val events = (first as DalnoraEventHub).events
            events.collect(EventCollector(second as DalnoraEvents, third as UserProvider, fourth as DalnoraManager, 6))
        }

// ---- Moved from class DalnoraSyncCoroutine (private members the moved kinds call):


    private suspend fun fetchDalnora() {
        val request = fourth as NetRequest
        val api = first as ApiClient
        try {
            val client = api.clientProvider.get()
            val path = "user/" + (second as User).id + "/dalnora/" + (third as DalnoraId).longId
            val builder = HttpRequestBuilder()
            builder.url(path)
            builder.method = HttpMethod.Get
            val response = RequestRunner(15, builder, client).execute()
            // A body that cannot be parsed as GetChipoloResponse is also reported through
            // onFailure.
            request.onDalnora(response.body<GetChipoloResponse>())
        } catch (e: Exception) {
            val error = ErrorMapper.map(e) ?: api.defaultError
            request.onFailure(error.code, error.message)
        }
    }

    private suspend fun fetchUserState() {
        val request = fourth as UserStateRequest
        // Unlike the other request kinds, this one holds the ApiClient in third, not first.
        val api = third as ApiClient
        try {
            val client = api.clientProvider.get()
            val path = "user/" + (second as User).id + "/state"
            val builder = HttpRequestBuilder()
            builder.url(path)
            builder.method = HttpMethod.Get
            val response = RequestRunner(15, builder, client).execute()
            // The state body is kept as raw UTF-8 text and paired with the server time of the same
            // response.
            val body = response.bodyAsText(Charsets.UTF_8)
            val timestamp = ResponseTimestamps.serverTime(response)
            request.onUserState(UserState(body, timestamp))
        } catch (e: Exception) {
            val error = ErrorMapper.map(e) ?: api.defaultError
            val code = error.code
            val message = error.message
            val callback = request.callback
            LegacyLog.debug("s40.d", "getUserState failed: $code, message: $message")
            // When the session has ended, the caller gets -2 "user logged out" instead of the
            // mapped error.
            if (!request.queue.session.isLoggedIn()) {
                LegacyLog.warn("s40.d", "User has logged out")
                callback.onError("user logged out", -2, false)
            } else {
                callback.onError(message, code, false)
            }
        }
    }

    private suspend fun sendPrivacySettings() {
        val request = third as NetRequest
        val api = first as ApiClient
        try {
            val client = api.clientProvider.get()
            val path = "user/" + (second as User).id + "/privacy-settings"
            val body = fourth as PrivacySettingsRequest
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Put
            builder.url(path)
            builder.setBody(body)
            builder.method = HttpMethod.Put
            val response = RequestRunner(15, builder, client).execute()
            val timestamp = ResponseTimestamps.serverTime(response)
            val item = request.item
            LegacyLog.debug("s40.d", "sendToNet success $item")
            val queue = request.queue
            if (!queue.session.isLoggedIn()) {
                LegacyLog.warn("s40.d", "User has logged out")
                queue.fail(-2, "user logged out")
                return
            }
            queue.complete(item, 0, timestamp)
            queue.process(false)
        } catch (e: Exception) {
            val error = ErrorMapper.map(e) ?: api.defaultError
            request.onFailure(error.code, error.message)
        }
    }

    private suspend fun sendUserRequest() {
        val request = third as NetRequest
        val api = first as ApiClient
        try {
            val client = api.clientProvider.get()
            val path = "user/" + (second as User).id
            val body = fourth as UserUpdateRequest
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Put
            builder.url(path)
            builder.setBody(body)
            builder.method = HttpMethod.Put
            val response = RequestRunner(15, builder, client).execute()
            val timestamp = ResponseTimestamps.serverTime(response)
            val item = request.item
            LegacyLog.debug("s40.d", "sendToNet success $item")
            val queue = request.queue
            if (!queue.session.isLoggedIn()) {
                LegacyLog.warn("s40.d", "User has logged out")
                queue.fail(-2, "user logged out")
                return
            }
            queue.complete(item, 0, timestamp)
            queue.process(false)
        } catch (e: Exception) {
            val error = ErrorMapper.map(e) ?: api.defaultError
            request.onFailure(error.code, error.message)
        }
    }

    /**
     * Returns Failure(Network) when there is no current user, and Failure(DoesNotExist) when the
     * share is absent from the store. Otherwise the deletion runs as kind 25, and local state is
     * cleaned up only after it succeeds.
     */
    private suspend fun deleteShare(): Any {
        val infoEnabled = Logger.isLoggable(4)
        val manager = third as ShareManager
        val shareId = fourth as ShareId
        if (infoEnabled) {
            Logger.log(4, "Delete share $shareId", null)
        }
        val user = (manager.userProvider as UserProvider).currentUser()
            ?: return Failure(ShareError.Network)
        val store = manager.shareStore as ShareStore
        val entity = Collections.unmodifiableMap(store.repository.shareEntities)[shareId.longId]
        val share = if (entity != null) b5_2.X(entity) else null
        if (share == null) {
            Logger.log(7, null, Exception("Share that's supposed to be there is not in repository: $shareId."))
            return Failure(ShareError.DoesNotExist)
        }
        // The deletion runs on the share repository's own scope and context and is awaited here,
        // so this call suspends until the server answers.
        val shares = manager.shareRepository as ShareRepository
        val result = shares.scope.async(shares.context) {
            // This four-argument call resolves to the constructor taking a User, because the
            // second argument is typed User. So the repository lands in third, the user in second
            // and the share id in fourth, which is the layout kind 25 reads.
            DalnoraSyncCoroutine(shares, user, shareId, 25)(this)
        }.await()
        if (result !is Success) {
            if (result !is Failure) {
                throw NoWhenBranchMatchedException()
            }
            if (Logger.isLoggable(5)) {
                Logger.log(5, "Delete share $shareId failed: ${result.error}", null)
            }
            when (result.error as RequestError) {
                RequestError.Network -> return Failure(ShareError.Network)
            }
        }
        if (infoEnabled) {
            Logger.log(4, "Hide shared item ${share.itemId} of share ${share.id}", null)
        }
        // The current user is read again here. If it is now null, all local cleanup of dalnora or
        // device state is skipped, although the share removal below still uses the user captured
        // at the start.
        val current = (manager.userProvider as UserProvider).currentUser()
        if (current != null) {
            val itemId = share.itemId
            if (itemId is DalnoraId) {
                // When the current user shared this dalnora, it is forgotten and removed from the
                // registry. The map and the list are changed together under the registry lock, so
                // code that locks the registry never sees one updated without the other.
                if (share.sharedBy == current) {
                    val chipolos = manager.dalnoraManager as DalnoraManager
                    chipolos.forget(itemId)
                    val registry = chipolos.repository.registry
                    val longId = itemId.longId
                    synchronized(registry) {
                        val dalnora = registry.chipolosById[longId]
                        registry.chipolosById.remove(longId)
                        // onChanged fires only when a dalnora was actually removed.
                        if (dalnora != null) {
                            registry.items.remove(dalnora)
                            registry.onChanged()
                        }
                    }
                    chipolos.repository.publisher.publishItems()
                } else if (share.sharedWith == current) {
                    val chipolos = manager.dalnoraManager as DalnoraManager
                    val repository = chipolos.repository
                    val shareEntity = Collections.unmodifiableMap(repository.shareEntities)[share.id.longId]
                    if (shareEntity != null) {
                        repository.removeShare(shareEntity)
                        val dalnora = repository.registry.findDalnora(itemId.longId)
                        if (dalnora != null) {
                            repository.publisher.publishDalnora(dalnora)
                        }
                    }
                }
            } else {
                if (itemId !is DeviceId) {
                    throw IllegalArgumentException("Unknown itemId type: ${itemId::class}")
                }
                // Only the sharer removes a device locally; the receiver leaves device state
                // untouched.
                if (share.sharedBy == current) {
                    val repository = (manager.deviceService as DeviceService).repository
                    repository.registry.removeDevice(itemId.longId)
                    repository.publisher.publishItems()
                }
            }
        }
        // This check uses the user captured at the start, not the re-read current user.
        if (share.sharedBy == user) {
            manager.removeShare(share)
        }
        (manager.scope as CoroutineScope).launch { manager.refreshShares() }
        return Success(Unit)
    }


    private suspend fun openDalnoraDetails() {
        val navController = first as NavController
        val detailsState = second as DetailsState
        val dalnoraId = third as DalnoraId
        val expanded = (fourth as State<*>).value as Boolean
        DetailsNavigation.open(navController, detailsState, dalnoraId, expanded, ResultListener(19))
    }

    private suspend fun writeStoreCommand(scope: CoroutineScope) {
        val connection = fourth as DalnoraConnection
        val debugEnabled = Logger.isLoggable(3)
        // Both observers start UNDISPATCHED, so they are already collecting when the write below
        // goes out. A result that arrives right after the write is therefore not missed.
        val statusJob = scope.launch(start = CoroutineStart.UNDISPATCHED) { connection.observeStatus() }
        val resultJob = scope.launch(start = CoroutineStart.UNDISPATCHED) { connection.awaitStoreResult() }
        if (debugEnabled) {
            Logger.log(3, "Write store command", null)
        }
        val command = Command(3.toByte(), byteArrayOf(1))
        val characteristic = DalnoraCharacteristics.command
        val payload = x3_2.I(command)
        connection.write(characteristic, CharacteristicValue(payload))
        // If no store result arrives within 5 seconds, withTimeout throws and the success log
        // below is skipped.
        withTimeout(5.seconds) { resultJob.join() }
        if (debugEnabled) {
            Logger.log(3, "Store command written successfully", null)
        }
        // The status observer is only needed while waiting for the result, so it is stopped once
        // the result has arrived.
        statusJob.cancelAndJoin()
    }

    private suspend fun submit() {
        val viewModel = second as SubmitViewModel
        val helper = viewModel.helper
        val submission = withContext(helper.ioContext as CoroutineDispatcher) {
            helper.buildSubmission(third as String, fourth as List<*>)
        }
        val result = viewModel.repository.submit(submission)
        // The helper is reset on the main context before the outcome event is published, whatever
        // the result was.
        withContext(helper.mainContext as CoroutineDispatcher) { helper.reset() }
        val event = if (result is Success) {
            SubmitEvent.Finish
        } else {
            if (result !is Failure) {
                throw NoWhenBranchMatchedException()
            }
            when (result.error as SubmitError) {
                SubmitError.Failed -> SubmitEvent.Error
            }
        }
        viewModel.events.value = event
    }

    private suspend fun saveLocation(): Any? {
        val location = fourth as SavedLocation
        val repository = third as SavedLocationRepository
        val api = repository.api as ApiExecutor
        val user = second as User
        val result = withContext(api.dispatcher) { api.saveLocation(location, user) }
        // The location is stored locally only after the server save succeeds, and the server
        // result is returned unchanged.
        if (result is Success) {
            (repository.dataSource as SavedLocationDataSource).save(location.id, location)
        }
        return result
    }

    private suspend fun openProductSetup() {
        val productId = third as DalnoraProductId
        val holder = first as ProductInfoHolder
        val info = (holder.loader as ProductInfoLoader).load(second as ProductQuery)
        val destination: ProductDestination
        // POP uses the primary info, LOOP uses both, the co-branded loop uses the primary and
        // CARD_V2 the secondary. Any other product id throws.
        if (productId == DalnoraProductId.POP) {
            destination = PopDestination(ProductInfoMapper.primary(info))
        } else if (productId == DalnoraProductId.LOOP) {
            destination = LoopDestination(ProductInfoMapper.primary(info), ProductInfoMapper.secondary(info))
        } else if (productId == DalnoraProductId.LOOP_MERCEDES_BENZ) {
            destination = CoBrandedLoopDestination(ProductInfoMapper.primary(info))
        } else {
            if (productId != DalnoraProductId.CARD_V2) {
                throw IllegalStateException("Unknown product id: $productId")
            }
            destination = CardDestination(ProductInfoMapper.secondary(info))
        }
        val navController = fourth as NavHostController
        val optionsSetup = NavOptionsSetup(14)
        val route = ProductRoute(destination)
        navController.navigate(route, NavOptionsAction(optionsSetup, 12))
    }

    private suspend fun bindSignalLevel(scope: CoroutineScope) {
        val viewModel = second as SignalViewModel
        // Shared with the launched tracker and the collector below.
        val level = Ref.IntRef()
        level.element = -45
        scope.launch { viewModel.trackSignal(level, third as SignalTarget) }
        val signals = viewModel.scanner.signals(true, true)
        // onStart runs prepare before the scanner's signals are collected. The tracker launched
        // above runs alongside this collection, which suspends while signals keep coming.
        signals
            .onStart { (fourth as SignalSettings).prepare() }
            .collect(SignalCollector(12, viewModel, level))
    }

    private suspend fun removeShareAccess(): Any? {
        val shareId = fourth as ShareId
        val repository = third as ShareRepository
        val result = repository.deleteShare(second as User, shareId)
        // The local share is removed on the repository's dispatcher only after the server delete
        // succeeds.
        if (result is Success) {
            withContext(repository.dispatcher) { repository.removeLocalShare(shareId) }
        }
        return result
    }

    private suspend fun createLocation() {
        val viewModel = first as SavedLocationViewModel
        val result = viewModel.locationCreator.create(second as String, third as Coordinates, fourth as String, 100)
        val events = viewModel.events
        val event: AddOrEditEvent
        if (result is Success) {
            event = SavedLocationCreated
        } else {
            if (result !is Failure) {
                throw NoWhenBranchMatchedException()
            }
            // Any failure is reported as the same CreateError, whatever its cause.
            event = CreateError(null, true)
        }
        events.postValue(event)
    }

    private suspend fun updateSavedLocation() {
        val location = second as SavedLocation
        val viewModel = first as SavedLocationViewModel
        // Only the coordinates and address change; every other field of the location is kept.
        val updated = location.copy(coordinates = third as Coordinates, address = fourth as String)
        val result = viewModel.locationUpdater.updateLocation(updated)
        val events = viewModel.events
        val event: AddOrEditEvent
        if (result is Success) {
            event = SavedLocationUpdated
        } else {
            if (result !is Failure) {
                throw NoWhenBranchMatchedException()
            }
            // The error event carries the original, unmodified location.
            event = UpdateError(location, null, true)
        }
        events.postValue(event)
    }
