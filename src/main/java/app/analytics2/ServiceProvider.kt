/*
 * Acts as an indexed factory: each index picks an object to build, and instances are handed to
 * lazy, as BeginnersGuide.childSerializers does with index 1. Indices 0 to 5 produce serializers
 * for the PermissionAnalyticsContext hierarchy. The other indices create executors, maps, stores,
 * paints, observers or UI locals. Nothing is cached here, so any sharing relies on lazy or on
 * storage kept by the caller.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analytics2

import android.graphics.Paint
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.t_2
import androidx.datastore.preferences.protobuf.j1_2
import app.batch.BatchSupplier
import app.dalnora.add.SerializableNavType
import app.dalnora.ui2.UiDefaults
import app.dalnora.ui2.UiLocals
import app.dalnora.ui2.UiStateHolder
import app.dalnora.ui2.ZippedFlowCollectors
import app.map.cluster.MarkerIconFactory
import app.permission.PermissionRequestSpec
import app.profile.ProfileState
import app.profile.ProfileStateBuilder
import app.quirks.Quirks
import app.quirks.listOfVarargs
import app.store.ProfileStateStore
import app.ui.locals.PrimaryLocals
import app.ui.locals.SecondaryLocals
import java.util.concurrent.Executors
import json.JsonConfig
import kotlin.reflect.typeOf
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature
import net.dalnora.domain.dalnora.DalnoraId

/*
* Creates the value selected by idx each time it is invoked
*/

class ServiceProvider(val idx: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (idx) {
            // subclasses and subclassSerializers are matched by position, so both arrays must have
            // the same length and order. BeginnersGuide gets its own serializer and the four
            // singletons get ObjectSerializer.
            0 -> SealedClassSerializer(
                serialName = "net.dalnora.app.analytics.PermissionAnalyticsContext",
                baseClass = PermissionAnalyticsContext::class,
                classAnnotations = arrayOf(),
                subclasses = arrayOf(
                    BeginnersGuide::class,
                    Connectivity::class,
                    Onboarding::class,
                    OutOfRangeSettings::class,
                    RePair::class
                ),
                subclassSerializers = arrayOf(
                    BeginnersGuideSerializer,
                    ObjectSerializer(
                        "net.dalnora.app.analytics.PermissionAnalyticsContext.Connectivity",
                        Connectivity.INSTANCE,
                        arrayOf()
                    ),
                    ObjectSerializer(
                        "net.dalnora.app.analytics.PermissionAnalyticsContext.Onboarding",
                        Onboarding.INSTANCE,
                        arrayOf()
                    ),
                    ObjectSerializer(
                        "net.dalnora.app.analytics.PermissionAnalyticsContext.OutOfRangeSettings",
                        OutOfRangeSettings.INSTANCE,
                        arrayOf()
                    ),
                    ObjectSerializer(
                        "net.dalnora.app.analytics.PermissionAnalyticsContext.RePair",
                        RePair.INSTANCE,
                        arrayOf()
                    )
                ),
            )
            1 -> {
                // Builds the enum serializer from the entries in declaration order. BeginnersGuide
                // reads it through index 1.
                createSimpleEnumSerializer(
                    "net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature",
                    BeginnersGuideFeature.entries.toTypedArray()
                )
            }

            // Indices 2 to 5 repeat the object serializers built inside index 0, but each call
            // makes a new instance.
            2 -> ObjectSerializer(
                "net.dalnora.app.analytics.PermissionAnalyticsContext.Connectivity",
                Connectivity.INSTANCE,
                arrayOf()
            )

            3 -> ObjectSerializer(
                "net.dalnora.app.analytics.PermissionAnalyticsContext.Onboarding",
                Onboarding.INSTANCE,
                arrayOf()
            )

            4 -> ObjectSerializer(
                "net.dalnora.app.analytics.PermissionAnalyticsContext.OutOfRangeSettings",
                OutOfRangeSettings.INSTANCE,
                arrayOf()
            )

            5 -> ObjectSerializer(
                "net.dalnora.app.analytics.PermissionAnalyticsContext.RePair",
                RePair.INSTANCE,
                arrayOf()
            )

            6 -> {
                // The local is read, but the factory result for indices 6, 7 and 12 is null.
                PrimaryLocals.local
                null
            }
            7 -> {
                SecondaryLocals.local
                null
            }
            8 -> Quirks.DEFAULT
            9 -> MarkerIconFactory()
            10 -> t_2.C(false)
            11 -> t_2.C(null)
            12 -> {
                PermissionRequestSpec.local
                null
            }
            // Each call starts a new single-thread executor, so callers that need one shared
            // thread must keep the result.
            13 -> Executors.newSingleThreadExecutor()
            14 -> true
            15 -> mutableMapOf<Any?, Any?>()
            // The store starts from the state produced by a default ProfileStateBuilder.
            16 -> ProfileStateStore(ProfileState(ProfileStateBuilder()))
            // Indices 17 and 18 both map typeOf<DalnoraId>() to a SerializableNavType. They differ
            // only in its second argument, 23 or 24.
            17 -> mapOf(Pair(typeOf<DalnoraId>(), SerializableNavType(j1_2.e(JsonConfig), 23)))
            18 -> mapOf(Pair(typeOf<DalnoraId>(), SerializableNavType(j1_2.e(JsonConfig), 24)))
            19 -> {
                // The observer is started before it is returned, so it tracks snapshot writes at
                // once and stays registered until stop is called.
                val f = BatchSupplier(17)
                SnapshotStateObserver(f).apply { start() }
            }

            20 -> t_2.C(false)
            21 -> t_2.C(false)
            22 -> t_2.C(false)
            23 -> MarkerIconFactory()
            // Returns a fresh Paint with anti-aliasing on.
            24 -> Paint().apply { isAntiAlias = true }

            25 -> t_2.C(false)
            // Returns a fixed list of worker class names in the order written.
            26 -> listOfVarargs(
                "UpdateGarleMexWorker",
                "AppHibernationCheckWorker",
                "RequestRestartPushWorker",
                "MessagesCheckWorker",
                "NotAuthenticatedNotificationWorker",
                "PermissionGrantedMonitorWorker",
                "PlatformRetryPlatformStartWorker",
                "UpdateRemoteConfigWorker"
            )

            27 -> {
                // UiLocals.local is read, but the result is UiDefaults.value.
                UiLocals.local
                UiDefaults.value
            }
            // Any idx outside 0 to 28, including a negative one, falls through to
            // ZippedFlowCollectors(0).
            28 -> UiStateHolder()
            else -> ZippedFlowCollectors(0)
        }
    }
}
