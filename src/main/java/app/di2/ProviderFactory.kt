/*
 * Builds, for an integer id, an object the rest of the program asks for by number: serializers,
 * one-entry or three-entry maps from a class to a RouteTypeFactory, defaults, shared state, a
 * main-thread Handler and a config source. The same class works as a Producer and as a no-argument
 * Kotlin function, because invoke simply forwards to call. Each call runs the when afresh on the
 * stored id, and nothing is cached here. Any id outside 0–28, negatives included, falls through to
 * the MessageListRoute serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import android.os.Handler
import android.os.Looper

import androidx.compose.runtime.t_2
import androidx.datastore.preferences.protobuf.j1_2
import androidx.lifecycle.d1_2

import app.guide.actions.DeviceSettingType as StatusEvent
import app.model2.NetDalnoraColorSerializer as EntrySerializer

import defaults.LocalDefault
import defaults.StaticDefault

import app.pairing.state.DoneState
import app.pairing.state.CydaVexState
import app.pairing.state.GoogleMapStylersSerializer as RouteEntrySerializer

import app.config3.ConfigSource

import net.dalnora.data.net.response.DalnoraLookupBySerialNumberResponse.Result.SecretSerializer as BasicElementSerializer
import jo.d_2 as CollectionSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.ObjectSerializer as SingletonSerializer

import app.messagecenter.MessageListRoute

import builder.RegistryBuilder
import common.SharedState
import kotlin.Pair as KeyValue
import json.JsonConfig
import functions.Producer
import app.serial.LocationPermissionContext as OutcomeEvent
import registry.RegisteredType
import app.dalnora.add.SerializableNavType as RouteTypeFactory

import kotlin.jvm.internal.y_2

import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature
import net.dalnora.app.ui.add.beginnersguide.screen.permissionsubprocess.SinglePermissionSubprocessContext
import net.dalnora.domain.dalnora.DalnoraId

import app.analytics2.DalnoraState as StateEvent

import app.net.model.EventStatus as BleRecord

/**
 * Produces the value selected by [id].
 */
class ProviderFactory(@JvmField val id: Int) : Producer, () -> Any? {

    /** Lazy holders (j1_2.A) take this as their initializer. */
    override fun invoke(): Any? = call()

    /**
     * The result depends only on id, so callers must cast the Any? to the type their id produces.
     */
    override fun call(): Any? {
        val i = id
        // Read once per call and passed through j1_2.e to every RouteTypeFactory built below, so
        // all route-type entries share this config.
        val u = JsonConfig
        return when (i) {
            // Id 28 evaluates this same expression; the two ids are separate entries with the same
            // result.
            0 -> t_2.C(false)
            // Ids 1, 2 and 25 differ only in the element serializer handed to
            // CollectionSerializer; the second argument is 0 in each.
            1 -> CollectionSerializer(BasicElementSerializer, 0)
            2 -> CollectionSerializer(EntrySerializer, 0)
            3 -> BleRecord.Companion.serializer()
            4 -> d1_2()
            // apply runs register before build, so the returned registry already holds the
            // RegisteredType entry backed by ProviderInitializer(6).
            5 -> RegistryBuilder(0).apply { register(RegisteredType::class, ProviderInitializer(6)) }.build()
            // Ids 6 and 7 return the named objects themselves, so every call yields the same
            // instance.
            6 -> LocalDefault
            7 -> StaticDefault
            8 -> SharedState()
            // Ids 9, 11–16 and 18 each build a one-entry map keyed by DalnoraId. They differ only
            // in the RouteTypeFactory selector, which runs 3 through 10.
            9 -> mapOf(KeyValue(y_2.c(DalnoraId::class.java), RouteTypeFactory(j1_2.e(u), 3)))
            // The serial name string, the singleton and an empty annotation array form the pattern
            // also used by id 17 and the else branch.
            10 -> SingletonSerializer("net.dalnora.app.ui.add.beginnersguide.BeginnersGuideRoute.Done", DoneState.INSTANCE, arrayOf<Annotation>())
            11 -> mapOf(KeyValue(y_2.c(DalnoraId::class.java), RouteTypeFactory(j1_2.e(u), 4)))
            12 -> mapOf(KeyValue(y_2.c(DalnoraId::class.java), RouteTypeFactory(j1_2.e(u), 5)))
            13 -> mapOf(KeyValue(y_2.c(DalnoraId::class.java), RouteTypeFactory(j1_2.e(u), 6)))
            14 -> mapOf(KeyValue(y_2.c(DalnoraId::class.java), RouteTypeFactory(j1_2.e(u), 7)))
            15 -> mapOf(KeyValue(y_2.c(DalnoraId::class.java), RouteTypeFactory(j1_2.e(u), 8)))
            16 -> mapOf(KeyValue(y_2.c(DalnoraId::class.java), RouteTypeFactory(j1_2.e(u), 9)))
            17 -> SingletonSerializer("net.dalnora.app.ui.add.beginnersguide.BeginnersGuideRoute.CydaVex", CydaVexState.INSTANCE, arrayOf<Annotation>())
            18 -> mapOf(KeyValue(y_2.c(DalnoraId::class.java), RouteTypeFactory(j1_2.e(u), 10)))
            // Ids 19 and 21 pass the enum's full class name as the serial name together with the
            // complete values() array.
            19 -> createSimpleEnumSerializer("net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature", BeginnersGuideFeature.values())
            20 -> StatusEvent.Companion.serializer()
            21 -> createSimpleEnumSerializer("net.dalnora.app.ui.add.beginnersguide.screen.permissionsubprocess.SinglePermissionSubprocessContext", SinglePermissionSubprocessContext.values())
            22 -> StateEvent.Companion.serializer()
            23 -> OutcomeEvent.Companion.serializer()
            // The keys are the event types whose serializers ids 20, 22 and 23 return. Selectors
            // 11–13 continue the numbering used by the DalnoraId maps.
            24 -> mapOf(
                *arrayOf(
                    KeyValue(y_2.c(StatusEvent::class.java), RouteTypeFactory(j1_2.e(u), 11)),
                    KeyValue(y_2.c(StateEvent::class.java), RouteTypeFactory(j1_2.e(u), 12)),
                    KeyValue(y_2.c(OutcomeEvent::class.java), RouteTypeFactory(j1_2.e(u), 13))
                )
            )
            25 -> CollectionSerializer(RouteEntrySerializer, 0)
            // getMainLooper can be read from any thread, so this id may be resolved off the main
            // thread while the Handler still posts to the main thread.
            26 -> Handler(Looper.getMainLooper())
            // Fetched on every call rather than stored, so each caller gets whatever
            // ConfigSource.get() returns at that moment.
            27 -> ConfigSource.get()
            28 -> t_2.C(false)
            else -> SingletonSerializer("net.dalnora.app.ui.messagecenter.screen.messagelist.MessageListRoute", MessageListRoute.INSTANCE, arrayOf<Annotation>())
        }
    }
}
