/*
 * Returns one value chosen by an integer index: kotlinx.serialization serializers for singleton
 * route and permission objects, request enums and ktor date enums, Compose state holders with
 * starting values, reflective SQLiteDatabase method handles, a random UUID string or integer, map
 * options, or maps from a KType to a nav type. invoke dispatches on the index on each call and
 * builds the value then, so nothing is cached or shared between calls. Indices 0 to 28 each have
 * their own branch, and every other index falls through to the SearchAndPair route serializer. The
 * file-level suppressions let the code call the library's internal serializer factories.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.guide.actions

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.compose.runtime.mutableStateOf
import api.dto.AppEventParametersSerializer
import api.dto.MessageType
import api.dto.EventState as ShareStatus
import api.dto.EventWindow as ShareType
import com.google.android.gms.maps.GoogleMapOptions
import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import json.JsonConfig
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.json.Json
import app.net.model.EventStatus
import net.dalnora.app.ui.add.SelectedProductInfo
import net.dalnora.domain.dalnora.DalnoraId
import app.dalnora.add.BeginnersGuide
import app.dalnora.add.DeviceSetup
import app.dalnora.add.ProductPicker
import app.dalnora.add.FetchType
import app.dalnora.add.SearchAndPair
import app.dalnora.add.SerializableNavType
import java.lang.reflect.Method
import java.util.UUID
import kotlin.random.Random
import kotlin.reflect.typeOf

// Creates the lazily computed value selected by [i].
// Each invoke builds a new value, so two calls on the same index never share an instance.
internal class LazyInitializer(private val i: Int) : () -> Any? {
        override fun invoke(): Any? {
            // The index picks exactly one branch and every branch returns, so only indices outside
            // 0..28 reach the code after the when.
            when (i) {
                0 -> {
                    // ObjectSerializer encodes the singleton as an empty structure under the given
                    // serial name and always decodes back to that same INSTANCE; the empty array
                    // means no class annotations.
                    return ObjectSerializer(
                        "net.dalnora.app.ui.compose.composable.util.permission.Permission.UnrestrictedBattery",
                        UnrestrictedBattery.INSTANCE, arrayOf()
                    )
                }

                1 -> {
                    return ObjectSerializer(
                        "net.dalnora.app.ui.compose.composable.util.permission.Permission.XiaomiAutostart",
                        XiaomiAutostart.INSTANCE, arrayOf()
                    )
                }

                2 -> {
                    // Starts as null; each call yields a separate state object, so a write through
                    // one is not seen through another.
                    return mutableStateOf(null)
                }

                3 -> {
                    // A new random (version 4) UUID string on every call.
                    return UUID.randomUUID().toString()
                }

                4 -> {
                    return Unit
                }

                5 -> {
                    return null
                }

                6 -> {
                    return null
                }

                7 -> {
                    // Any reflection failure, such as the method being absent on this platform,
                    // becomes a null result instead of an exception.
                    try {
                        val declaredMethod =
                            SQLiteDatabase::class.java
                                .getDeclaredMethod("getThreadSession")
                        // Lifts Java access checks so the method can be invoked even if it is not
                        // public.
                        declaredMethod.isAccessible = true
                        return declaredMethod
                    } catch (th: Throwable) {
                        return null
                    }
                }

                8 -> {
                    try {
                        val value = (e9.c_2.k0 as Lazy<Method?>).value
                        if (value == null) {
                            return null
                        }
                        val returnType = value.returnType
                        if (returnType != null) {
                            val cls1 = Int::class.javaPrimitiveType
                            val cls2 = SQLiteTransactionListener::class.java
                            val cls3 = Int::class.javaPrimitiveType
                            val cls4 = CancellationSignal::class.java
                            // The lookup is made on the class that the looked-up method returns,
                            // not on SQLiteDatabase; the parameter classes must match the
                            // declaration exactly, with int as the primitive type, or
                            // getDeclaredMethod throws and the catch returns null.
                            return returnType.getDeclaredMethod(
                                "beginTransaction",
                                *arrayOf<Class<*>?>(cls1, cls2, cls3, cls4)
                            )
                        }
                        return null
                    } catch (th2: Throwable) {
                        return null
                    }
                }

                9 -> {
                    return fj.a_2.a()
                }

                10 -> {
                    return GoogleMapOptions()
                }

                11 -> {
                    // AddAppEventsRequest's events: a list of AppEventParameters.
                    return jo.d_2(AppEventParametersSerializer, 0)
                }

                12 -> {
                    // The serializer of EventPayload.header (AddShareCodeRequest's "type").
                    return EventStatus.serializer()
                }

                13 -> {
                    // Serial names pair with ShareType.values() by position, so the first declared
                    // constant is written as "dalnora" and the second as "device"; reordering the
                    // enum or this array changes the JSON. Both annotation slots are null, so no
                    // entry carries annotations.
                    return createAnnotatedEnumSerializer(
                        "net.dalnora.data.net.request.LegacyUpdateShareRequest.ShareParameters.Type",
                        ShareType.values(),
                        arrayOf<String?>("dalnora", "device"),
                        arrayOf<Array<Annotation>?>(null, null),
                        null
                    )
                }

                14 -> {
                    // Five names map by position onto the ShareStatus constants; this array must
                    // stay the same length as values() and in declaration order.
                    return createAnnotatedEnumSerializer(
                        "net.dalnora.data.net.request.LegacyUpdateShareRequest.ShareParameters.Status",
                        ShareStatus.values(),
                        arrayOf<String?>("accepted", "pending", "rejected", "revoked", "unshared"),
                        arrayOf<Array<Annotation>?>(null, null, null, null, null),
                        null
                    )
                }

                15 -> {
                    val serialName = "net.dalnora.data.net.request.SendDeviceMessageRequest.MessageParameters.Type"
                    val values = MessageType.values()
                    val strArr = arrayOf<String?>("ring", "refresh")
                    // Same positional rule: the first MessageType constant is encoded as "ring"
                    // and the second as "refresh".
                    return createAnnotatedEnumSerializer(
                        serialName,
                        values,
                        strArr,
                        arrayOf<Array<Annotation>?>(null, null),
                        null
                    )
                }

                16 -> {
                    // A simple enum serializer writes each constant's own name, for example
                    // WeekDay.MONDAY as "MONDAY".
                    return createSimpleEnumSerializer(
                        "io.ktor.util.date.WeekDay",
                        WeekDay.values()
                    )
                }

                17 -> {
                    return createSimpleEnumSerializer(
                        "io.ktor.util.date.Month",
                        Month.values()
                    )
                }

                18 -> {
                    // nextInt(2147418112) returns 0..2147418111, so the sum spans
                    // 65536..2147483647 (Int.MAX_VALUE): it is never below 65536 and never
                    // overflows.
                    return Random.nextInt(2147418112) + 65536
                }

                19 -> {
                    // The product selection starts at DALNORA_POP.
                    return mutableStateOf(SelectedProductInfo.DALNORA_POP)
                }

                20 -> {
                    val initialValue = false
                    return mutableStateOf(initialValue)
                }

                21 -> {
                    val initialValue = null

                    return mutableStateOf(initialValue)
                }

                22 -> {
                    return ObjectSerializer(
                        "net.dalnora.app.ui.add.AddDalnoraRoute.BeginnersGuide",
                        BeginnersGuide.INSTANCE, arrayOf()
                    )
                }

                23 -> {
                    // Decoding matches this serial name text, so the value ending in DalnoraSetup
                    // is what is written for the DeviceSetup singleton.
                    return ObjectSerializer(
                        "net.dalnora.app.ui.add.AddDalnoraRoute.DalnoraSetup",
                        DeviceSetup.INSTANCE, arrayOf()
                    )
                }

                24 -> {
                    return createSimpleEnumSerializer(
                        "net.dalnora.app.ui.add.SelectedProductInfo", SelectedProductInfo.values()
                    )
                }
                25 -> {
                    // The map is keyed by the exact KType; a nullable SelectedProductInfo? is a
                    // different key and would not find this nav type.
                    val type = typeOf<SelectedProductInfo>()
                    // Each call builds its own Json instance configured by JsonConfig; none is
                    // reused across calls or indices.
                    val json = Json(builderAction = JsonConfig)
                    val navType = SerializableNavType(json, 0)
                    return mapOf(type to navType)
                }
                26 -> {
                    val type = typeOf<DalnoraId>()
                    val json = Json(builderAction = JsonConfig)
                    val navType = SerializableNavType(json, 1)
                    return mapOf(type to navType)
                }
                27 -> {
                    return ObjectSerializer(
                        "net.dalnora.app.ui.add.AddDalnoraRoute.ProductPicker", ProductPicker.INSTANCE, arrayOf()
                    )
                }
                28 -> {
                    // SerializableNavType kind 2 reads and writes FetchType.
                    val type = typeOf<FetchType>()
                    val json = Json(builderAction = JsonConfig)
                    val navType = SerializableNavType(json, 2)
                    return mapOf(type to navType)
                }
                else -> {
                }
            }
            // Reached by any index not handled above, including negative ones and 29 or more.
            return ObjectSerializer(
                "net.dalnora.app.ui.add.AddDalnoraRoute.SearchAndPair", SearchAndPair.INSTANCE, arrayOf()
            )
        }
}
