/*
 * Static helpers for the rest of the program, held in the companion object of an abstract class.
 * They convert between WorkManager enums and integer codes, read a serialized set of content Uri
 * triggers, and turn Android locations and addresses into app types. They also memoize Lottie
 * dynamic properties through a composer, filter and attach compose trace diagnostics, and check
 * device, entry and location conditions. Each helper works only on its arguments, and the
 * short-named functions at the end delegate one-to-one to the named ones.
 */
package com.bumptech.glide

import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import composetrace.DiagnosticComposeException
import androidx.datastore.preferences.protobuf.j1_2
import com.airbnb.lottie.compose.LottieDynamicProperties as DynamicProperties
import com.airbnb.lottie.compose.LottieDynamicProperty as DynamicProperty
import com.airbnb.lottie.model.KeyPath
import com.google.android.gms.internal.measurement.z3_2
import app.cache.key.ComposeFrameKey
import composetrace.ComposeTrace
import dagger.hilt.android.internal.Contexts as AppContexts
import app.dalnora.info.DalnoraDetails as DeviceDetails
import dagger.hilt.EntryPoints as EntryPointAccessor
import device.FirmwareVersion
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory as FontScaleConverters
import geo.Coordinates
import common.isValid
import app.map.MapConfigRequest
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.save
import okhttp3.Headers
import kotlin.reflect.KClass
import app.units.Distance
import app.message.RemindableMessage as DateEntry
import app.message.ListEntry
import androidx.navigation.serialization.decodeArguments
import androidx.navigation.NavBackStackEntry as BackStackEntry
import app.model3.ShareDto
import packages.PackageInfos
import app.address.Address as Address2
import app.model.Options
import app.units.DensityWithConverter
import units.LinearFontScaleConverter
import androidx.work.BackoffPolicy
import androidx.work.Constraints.ContentUriTrigger
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo.State as WorkState
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.util.Date

abstract class c_2 {

    companion object {

        const val UNSET_X = 0
        const val UNSET_Y = 0
        const val UNSET_Z = 0
        const val UNSET_K0 = 0
        const val UNSET_L0 = 0
        const val UNSET_M0 = 0

        /**
         * Rounds a up to a power of two: a=5 gives 4, 29 leading zeros, 1 shl 3 = 8; a=8 stays 8;
         * a=1 gives 1 shl 0 = 1. Results are powers of two only for a in 1..2^30, because Int
         * shifts wrap.
         */
        @JvmStatic
        fun nextPowerOf2(a: Int): Int {
            return 1 shl (32 - Integer.numberOfLeadingZeros(a - 1))
        }

        @JvmStatic
        public fun toStateCode(state: WorkState): Int {
            // The when has no else because it covers every WorkState value; codes 0..5 match
            // toWorkState, so the two functions round-trip.
            return when (state) {
                WorkState.ENQUEUED -> 0
                WorkState.RUNNING -> 1
                WorkState.SUCCEEDED -> 2
                WorkState.FAILED -> 3
                WorkState.BLOCKED -> 4
                WorkState.CANCELLED -> 5
            }
        }

        @JvmStatic
        public fun DeviceDetails.isSupportedDevice(): Boolean {
            val revision = modelCode
            val version = firmwareVersion
            // && binds tighter than ||, so firmware 5.0.0 or later passes for any model, even a
            // null one. Firmware 3.14.0 up to 5.0.0 passes only for listed models: 4.2.0 with "D7"
            // is true, with "N4" false; 3.13.x is always false.
            return version.compareTo(FirmwareVersion(5, 0, 0)) >= 0 ||
                version.compareTo(FirmwareVersion(3, 14, 0)) >= 0 && revision != null && (revision.startsWith(
                "D"
            ) || revision == "N2" || revision == "N3" || revision.startsWith(
                "E"
            ) || revision == "R1")
        }

        @JvmStatic
        fun BackStackEntry.decodeArgs(routeClass: KClass<*>): Any? {
            // With no argument bundle, the result of b_2.q called with no pairs is decoded
            // instead.
            val bundle = arguments
                ?: com.google.android.play.core.appupdate.b_2.q(*arrayOf<Pair<String, Any?>>())
            // Maps each destination argument name to its navigation type, which decodeArguments
            // uses to read the matching bundle entries.
            val argumentTypes = destination.arguments.mapValues { it.value.type }
            // The serializer is looked up from the route's Java class at runtime, so the result
            // type is known only to the caller; hence the unchecked cast below.
            val serializer = kotlinx.serialization.serializer(routeClass.java)
            @Suppress("UNCHECKED_CAST")
            return (serializer as kotlinx.serialization.KSerializer<Any?>).decodeArguments(bundle, argumentTypes)
        }

        /**
         * Attaches the diagnostic produced by [createDiagnostic] as a suppressed exception, unless one is
         * already attached. Returns whether a non-empty diagnostic was produced.
         */
        @JvmStatic
        internal fun Throwable.addSuppressedDiagnostics(createDiagnostic: () -> ComposeTrace?): Boolean {
            // An existing DiagnosticComposeException stops the call, so repeated calls on one
            // throwable attach at most one diagnostic.
            val suppressed = suppressedExceptions
            suppressed.forEach {
                if (it is DiagnosticComposeException) {
                    return false
                }
            }
            var hasDiagnostic = false
            // Holds either the wrapped trace or whatever createDiagnostic threw; a thrown error is
            // attached as suppressed too, but hasDiagnostic stays false.
            val diagnosticOrFault: Throwable? =
                try {
                    val trace = createDiagnostic()
                    // A null trace or one with no frames attaches nothing and returns false.
                    if (trace != null && trace.frames.isNotEmpty()) {
                        hasDiagnostic = true
                        DiagnosticComposeException(trace)
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    e
                }
            if (diagnosticOrFault != null) {
                addSuppressed(diagnosticOrFault)
            }
            return hasDiagnostic
        }

        @JvmStatic
        public fun writeNetFlags(netObject: ShareDto, options: Options) {
            val i = netObject.shareId
            // Each flag is true exactly when its count is nonzero: shareId 7, maxUses 0, usesLeft
            // 0 gives ready true, visible false, enabled false.
            options.setReady(i != 0)
            val i1 = netObject.maxUses
            options.setVisible(i1 != 0)
            val i2 = netObject.usesLeft
            options.setEnabled(i2 != 0)
        }

        @JvmStatic
        internal fun getScreenMetrics(context: Context): DensityWithConverter {
            val fontScale = context.resources.configuration.fontScale
            // Pairs the display density with the font scale. The converter comes from the platform
            // factory for that scale, or a linear one when the factory gives null.
            return DensityWithConverter(
                context.resources.displayMetrics.density,
                fontScale,
                FontScaleConverters.forScale(fontScale) ?: LinearFontScaleConverter(fontScale)
            )
        }

        @JvmStatic
        public fun fromAddress(address: Address): Address2? {
            val addressLine0 = address.getAddressLine(0)
            // A null, empty or whitespace-only first line yields a null result; the second line is
            // passed through unchecked and may be null.
            val line1 = if (addressLine0.isNullOrBlank()) null else addressLine0


            return line1?.let { Address2(it, address.getAddressLine(1)) }

        }

        /**
         * Deserializes a set of content Uri triggers from a serialized byte array. Read errors are
         * logged and the entries read so far are returned.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun deserializeUriSet(bytes: ByteArray): LinkedHashSet<ContentUriTrigger> {
            val triggers = LinkedHashSet<ContentUriTrigger>()
            // An empty array returns an empty set without opening a stream.
            if (bytes.isEmpty()) return triggers

            ByteArrayInputStream(bytes).use { stream ->
                try {
                    // The format is an int count, then a UTF string and a boolean per trigger. The
                    // catch also covers a bad stream header, so malformed input yields the
                    // triggers read so far, or none.
                    ObjectInputStream(stream).use { input ->
                        val count = input.readInt()
                        for (i in 0 until count) {
                            val uri = Uri.parse(input.readUTF())
                            val flag = input.readBoolean()
                            triggers.add(ContentUriTrigger(uri, flag))
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return triggers
        }

        @JvmStatic
        public inline fun requireNonNullReturn(o: Any?) {
            if (o == null) {
                // Inline, so the check runs in the caller's body; any null throws
                // NullPointerException, anything else returns.
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        public fun addHeader(builder: Headers.Builder, name: String, value: String) {
            // Uses OkHttp's internal lenient add rather than Headers.Builder.add.
            okhttp3.internal.addHeaderLenient(builder, name, value)
        }

        /**
         * Collects the frames whose keys are not in the excluded set. A frame with key 100 drops the
         * last collected frame, unless the frame two positions later has key 1000, which ends the scan.
         */
        @JvmStatic
        internal fun filterRecords(logRecord: ComposeTrace): ArrayList<ComposeFrameKey> {
            // Frames whose key is in this list are skipped before any other check, so none of them
            // is added or removes anything.
            val excludedKeys = intArrayOf(201, 202, 204, 206, 207, 125, -127, 126665345, 200)

            val records = logRecord.frames

            val size = records.size

            val result = ArrayList<ComposeFrameKey>()

            var i = 0

            while (i < size) {
                val current = records[i]

                if (!excludedKeys.contains(current.groupKey)) {
                    // Example: keys 5, 7, 100, 9, 8 give 5 then 5,7. At 100 the frame two ahead is
                    // 8, so 7 is dropped, and then 9 and 8 follow: result 5, 9, 8. Keys 5, 100, 3,
                    // 1000 return just 5 when 100 is reached.
                    if (current.groupKey == 100) {
                        val checkedIndex = i + 2

                        if (checkedIndex < size && records[checkedIndex].groupKey == 1000) {
                            return result
                        }

                        // On an empty result this does nothing.
                        result.removeLastOrNull()

                    } else {
                        result.add(current)
                    }
                }

                i++
            }

            return result
        }

        @JvmStatic
        public fun getManagerFor(context: Context, clazz: Class<*>): Any? {
            // Goes through the application context, so any Context yields the same
            // application-level entry point of type clazz.
            val application = AppContexts.getApplication(context.applicationContext)
            return EntryPointAccessor.get(application, clazz)
        }

        @JvmStatic
        public fun getVersionCode(context: Context): Int {
            return try {
                val packageInfo = PackageInfos.get(context, context.packageName)
                // On SDK 33 and up the long version code is cut to its low 32 bits; a missing
                // package returns 0.
                return if (Build.VERSION.SDK_INT >= 33)  packageInfo.longVersionCode.toInt() else  packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                0
            }
        }

        @JvmStatic
        public fun ListEntry.isNotExpired(): Boolean {
            // Only entries of the remindable type with a non-null remindAt strictly after now
            // return true; every other entry returns false.
            val dateEntry = this as? DateEntry
            return dateEntry?.remindAt?.let {
                Date().before(it)
            }
                ?: false
        }

        @JvmStatic
        public fun String.hexToBytes(): ByteArray {
            // An odd length throws IllegalStateException; a non-hex pair makes parseInt throw
            // NumberFormatException.
            check(this.length % 2 == 0) { "Must have an even length" }

            return this.chunked(2).map {
                // Each pair is read as 0..255 and narrowed to a signed byte, so "0aff" gives 10
                // and -1.
                Integer.parseInt(it, 16).toByte()
            }.toByteArray()
        }

        @JvmStatic
        public fun toBackoffPolicy(i: Int): BackoffPolicy {
            // The codes are 0 for exponential and 1 for linear; any other code throws.
            return when (i) {
                0 -> BackoffPolicy.EXPONENTIAL
                1 -> BackoffPolicy.LINEAR
                else -> throw IllegalArgumentException("Could not convert $i to BackoffPolicy")
            }
        }

        @JvmStatic
        public fun toNetworkType(i: Int): NetworkType {
            return when (i) {
                0 -> NetworkType.NOT_REQUIRED
                1 -> NetworkType.CONNECTED
                2 -> NetworkType.UNMETERED
                3 -> NetworkType.NOT_ROAMING
                4 -> NetworkType.METERED
                else -> {
                    // Code 5 is accepted only on SDK 30 and up; on older releases it throws like
                    // any unknown code.
                    if (Build.VERSION.SDK_INT >= 30 && i == 5) {
                        NetworkType.TEMPORARILY_UNMETERED
                    } else {
                        throw IllegalArgumentException("Could not convert $i to NetworkType")
                    }
                }
            }
        }

        @JvmStatic
        public fun toOutOfQuotaPolicy(i: Int): OutOfQuotaPolicy {
            // Only 0 and 1 are valid codes.
            return when (i) {
                0 -> OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
                1 -> OutOfQuotaPolicy.DROP_WORK_REQUEST
                else -> throw IllegalArgumentException("Could not convert $i to OutOfQuotaPolicy")
            }
        }

        @JvmStatic
        public fun toWorkState(i: Int): WorkState {
            // The inverse of toStateCode over codes 0..5.
            return when (i) {
                0 -> WorkState.ENQUEUED
                1 -> WorkState.RUNNING
                2 -> WorkState.SUCCEEDED
                3 -> WorkState.FAILED
                4 -> WorkState.BLOCKED
                5 -> WorkState.CANCELLED
                else -> throw IllegalArgumentException("Could not convert $i to State")
            }
        }

        @JvmStatic
        public fun isAccurateLocation(fromLocation: MapConfigRequest?): Boolean {
            // True only for a non-null request with valid coordinates and a horizontal accuracy of
            // zero or more.
            return (fromLocation != null &&
                    ((fromLocation.coordinates.isValid()) && fromLocation.horizontalAccuracy >= 0))
        }

        @JvmStatic
        fun rememberDynamicProperties(properties: Array<DynamicProperty<*>>, composer: s): DynamicProperties {
            // Each Z call here is matched by a p(false) before returning, in reverse order.
            composer.Z(-395574495)
            // The cache key is the array's content hash, so a new array with equal properties
            // still counts as unchanged.
            val hashCode = properties.contentHashCode()
            composer.Z(34468001)
            val changed = composer.d(hashCode)
            var remembered = composer.M()
            // A new DynamicProperties is built only when the hash check reports a change or the
            // stored value equals n_2.a; otherwise the stored instance is reused.
            if (changed || remembered == n_2.a) {
                remembered = DynamicProperties(properties.toList())
                composer.j0(remembered)
            }
            val dynamicProperties = remembered as DynamicProperties
            composer.p(false)
            composer.p(false)
            return dynamicProperties
        }

        @JvmStatic
        fun rememberDynamicProperty(
            property: Int?,
            value: Int?,
            keyPath: Array<String>,
            composer: s
        ): DynamicProperty<*> {
            composer.Z(-1788530187)
            composer.Z(1613443961)
            // The KeyPath is rebuilt from the string array only when the check on the array
            // reports a change or nothing was stored yet.
            val keyPathChanged = composer.f(keyPath)
            var rememberedPath = composer.M()
            val empty = n_2.a
            if (keyPathChanged || rememberedPath == empty) {
                rememberedPath = KeyPath(*keyPath)
                composer.j0(rememberedPath)
            }
            val path = rememberedPath as KeyPath
            composer.p(false)
            composer.Z(1613444012)
            // The property is rebuilt when the check on the remembered path or the value reports a
            // change, or the stored slot still equals n_2.a.
            val changed = composer.f(path) or composer.f(value)
            var rememberedProperty = composer.M()
            if (changed || rememberedProperty == empty) {
                rememberedProperty = DynamicProperty(property, path, value)
                composer.j0(rememberedProperty)
            }
            val dynamicProperty = rememberedProperty as DynamicProperty<*>
            composer.p(false)
            composer.p(false)
            return dynamicProperty
        }

        @JvmStatic
        public fun Location.fromLocation(): MapConfigRequest {
            val coordinates = Coordinates(latitude, longitude)
            val gpsAltitude = altitude
            // Without horizontal accuracy the fix gets 100 meters.
            val gpsAccuracy =
                (if (hasAccuracy()) {
                    Distance(j1_2.H(accuracy.toDouble()))
                }
                else {
                    null
                })?.meters ?: 100L
            // Falls back to the horizontal accuracy when no vertical accuracy is known.
            val gpsVerticalAccuracy =
                (if (hasVerticalAccuracy()) {
                    Distance(j1_2.H(verticalAccuracyMeters.toDouble()))
                } else {
                    null
                })?.meters ?: (if (hasAccuracy()) {
                    Distance(j1_2.H(accuracy.toDouble()))
                } else {
                    null
                })?.meters ?: 100L
            val timestampDate =
                if (elapsedRealtimeNanos > 0) {
                    val nanosecondsSinceLocation = SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos
                    Date(System.currentTimeMillis() - (nanosecondsSinceLocation / 1_000_000))
                } else {
                    Date(time)
                }

            // Altitude is passed as Location reports it, without a hasAltitude check.
            return MapConfigRequest(
                coordinates = coordinates,
                altitude = gpsAltitude,
                horizontalAccuracy = gpsAccuracy,
                verticalAccuracy = gpsVerticalAccuracy,
                timestamp = timestampDate,
            )
        }

        // The short names the program's callers use for the helpers above.
        /** Reads the whole response body into memory, so it can be read again (ktor's saved call). */
        @JvmStatic suspend fun B(call: HttpClientCall): HttpClientCall = call.save()
        @JvmStatic fun C(state: WorkState): Int = toStateCode(state)
        @JvmStatic fun D(location: Location): MapConfigRequest = location.fromLocation()
        /**
         * Same format and error handling as deserializeUriSet.
         */
        @JvmStatic fun e(bytes: ByteArray): LinkedHashSet<ContentUriTrigger> = deserializeUriSet(bytes)
        @JvmStatic fun F(entry: BackStackEntry, routeClass: KClass<*>): Any? = entry.decodeArgs(routeClass)
        /**
         * Returns true only when a new non-empty diagnostic was attached.
         */
        @JvmStatic internal fun G(error: Throwable, createDiagnostic: () -> ComposeTrace?): Boolean = error.addSuppressedDiagnostics(createDiagnostic)
        @JvmStatic fun H(netObject: ShareDto, options: Options) = writeNetFlags(netObject, options)
        /**
         * Throws on null like requireNonNullReturn; the check runs in this function's body.
         */
        @JvmStatic fun h(o: Any?) = requireNonNullReturn(o)
        @JvmStatic fun i(builder: Headers.Builder, name: String, value: String) = addHeader(builder, name, value)
        @JvmStatic fun k(context: Context, clazz: Class<*>): Any? = getManagerFor(context, clazz)
        @JvmStatic fun l(context: Context): Int = getVersionCode(context)
        @JvmStatic fun m(entry: ListEntry): Boolean = entry.isNotExpired()
        @JvmStatic fun p(hex: String): ByteArray = hex.hexToBytes()
        @JvmStatic fun q(code: Int): BackoffPolicy = toBackoffPolicy(code)
        @JvmStatic fun r(code: Int): NetworkType = toNetworkType(code)
        /**
         * Throws IllegalArgumentException for codes outside 0..5.
         */
        @JvmStatic fun t(code: Int): WorkState = toWorkState(code)
        @JvmStatic fun u(details: DeviceDetails): Boolean = details.isSupportedDevice()
        /**
         * Accepts a null request, which gives false.
         */
        @JvmStatic fun v(location: MapConfigRequest?): Boolean = isAccurateLocation(location)
        @JvmStatic fun y(properties: Array<DynamicProperty<*>>, composer: s): DynamicProperties = rememberDynamicProperties(properties, composer)
        /**
         * Delegates to the two-stage memoization above; the composer must be the one of the
         * current composition.
         */
        @JvmStatic fun z(property: Int?, value: Int?, keyPath: Array<String>, composer: s): DynamicProperty<*> =
            rememberDynamicProperty(property, value, keyPath, composer)
    }
}
