// Copies of library internals that no code of the program calls, moved out of MultiCaseAction; left out of the build.
// Moved unchanged from app/compat/MultiCaseAction.kt (class app.compat.MultiCaseAction): the secondary constructor and
// kind 16 (Compose text: open a LinkAnnotation.Url through the uri handler), kinds 2, 8, 9 and 17 (kotlinx.serialization
// descriptors and JSON alternative names), 4 (Compose lazy-list item provider), 21 (Ktor), 27, 28 and the `else` branch
// (OkHttp Http2Connection settings/listener tasks; `else` is the only builder of kind 27). Files construct
// MultiCaseAction only with kind 23 (app/config2/ComposableRoutes.kt case 10, which no file builds); no file calls the
// secondary constructor. The real libraries do this work.

package app.compat

// Imports these lines use in MultiCaseAction.kt (those still used there stay there too):
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.layout.i1_2
import androidx.compose.runtime.g0_2
import app.callbacks2.CallbackDispatcher
import app.camera.capture.ValueHolderKt
import app.common.FrameLogger
import o60.Http2ErrorCode
import app.coroutines.BackgroundScope
import androidx.compose.ui.text.LinkAnnotation as LinkTarget
import app.geo.ResultHolder
import androidx.compose.ui.text.LinkAnnotation.Url as UrlTarget
import app.json.JsonHolder
import app.json.JsonNameChecks
import app.list.ListContent
import app.list.ListItemProvider
import app.list.ListState
import app.location.LocationAccumulatorHolder
import app.platform.ActivityHolder
import app.products.ui.Http2ReaderTask
import app.ranges.IndexRange
import app.serialization.EnumDescriptorImpl
import app.source.FetchCallback
import io.buffer.Source
import app.text.keys.DescriptorKinds
import app.text.keys.Mode
import app.text.keys.Style
import app.jobs.SuspendWorker
import com.google.android.gms.internal.measurement.z3_2
import io.ktor.utils.io.j0
import io.ktor.utils.io.m_2
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.internal.JsonDecodingException
import java.io.IOException
import java.util.LinkedHashMap

    // secondary constructor (builds only kind 16):
    /**
     * accumulatorHolder is ignored. This constructor always builds case 16.
     */
    constructor(
        accumulatorHolder: LocationAccumulatorHolder?,
        range: ResultHolder?,
        uriHandler: ActivityHolder?
    ) : this(16, range, uriHandler)

    // branches of `when (this.caseIndex)` in invoke:
            2 -> {
                val serialName = this.first as String
                val source = this.second as Source
                return z3_2.C(
                    serialName,
                    DescriptorKinds.DEFAULT,
                    emptyArray<ho.g_2>(),
                    FetchCallback(source, 0)
                )
            }

            4 -> {
                val contentState = this.first as g0_2<*>
                val listState = this.second as ListState
                val content = contentState.value as ListContent
                val keyIndexMap = i1_2(listState.position.rangeState.value as IndexRange, content)
                return ListItemProvider(listState, content, keyIndexMap)
            }

            8 -> {
                val serializer = this.first as jo.a0_2
                val serialName = this.second as String
                // When the cast value is null, a descriptor is built with one element per array
                // entry, in array order.
                var descriptor = serializer.c as EnumDescriptorImpl?
                if (descriptor == null) {
                    val enumArray = serializer.b as Array<Enum<*>>
                    descriptor = EnumDescriptorImpl(serialName, enumArray.size)
                    for (entry in enumArray) {
                        descriptor.addElement(entry.name, false)
                    }
                }
                return descriptor
            }

            9 -> {
                val serialName = this.first as String
                val serializer = this.second as jo.a0_2
                return z3_2.C(
                    serialName,
                    Style.Fourth,
                    emptyArray<ho.g_2>(),
                    CallbackDispatcher(serializer, 23)
                )
            }

            16 -> {
                val range = this.first as ResultHolder
                val uriHandler = this.second as ActivityHolder
                val target = range.item as LinkTarget
                // Targets other than UrlTarget are ignored.
                if (target is UrlTarget) {
                    try {
                        val location = target.url
                        val contextWrapper = uriHandler.context
                        val viewIntent = Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(location)
                        )
                        try {
                            contextWrapper.startActivity(viewIntent)
                        } catch (activityNotFoundException: ActivityNotFoundException) {
                            // A missing handler activity becomes IllegalArgumentException, and the
                            // outer catch swallows it. An unopenable link therefore does nothing.
                            throw IllegalArgumentException(
                                io.realm.internal.s.h('.', "Can't open ", location),
                                activityNotFoundException
                            )
                        }
                    } catch (illegalArgumentException: IllegalArgumentException) {
                    }
                }
                return Unit
            }

            17 -> {
                val descriptor = this.first as ho.g_2
                val jsonHolder = this.second as JsonHolder
                // LinkedHashMap keeps aliases in insertion order.
                val map: MutableMap<String, Int> = LinkedHashMap()
                val configuration = jsonHolder.configuration
                JsonNameChecks.validate(descriptor, jsonHolder)
                val length = descriptor.f()
                for (idx in 0 until length) {
                    val annotations = descriptor.h(idx) as Iterable<*>
                    val annotation = annotations.filter {
                        it is ko.w_2
                    }
                    // Only an element with exactly one annotation of this type contributes names.
                    // Zero or several are ignored.
                    val names = (if (annotation.size == 1) annotation.get(0) else null) as ko.w_2?
                    if (names != null) {
                        val aliases = names.names()
                        if (aliases != null) {
                            for (alias in aliases) {
                                val description = if (descriptor.e() == Mode.ENUM) {
                                    "enum value"
                                } else {
                                    "property"
                                }
                                // A repeated alias throws JsonDecodingException, whether it comes
                                // from another element or the same one. The message names both
                                // elements.
                                if (map.containsKey(alias)) {
                                    throw JsonDecodingException(
                                        "The suggested name '" + alias + "' for " + description + " " + descriptor.g(idx) + " is already one of the names for " + description + " " + descriptor.g((pm.x_2.L(alias, map) as Number).toInt()) + " in " + descriptor
                                    )
                                }
                                map.put(alias, idx)
                            }
                        }
                    }
                }
                // An empty result returns pm.s.X instead of the new map.
                return if (map.isEmpty()) pm.s.X else map
            }

            21 -> {
                val context = this.first as kotlin.coroutines.CoroutineContext
                val plugin = this.second as ValueHolderKt
                return j0.s(
                    BackgroundScope,
                    context,
                    SuspendWorker(plugin, null, 15),
                    2
                ).Y as m_2
            }

            27 -> {
                val http2Connection = this.first as o60.n_2
                val settingsRef = this.second as Ref.ObjectRef<*>
                http2Connection.X.a(
                    http2Connection,
                    settingsRef.element as o60.z_2
                )
                return Unit
            }

            28 -> {
                val http2Connection = this.first as o60.n_2
                val stream = this.second as o60.v_2
                try {
                    http2Connection.X.c(stream)
                } catch (ioException: IOException) {
                    val frameLogger = FrameLogger.DEFAULT
                    FrameLogger.DEFAULT.log(
                        4,
                        "Http2Connection.Listener failure for " + http2Connection.Z,
                        ioException
                    )
                    try {
                        // A listener failure resets the stream with PROTOCOL_ERROR. A failure
                        // while resetting is ignored, so the task still returns normally.
                        stream.e(Http2ErrorCode.PROTOCOL_ERROR, ioException)
                    } catch (iOException: IOException) {}
                }
                return Unit
            }

            else -> {
                val http2ReaderTask = this.first as Http2ReaderTask
                val newSettings = this.second as o60.z_2
                val mergedSettings = Ref.ObjectRef<Any?>()
                val connection = http2ReaderTask.connection as o60.n_2
                var delta: Long
                var streams: Array<o60.v_2>? = null
                // Locks nest with D0 outside and the connection inside. The same order is needed
                // wherever both are taken.
                synchronized(connection.D0) {
                    synchronized(connection) {
                        val previous = connection.y0
                        val settings = o60.z_2()
                        // The merged copy starts from the previous settings and then adds
                        // newSettings. y0 is replaced only after the delta is measured against
                        // previous.
                        settings.b(previous)
                        settings.b(newSettings)
                        mergedSettings.element = settings
                        // Difference of a() between merged and previous settings. For example, 100
                        // then 250 gives 150.
                        delta = settings.a().toLong() - previous.a()
                        // Streams are copied to an array while the lock is held, and only when
                        // delta is nonzero and streams exist. The loop below never touches the
                        // live map.
                        if (delta != 0L && !connection.Y.isEmpty()) {
                            streams = (connection.Y.values as Collection<o60.v_2>).toTypedArray()
                        }
                        connection.y0 = mergedSettings.element as o60.z_2
                        // The listener notification is scheduled as case 27 with the merged
                        // settings rather than run under these locks.
                        k60.c_2.c(
                            connection.q0,
                            connection.Z + " onSettings",
                            0L,
                            MultiCaseAction(27, connection, mergedSettings),
                            6
                        )
                    }
                    try {
                        connection.D0.a(mergedSettings.element as o60.z_2)
                    } catch (ioException: IOException) {
                        val errorCode = Http2ErrorCode.PROTOCOL_ERROR
                        // A failure here shuts the connection down with PROTOCOL_ERROR passed as
                        // both codes.
                        connection.a(errorCode, errorCode, ioException)
                    }
                }
                val pendingStreams = streams
                if (pendingStreams != null) {
                    val length = pendingStreams.size
                    for (i in 0 until length) {
                        val stream = pendingStreams[i]
                        // Each stream is adjusted under its own lock after the connection locks
                        // are released. For example, l0 of 500 with delta 150 becomes 650.
                        synchronized(stream) {
                            stream.l0 = stream.l0 + delta
                            // Waiters are woken only when the value grows. A negative delta just
                            // lowers it.
                            if (delta > 0) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                return Unit
            }
