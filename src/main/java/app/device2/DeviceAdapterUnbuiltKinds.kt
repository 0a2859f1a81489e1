// Kinds of DeviceAdapter that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/device2/DeviceAdapter.kt (session 5, K6). Files construct DeviceAdapter only as (target, kind) with kinds
// 5 (app/concurrent/futures/ForwardingFuture.java), 22 (ble/ConnectionCallable.java case 1), 26 (app/tasks4/ProductCommandTask.java)
// and 27 (app/tasks4/ReportTask.java). No file builds one over a SavedLocationOnMapFragment (onFinish/onCancel of the camera
// animation), a DeviceSession (onStateChanged, configureDevice; the authentication handlers call AuthCallback.configureDevice),
// the system-notifications / read-battery steps (b(), onError(Exception); TypedHolderUnbuiltKinds.kt holds the same step) or a
// last-location request (d(exception)). Each needs names that exist nowhere in the tree.

package app.device2

// Imports these lines use (the file's imports, as they stood in DeviceAdapter.kt):
import android.bluetooth.BluetoothGattCharacteristic
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.Magnifier
import androidx.appcompat.widget.i2_2
import androidx.compose.foundation.lazy.layout.m1_2
import applog.AppLog
import applog.Logs
import com.google.android.gms.common.internal.w_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.libraries.places.internal.z10_2
import com.google.android.libraries.places.internal.zz_2
import com.google.gson.JsonIOException
import app.bonding.state.DeviceConnection
import deviceconnection.ReadMode
import devicesession.DeviceSession
import gatthandles.HandleCodec
import gatthandles.ReadDefaults
import gattread.HandleReader
import app.camera.core.k0_2
import textinput.a0_2
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Arrays
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.device2.l
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationOnMapFragment
import ble.gatt.v_2
import readrequest.ReadOptions
import u1.s1_2
import u1.t1_2

// Members of class DeviceAdapter (b()/onError(Exception) implemented ux.c_2, d() af.d_2, onFinish/onCancel GoogleMap.CancelableCallback):

    override fun onFinish() {
        (target as SavedLocationOnMapFragment).dialogShown = false;
    }

    override fun onCancel() {
        (target as SavedLocationOnMapFragment).dialogShown = false;
    }

    open fun onStateChanged(state: Int) {
        ((target as DeviceSession).device as DeviceConnection).handleState(state)
    }

    open fun configureDevice(afterReset: Boolean)
    {
        val session  = this.target as DeviceSession
        (session.device as DeviceConnection).releaseQueue(Stage.AUTHENTICATION)
        val configurator = (session.device as DeviceConnection).acquireQueue(Stage.CONFIGURATION) as Configurator?
        if (configurator is ClassicConfigurator) {
            val dontSetConnectionInterval = session.dontSetConnectionInterval
            val onConfigured = k0_2(24, session, configurator)
            AppLog.info(
                "jx.h",
                "configureAfterAuthentication, isAfterTaglyReset = $afterReset, dontSetConnectionInterval = $dontSetConnectionInterval [${configurator.describe()}]"
            )
            configurator.device.beginElapsed(6)
            // On a reconnect where hasAllData() is true, no handles are read and onConfigured runs
            // at once. After a reset, the reads always happen.
            if (!afterReset && configurator.hasAllData())
            {
                AppLog.info(
                    "jx.h",
                    "configureAfterAuthentication done due to reconnect and having all the data [${configurator.describe()}]"
                )
                onConfigured.run()
                return
            }
            val callback = ConfigurationCallback(0, configurator, onConfigured, dontSetConnectionInterval)
            val handleIds = ArrayList<Byte>()
            val handleFormat = HandleCodec.FORMAT
            // Handle 35 is always read. Handle 34 is added only when the identity is still
            // unknown.
            handleIds.add(35.toByte())
            if (configurator.info.identity == null) {
                handleIds.add(34.toByte())
            }
            val device = configurator.device
            // Name handles 38 and 39 are read when the name is missing, has been requested, or has
            // changed.
            val readName = !(configurator.info.name != null && !device.nameRequested && !device.nameChanged)
            if (readName) {
                handleIds.add(38.toByte())
                handleIds.add(39.toByte())
            }
            val handleNames = ArrayList<Any?>(handleIds.size)
            for (index in 0 until handleIds.size) {
                handleNames.add(AppLog.formatHandle(handleIds[index]))
            }
            AppLog.info(
                "jx.h",
                "configureAfterAuthentication, reading handles: $handleNames [${configurator.describe()}]"
            )
            val queue = configurator.queue
            val deviceConnection = configurator.device
            val readOptions = ReadDefaults.STANDARD
            val continuation = a3.j_2()
            continuation.l0 = configurator
            // readName travels with the continuation so the read result knows whether name handles
            // were included.
            continuation.X = readName
            continuation.k0 = callback
            HandleReader.read(queue, deviceConnection, readOptions, handleIds, continuation)
            return
        }
        if (configurator is VersionedConfigurator) {
            val onConfigured = k0_2(25, session, configurator)
            val fwBuildHandle: Byte = 26
            val extendedInfoHandle: Byte = 31
            val infoHandle: Byte = 10
            val reconnect = !afterReset
            AppLog.info(
                "jx.f",
                "configureAfterAuthentication, reconnect = $reconnect [${configurator.describe()}]"
            )
            configurator.device.beginElapsed(6)
            if (!afterReset) {
                // The snapshot is taken on reconnect only, before any early return.
                configurator.snapshot = te.m_2.t(configurator.info)
            }
            if (!afterReset) {
                val info = configurator.info
                if (info.identity != null && info.firmware != null) {
                    val version = info.version()
                    if (version != 0.0f) {
                        // From version 9 a nonzero firmware build is required, and from version 14
                        // extendedInfo is also required. For example, version 12 with build 0
                        // forces a read. Version 0.0 never takes the shortcut.
                        val missingBuild = version >= 9.0f && (configurator.info.firmware?.build ?: 0) == 0
                        if (!missingBuild && (!(version >= 14.0f) || configurator.info.extendedInfo != null)) {
                            AppLog.info(
                                "jx.f",
                                "configureAfterAuthentication done due to reconnect and already having all needed data [${configurator.describe()}]"
                            )
                            onConfigured.run()
                            return
                        }
                    }
                }
            }
            val handleIds = ArrayList<Byte>()
            // A full read: 10 and 11, plus 14 for model 3. Handles 31 and 26 are added only when
            // the version is at least 21 and the build at least 65, so the inner checks for 14 and
            // 9 always pass there.
            if (configurator.info.identity == null) {
                AppLog.info("jx.f", "configureAfterAuthentication, forcing full [${configurator.describe()}]")
                handleIds.add(infoHandle)
                handleIds.add(11.toByte())
                if (configurator.info.model() == 3) {
                    handleIds.add(14.toByte())
                }
                if (configurator.info.version() >= 21) {
                    val info = configurator.info
                    val firmware = info.firmware
                    if ((firmware?.build ?: 0) >= 65) {
                        if (info.version() >= 14) {
                            handleIds.add(extendedInfoHandle)
                        }
                        if (configurator.info.version() >= 9) {
                            AppLog.info(
                                "jx.f",
                                "configureAfterAuthentication, forcing full - add H_FWBuild [${configurator.describe()}]"
                            )
                            handleIds.add(fwBuildHandle)
                        }
                    }
                }
            } else {
                // With a known identity, only 10 is read, plus 31 from version 14 and 26 from
                // version 9.
                AppLog.info("jx.f", "configureAfterAuthentication, not full [${configurator.describe()}]")
                handleIds.add(infoHandle)
                if (configurator.info.version() >= 14) {
                    handleIds.add(extendedInfoHandle)
                }
                if (configurator.info.version() >= 9) {
                    AppLog.info(
                        "jx.f",
                        "configureAfterAuthentication, not full - add H_FWBuild [${configurator.describe()}]"
                    )
                    handleIds.add(fwBuildHandle)
                }
            }
            HandleReader.read(
                configurator.queue,
                configurator.device,
                ReadOptions(ReadMode.FULL),
                handleIds,
                f4_2(configurator, reconnect, onConfigured)
            )
        }
    }

    /**
     * Kind 0 is the system-notifications step. Every other kind logs as the battery write.
     */
    override fun b() {
        when(kind)
        {
            0 ->{
                AppLog.info("jx.j","System characteristic notifications enabled." )
            }
            else -> {
                AppLog.info("jx.m", "Wrote read battery." )
            }
        }
    }

    override fun d(exception: Exception) {
        val sink = Logs.sink
        // The error is logged only when level 6 is loggable, but the result is always completed
        // with null.
        if (Logs.isLoggable(6)) Logs.log(6, "Error getting last location.", exception)
        (target as sm.j_2).e(null)
    }

    /**
     * Both kinds fail their owning step with code 2.
     */
    override fun onError(exception: Exception) {
        when(kind)
        {
            0 -> {
                AppLog.error("jx.j", "Error enabling system characteristic notifications.", exception)
                (target as SystemNotificationsStep).owner.fail(2)
            }
            else -> {
                AppLog.error("jx.m", "Error writing read battery.", exception)
                (target as ReadBatteryStep).owner.fail(2)
            }
        }
    }
