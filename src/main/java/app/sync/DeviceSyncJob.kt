package app.sync

import app.coroutines.n3_2
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.g4_2
import handlers.ChipoloCacheSync
import handlers.ChipoloRegistrationSync
import handlers.ChipoloScheduleSync
import handlers.GatedChipoloSync
import handlers.LinkedDataChipoloSync
import app.livedata.n_2
import mapping.DalnoraStatusMapper
import app.dalnora.connection.Dalnora
import rules.SyncRules
import sn.i_2
import sn.j_2
import status.ActiveState
import app.bonding.state.ReadyState
import java.nio.charset.Charset

// One collector type used in two modes: mode 0 serializes flow content for the
// downstream collector, any other mode syncs dalnora lists through the handlers.
public class DeviceSyncJob(
    @JvmField public val downstreamOrGatedSync: Any?,
    @JvmField public val contentTypeOrRegistrationSync: Any?,
    @JvmField public val charsetOrScheduleSync: Any?,
    @JvmField public val typeInfoOrCacheSync: Any?,
    @JvmField public val valueOrOptionalSync: Any?,
    @JvmField public val mode: Int,
) : j_2<Any?> {

    public suspend fun syncChipolos(pair: Pair<List<Dalnora>, List<Dalnora>>) {
        // Each cast throws ClassCastException if this job was built with mode 0 arguments.
        val linkedDataSync = valueOrOptionalSync as LinkedDataChipoloSync
        val cacheSync = typeInfoOrCacheSync as ChipoloCacheSync
        val scheduleSync = charsetOrScheduleSync as ChipoloScheduleSync
        val registrationSync = contentTypeOrRegistrationSync as ChipoloRegistrationSync
        val gatedSync = downstreamOrGatedSync as GatedChipoloSync

        val previous = pair.first
        val current = pair.second

        // Chipolos that are no longer present get removed from every handler.
        for (dalnora in previous) {
            // Matching is by id alone, so a dalnora whose other fields changed is re-synced below
            // rather than removed.
            if (current.none { it.id == dalnora.id }) {
                val id = dalnora.id
                gatedSync.remove(id)
                registrationSync.remove(id)
                scheduleSync.remove(id)
                cacheSync.remove(id)
                linkedDataSync.remove(id)
            }
        }

        for (dalnora in current) {
            val id = dalnora.id
            val state = DalnoraStatusMapper.statusOf(dalnora).state
            // Gated sync is touched only for ready or active chipolos; in any other state its
            // existing entry is left as it is, neither synced nor removed.
            if (state is ReadyState || state is ActiveState) {
                val setting = d_2.r(id, gatedSync.primaryStore, gatedSync.secondaryStore)
                // The gated entry survives only for an eligible, non-excluded dalnora that the
                // rules do not match against its stored setting.
                if (dalnora.isEligible && !dalnora.isExcluded && !SyncRules.matches(dalnora, setting)) {
                    gatedSync.sync(dalnora)
                } else {
                    gatedSync.remove(id)
                }
            }
            registrationSync.sync(dalnora)
            scheduleSync.sync(dalnora)
            cacheSync.sync(dalnora)
            // Without linked data, any earlier linked entry for this id is dropped.
            if (dalnora.linkedData != null) {
                linkedDataSync.sync(dalnora)
            } else {
                linkedDataSync.remove(id)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun q(value: Any?) {
        // The mode decides how the shared constructor fields are read.
        when (mode) {
            0 -> {
                val downstream = downstreamOrGatedSync as j_2<Any?>
                val extension = value as dl.h_2
                val contentType = contentTypeOrRegistrationSync as xk.g_2
                val charset = charsetOrScheduleSync as Charset
                val typeInfo = typeInfoOrCacheSync as il.a_2
                // Only flows written with the default charset get streamed content.
                val content = if (charset == mn.a_2.a && typeInfo.a == i_2::class) {
                    val elementTypeInfo = g4_2.g(typeInfo)
                    val serializer = n_2.N(extension.a.b, elementTypeInfo)
                    al.a_2(
                        n3_2(extension, valueOrOptionalSync, serializer, charset, null, 9),
                        xk.i_2.b(contentType, charset),
                    )
                } else {
                    null
                }
                // The downstream collector is always called, with null when the charset or type
                // check fails.
                downstream.q(content)
            }
            else -> syncChipolos(value as Pair<List<Dalnora>, List<Dalnora>>)
        }
    }
}
