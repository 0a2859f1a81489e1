/*
 * Runs one of ten suspendable tasks, chosen by an integer kind: a per-frame animation loop, or one
 * of nine HTTP requests against user-scoped endpoints. The three untyped slots carry that task's
 * arguments, and each branch casts them to the types it expects, so the caller must fill them in
 * that branch's order. Each request branch gets a client from the api's clientProvider, builds a
 * RequestBuilder and runs it through a PreparedCall. It decodes the body and wraps it in Success,
 * or wraps any Throwable in Failure. Some branches then convert the success value into a domain
 * type, and every request result ends in mapErrors with a default network error and, in most
 * branches, code-to-error pairs.
 */
package app.database

import android.graphics.Bitmap
import androidx.compose.runtime.withFrameNanos
import api.AccountApi
import api.ChipoloApi
import api.DeviceApi
import actions.DisposeAction
import bytes.ByteSource
import bytes.MemoryBuffer
import chipoloerrors.AddNetworkError
import chipoloerrors.AddRejectedError
import chipoloerrors.AddUnauthorizedError
import chipoloerrors.LookupNetworkError
import chipoloerrors.LookupNotFoundError
import chipoloerrors.LookupRejectedError
import concurrent.JobHandle
import concurrent.TaskScope
import content.BinaryFormItem
import content.EmptyBody
import content.FormItem
import content.TextFormItem
import dates.parseDate
import device.PlatformDevice
import feedback.FeedbackError
import form.FormPart
import form.MultipartContent
import frames.withInfiniteFrames
import http.ApplicationContentTypes
import http.HeaderSets
import io.ktor.http.HeadersBuilder
import http.ImageContentTypes
import http.Method
import http.needsQuotes
import http.quote
import httprequest.RequestBuilder
import httprequest.url
import net.dalnora.model.model.Item.ItemType
import java.io.ByteArrayOutputStream
import java.util.Locale
import kotlin.reflect.typeOf
import locationerrors.UpdateSavedLocationError
import logging.AppLog
import mac.MacAddress
import net.dalnora.model.net.response.AddDalnoraResponse
import net.dalnora.data.net.response.AddShareCodeResponse
import net.dalnora.data.net.response.DalnoraLookupBySerialNumberResponse
import net.dalnora.data.net.response.DalnoraLookupResponse
import net.dalnora.data.net.response.GetPlatformAuthTokenResponse
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.item.ItemId
import net.dalnora.domain.savedlocation.SavedLocationId
import net.dalnora.domain.share.ShareCode
import net.dalnora.domain.share.ShareId
import outcome.Failure
import outcome.Outcome
import outcome.Success
import payload.AddChipoloRequest
import payload.AddShareCodeRequest
import payload.SavedLocationBody
import payload.ShareItemBody
import payload.UpdateSavedLocationRequest
import platformtoken.PlatformTokenError
import providers.ContentProvider
import removal.DeleteSavedLocationError
import removal.DeleteShareError
import results.mapErrors
import savedlocation.SavedLocation
import app.dalnora.entity.SerialNumber
import app.shareerror.ShareCodeError
import sizes.remainingSize
import statement.PreparedCall
import app.platform.PlatformToken
import typeinfo.BodyType
import user.FeedbackForm
import user.UserRef
import zip.zipFiles

/**
 * Holds the task kind, three argument slots whose meaning depends on kind, and two counters that
 * only the frame loop (kind 0) reads.
 */
class ApiRequestCoroutine private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val iterations: Int,
    val iteration: Int,
) : suspend (TaskScope) -> Any? {

    /**
     * Builds a frame-loop task as kind 0, storing mode, job and animator in the first, second and
     * third slots in that order.
     */
    constructor(mode: CancelMode, job: JobHandle, iterations: Int, iteration: Int, animator: FrameAnimator) :
        this(0, mode, job, animator, iterations, iteration)

    /**
     * Builds a request task; iterations and iteration are set to zero because only runFrames reads
     * them.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third, 0, 0)

    /**
     * Any kind outside 0 to 8 falls through to sendFeedback, so an unexpected kind is not
     * rejected.
     */
    override suspend fun invoke(scope: TaskScope): Any? = when (kind) {
        0 -> runFrames()
        1 -> addDalnora()
        2 -> lookupBySerialNumber()
        3 -> lookupByMac()
        4 -> getPlatformToken()
        5 -> deleteSavedLocation()
        6 -> updateSavedLocation()
        7 -> createShareCode()
        8 -> deleteShare()
        else -> sendFeedback()
    }

    /**
     * Waits for one frame per pass and hands the count and the frame time to the animator,
     * repeating until onFrame returns false.
     */
    private suspend fun runFrames(): Any? {
        val mode = first as CancelMode
        val job = second as JobHandle
        val animator = third as FrameAnimator
        do {
            // Once the job is no longer active, only the current iteration is run to its end.
            val count = when (mode) {
                // With FinishCurrent, iterations 5 and iteration 2, an active job gives count 5
                // and a finished job gives 2; every other mode always passes iterations.
                CancelMode.FinishCurrent -> if (job.isActive()) iterations else iteration
                else -> iterations
            }
            // A count of Int.MAX_VALUE marks an endless run and selects withInfiniteFrames; any
            // other count waits through withFrameNanos.
            val keepRunning: Boolean = if (count == Int.MAX_VALUE) {
                withInfiniteFrames { frameNanos -> animator.onFrame(count, frameNanos) }
            } else {
                withFrameNanos { frameNanos -> animator.onFrame(count, frameNanos) }
            }
        } while (keepRunning)
        // The loop has no result of its own, so Unit is returned to satisfy the Any? signature.
        return Unit
    }

    /**
     * Slots hold the api, the user and an optional add request, in that order.
     */
    private suspend fun addDalnora(): Any? {
        val api = first as ChipoloApi
        val user = second as UserRef
        val request = third as AddChipoloRequest?
        val result: Outcome = try {
            val client = api.clientProvider.get()
            val builder = RequestBuilder()
            builder.setMethod(Method.Post)
            url(builder, "user/${user.id}/dalnora")
            // Both branches declare AddChipoloRequest as the body type; a null request sends
            // EmptyBody under that same declared type.
            if (request == null) {
                builder.body = EmptyBody
                builder.setBodyType(bodyType<AddChipoloRequest>())
            } else {
                builder.body = request
                builder.setBodyType(bodyType<AddChipoloRequest>())
            }
            builder.setMethod(Method.Post)
            // The decoded body is cast to a non-null type, so a null body throws here and the
            // catch below turns it into a Failure.
            val response = PreparedCall(15, builder, client).execute()
            Success(response.call().bodyNullable(bodyType<AddDalnoraResponse>()) as AddDalnoraResponse)
        } catch (e: Throwable) {
            Failure(e)
        }
        // The first error is the default passed to mapErrors, and each pair links a code to a
        // specific add error.
        return mapErrors(result, AddNetworkError, 42 to AddRejectedError, 44 to AddUnauthorizedError)
    }

    private suspend fun lookupBySerialNumber(): Any? {
        val api = first as ChipoloApi
        val user = second as UserRef
        val serialNumber = third as SerialNumber
        val result: Outcome = try {
            val client = api.clientProvider.get()
            val userId = user.id
            // Lowercasing with Locale.ROOT keeps the path independent of the device locale, so
            // "AB12" becomes "ab12" on every device.
            val serial = serialNumber.value.lowercase(Locale.ROOT)
            val builder = RequestBuilder()
            url(builder, "user/$userId/lookup/serial-number/$serial")
            builder.setMethod(Method.Get)
            val response = PreparedCall(15, builder, client).execute()
            Success(
                response.call().bodyNullable(bodyType<DalnoraLookupBySerialNumberResponse>())
                    as DalnoraLookupBySerialNumberResponse
            )
        } catch (e: Throwable) {
            Failure(e)
        }
        // Only this lookup maps 48 to a not-found error; the MAC lookup below maps only 42.
        return mapErrors(result, LookupNetworkError, 42 to LookupRejectedError, 48 to LookupNotFoundError)
    }

    private suspend fun lookupByMac(): Any? {
        val api = first as ChipoloApi
        val user = second as UserRef
        val mac = third as MacAddress
        val result: Outcome = try {
            val client = api.clientProvider.get()
            val builder = RequestBuilder()
            // The MAC value goes into the path as it stands, with no case change, unlike the
            // serial number above.
            url(builder, "user/${user.id}/lookup/mac/${mac.value}")
            builder.setMethod(Method.Get)
            val response = PreparedCall(15, builder, client).execute()
            Success(response.call().bodyNullable(bodyType<DalnoraLookupResponse>()) as DalnoraLookupResponse)
        } catch (e: Throwable) {
            Failure(e)
        }
        return mapErrors(result, LookupNetworkError, 42 to LookupRejectedError)
    }

    private suspend fun getPlatformToken(): Any? {
        val api = first as DeviceApi
        val user = second as UserRef
        val device = third as PlatformDevice
        val result: Outcome = try {
            val client = api.clientProvider.get()
            val builder = RequestBuilder()
            url(builder, "user/${user.id}/device/${device.longId}/platform-token")
            builder.setMethod(Method.Get)
            val response = PreparedCall(15, builder, client).execute()
            Success(
                response.call().bodyNullable(bodyType<GetPlatformAuthTokenResponse>()) as GetPlatformAuthTokenResponse
            )
        } catch (e: Throwable) {
            Failure(e)
        }
        // A success is reduced to a PlatformToken built from authToken alone; a failure is
        // rewrapped with the same error so mapErrors still sees it.
        val mapped: Outcome = when (result) {
            is Success -> Success(PlatformToken((result.value as GetPlatformAuthTokenResponse).authToken))
            is Failure -> Failure(result.error)
        }
        return mapErrors(
            mapped,
            PlatformTokenError.Network,
            44 to PlatformTokenError.Unauthorized,
            52 to PlatformTokenError.DeviceDoesNotExist,
        )
    }

    /**
     * Slots hold the api, the user and the saved location id.
     */
    private suspend fun deleteSavedLocation(): Any? {
        val api = first as AccountApi
        val user = second as UserRef
        val savedLocationId = third as SavedLocationId
        val result: Outcome = try {
            val client = api.clientProvider.get()
            val builder = RequestBuilder()
            builder.setMethod(Method.Delete)
            url(builder, "user/${user.id}/named-location/${savedLocationId.longId}")
            // The method is set to Delete twice, first through setMethod and then through the
            // property; both set the same value.
            builder.method = Method.Delete
            val response = PreparedCall(15, builder, client).execute()
            // The Unit body is decoded only to read the response; the value is discarded and
            // Success(Unit) is returned.
            response.call().bodyNullable(bodyType<Unit>()) as Unit
            Success(Unit)
        } catch (e: Throwable) {
            Failure(e)
        }
        return mapErrors(
            result,
            DeleteSavedLocationError.Network,
            44 to DeleteSavedLocationError.Unauthorized,
            401 to DeleteSavedLocationError.DoesNotExist,
        )
    }

    private suspend fun updateSavedLocation(): Any? {
        // Unlike the other branches, the saved location comes first and the api and user come
        // second and third. The request body is built from it before the try, so a throw while
        // building it is not turned into a Failure.
        val location = first as SavedLocation
        val body = UpdateSavedLocationRequest(
            SavedLocationBody(
                location.name,
                location.coordinates.latitude,
                location.coordinates.longitude,
                location.address,
                location.radius,
            )
        )
        val api = second as AccountApi
        val user = third as UserRef
        val result: Outcome = try {
            val client = api.clientProvider.get()
            val builder = RequestBuilder()
            builder.setMethod(Method.Put)
            // The path id comes from the location itself, so no separate id argument is needed.
            url(builder, "user/${user.id}/named-location/${location.id.longId}")
            builder.body = body
            builder.setBodyType(bodyType<UpdateSavedLocationRequest>())
            builder.setMethod(Method.Put)
            val response = PreparedCall(15, builder, client).execute()
            response.call().bodyNullable(bodyType<Unit>()) as Unit
            Success(Unit)
        } catch (e: Throwable) {
            Failure(e)
        }
        return mapErrors(
            result,
            UpdateSavedLocationError.Network,
            44 to UpdateSavedLocationError.Unauthorized,
            401 to UpdateSavedLocationError.DoesNotExist,
        )
    }

    private suspend fun createShareCode(): Any? {
        val itemId = first as ItemId
        // Only DalnoraId and DeviceId are accepted. This check runs before the try, so any other
        // id throws instead of returning a Failure.
        val shareItem = when (itemId) {
            is DalnoraId -> ShareItemBody(itemType = ItemType.DALNORA, dalnoraId = itemId.longId)
            is DeviceId -> ShareItemBody(itemType = ItemType.DEVICE, deviceId = itemId.longId)
            else -> throw IllegalArgumentException("Unknown ItemId type: ${itemId::class}")
        }
        // Slots for this branch are item id, api and user, in that order.
        val body = AddShareCodeRequest(shareItem)
        val api = second as DeviceApi
        val user = third as UserRef
        val result: Outcome = try {
            val client = api.clientProvider.get()
            val builder = RequestBuilder()
            builder.setMethod(Method.Post)
            url(builder, "user/${user.id}/share/code")
            builder.body = body
            builder.setBodyType(bodyType<AddShareCodeRequest>())
            builder.setMethod(Method.Post)
            val response = PreparedCall(15, builder, client).execute()
            Success(response.call().bodyNullable(bodyType<AddShareCodeResponse>()) as AddShareCodeResponse)
        } catch (e: Throwable) {
            Failure(e)
        }
        // parseDate runs after the try has closed, so an unparsable expiry date throws to the
        // caller instead of becoming a Failure.
        val mapped: Outcome = when (result) {
            is Success -> {
                val response = result.value as AddShareCodeResponse
                val expiresAt = parseDate(response.shareCode.expiresAt)
                Success(ShareCode(response.shareCode.code, expiresAt))
            }
            is Failure -> Failure(result.error)
        }
        // Only the network default is passed; no response code is mapped to a specific share-code
        // error.
        return mapErrors(mapped, ShareCodeError.Network)
    }

    /**
     * Slots hold the api, the user and the share id.
     */
    private suspend fun deleteShare(): Any? {
        val api = first as ChipoloApi
        val user = second as UserRef
        val shareId = third as ShareId
        val result: Outcome = try {
            val client = api.clientProvider.get()
            val builder = RequestBuilder()
            builder.setMethod(Method.Delete)
            url(builder, "user/${user.id}/share/${shareId.longId}")
            builder.method = Method.Delete
            val response = PreparedCall(15, builder, client).execute()
            response.call().bodyNullable(bodyType<Unit>()) as Unit
            Success(Unit)
        } catch (e: Throwable) {
            Failure(e)
        }
        // This branch maps four codes, two of them (61 and 64) used by no other branch here.
        return mapErrors(
            result,
            DeleteShareError.Network,
            44 to DeleteShareError.Unauthorized,
            61 to DeleteShareError.DoesNotExist,
            64 to DeleteShareError.InvalidActionForShare,
        )
    }

    private suspend fun sendFeedback(): Any? {
        // Level 3 is checked once and reused, so debug byte counts and log strings are built only
        // when that level is enabled.
        val debug = AppLog.isEnabled(3)
        val form = first as FeedbackForm
        val parts = ArrayList<FormPart>()
        if (debug) {
            val bytes = form.message.toByteArray()
            AppLog.log(3, "Send feedback: add message of size ${bytes.size} B", null)
        }
        val message = form.message
        val files = form.files
        val emptyHeaders = HeaderSets.EMPTY
        // Parts are added in a fixed order: message, the internal flag, one part per image, then
        // at most one zip part.
        parts.add(FormPart("message", message, emptyHeaders))
        // The value is the number 0, so the conversion loop below sends it as the text item "0".
        parts.add(FormPart("internal", 0, emptyHeaders))
        // Each image is scaled if needed, compressed to JPEG and added as its own files[] part
        // with an indexed filename such as image_0.jpg.
        form.images.forEachIndexed { index, bitmap ->
            // Images larger than 2048 px on a side are scaled down, keeping the aspect ratio.
            val scaled = if (bitmap.width <= 2048 && bitmap.height <= 2048) {
                bitmap
            } else {
                // A 4000x3000 image gives ratio 1.333 and is scaled to 2048x1536; 3000x4000 gives
                // 0.75 and becomes 1536x2048; a square 3000x3000 gives exactly 1.0 and takes the
                // else branch, giving 2048x2048.
                val ratio = bitmap.width.toFloat() / bitmap.height
                if (ratio > 1.0f) {
                    Bitmap.createScaledBitmap(bitmap, 2048, (2048 / ratio).toInt(), true)
                } else {
                    Bitmap.createScaledBitmap(bitmap, (2048 * ratio).toInt(), 2048, true)
                }
            }
            val stream = ByteArrayOutputStream()
            // Every image is re-encoded as JPEG at quality 80, including images that were not
            // scaled.
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, stream)
            val bytes = stream.toByteArray()
            if (debug) {
                AppLog.log(
                    3,
                    "Send feedback: add image compressed from ${bitmap.byteCount / 1024} KB to ${bytes.size / 1024} KB",
                    null,
                )
            }
            val headers = HeadersBuilder(0)
            val jpeg = ImageContentTypes.JPEG
            headers.append("Content-Type", jpeg.toString())
            headers.append("Content-Disposition", "filename=\"image_$index.jpg\"")
            parts.add(FormPart("files[]", bytes, headers.build()))
        }
        // Files are not sent one by one; all of them are packed into a single zip part named
        // files.zip.
        if (!files.isEmpty()) {
            for (file in files) {
                if (debug) {
                    AppLog.log(3, "Send feedback: add file to zip: " + file.name + " (" + file.length() / 1024 + " KB)", null)
                }
            }
            // Only Exception is caught here. A zip failure is logged at level 6 and the zip part
            // is left out, while the feedback is still sent.
            val zipped: ByteArray? = try {
                zipFiles(files)
            } catch (e: Exception) {
                if (AppLog.isEnabled(6)) {
                    AppLog.log(6, "Failed to zip files for user feedback.", e)
                }
                null
            }
            if (zipped != null) {
                if (debug) {
                    AppLog.log(3, "Send feedback: add zip file of size " + zipped.size / 1024 + " KB", null)
                }
                val headers = HeadersBuilder(0)
                val zip = ApplicationContentTypes.ZIP
                headers.append("Content-Type", zip.toString())
                headers.append("Content-Disposition", "filename=\"files.zip\"")
                parts.add(FormPart("files[]", zipped, headers.build()))
            }
        }
        // Each part becomes a form item whose headers start with its Content-Disposition name,
        // followed by the part's own headers.
        val items = ArrayList<FormItem>()
        for (part in parts) {
            var key = part.key
            val value = part.value
            val headers = HeadersBuilder(0)
            // A key is quoted only when needsQuotes says so; other keys go into the header as they
            // are.
            if (needsQuotes(key)) {
                key = quote(key)
            }
            // Image and zip parts add their own filename Content-Disposition after this one, so
            // those items carry two Content-Disposition entries.
            headers.append("Content-Disposition", "form-data; name=$key")
            headers.appendAll(part.headers)
            // Strings, numbers and booleans become text items, and byte arrays and byte sources
            // become binary items. Any other value throws before the request is built, outside the
            // try below.
            val item: FormItem = when (value) {
                is String -> TextFormItem(value, DisposeAction(4), headers.build())
                is Number -> TextFormItem(value.toString(), DisposeAction(4), headers.build())
                is Boolean -> TextFormItem(value.toString(), DisposeAction(4), headers.build())
                is ByteArray -> {
                    // Byte arrays always get a Content-Length equal to their size.
                    headers.append("Content-Length", value.size.toString())
                    BinaryFormItem(ContentProvider(value, 1), DisposeAction(4), headers.build())
                }
                is ByteSource -> {
                    // Among byte sources, only a MemoryBuffer gets a Content-Length, taken from
                    // its remaining size.
                    if (value is MemoryBuffer) {
                        headers.append("Content-Length", remainingSize(value).toString())
                    }
                    BinaryFormItem(ContentProvider(value, 2), ContentProvider(value, 3), headers.build())
                }
                else -> throw IllegalStateException("Unknown form content type: $value")
            }
            items.add(item)
        }
        // Slots for this branch are the feedback form, the api and the user; the api and user are
        // read only after the whole body is built.
        val content = MultipartContent(items)
        val api = second as AccountApi
        val user = third as UserRef
        val result: Outcome = try {
            val client = api.clientProvider.get()
            val builder = RequestBuilder()
            builder.setMethod(Method.Post)
            url(builder, "user/${user.id}/feedback")
            builder.body = content
            // No body type is declared here, unlike the branches that send typed request objects;
            // the multipart content is set as the body directly.
            builder.setBodyType(null)
            builder.method = Method.Post
            val response = PreparedCall(15, builder, client).execute()
            response.call().bodyNullable(bodyType<Unit>()) as Unit
            Success(Unit)
        } catch (e: Throwable) {
            Failure(e)
        }
        // Any failure of the upload maps only to the network feedback error.
        return mapErrors(result, FeedbackError.Network)
    }

    // The type lookup may fail at runtime; the body type is then described by its class alone.
    private inline fun <reified T> bodyType(): BodyType {
        // If typeOf throws, the type is left null and BodyType is built from T's class alone.
        val type = try {
            typeOf<T>()
        } catch (e: Throwable) {
            null
        }
        return BodyType(T::class, type)
    }
}
