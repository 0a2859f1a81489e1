package app.devicedetail

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import app.AppContainer
import app.flow2.p5_2
import bluetooth.ConnectedDevices
import net.dalnora.app.R
import database.RealmInstances
import devicelist.DeviceListFragment
import devicename.DeviceNames
import devicestate.DeviceDetailState
import dialog.ErrorDialogs
import feature.usage.FeatureUsageTracker
import feedback.FeedbackStorage
import io.realm.i1_2
import items.ItemsRefresher
import java.io.File
import java.io.IOException
import java.util.Date
import app.compat2.s1_2
import kotlin.NoWhenBranchMatchedException
import logging.Logger
import logging.TraceLog
import app.mainscreen.MainScreenViewModel as MainViewModel
import net.dalnora.app.ui.savedlocations.addedit.AddEditSavedLocationFragment
import net.dalnora.app.ui.settings.account.AccountSettingsActivity
import net.dalnora.model.db.datasource.RealmDataSource
import om.z_2
import pn.a0_2
import pn.y_2
import providers.RemoteConfigProvider
import refresh.RefreshTask
import review.InAppReviewTrigger
import ring.RingCompleted
import ring.RingState
import scanning.ConnectedDeviceChecker
import screen.DismissEvent
import screen.ScreenViewModel
import session.SessionManager
import session.SessionRefresh
import sheet.SheetDialogFragment
import va.s

/**
 * Suspend lambdas for several screens and services; [kind] selects the action run on [owner].
 */
class SuspendActionImpl(
    val owner: Any?,
    completion: sm.c_2<Any?>?,
    val kind: Int,
) : um.i_2(2, completion), dn.e_2 {

    /**
     * Each call builds a fresh instance through r and runs its body once with the unit value.
     * Kinds 5, 6, 7, 10, 16 and the default pass the body's result back. Every other kind always
     * returns z_2.a, whatever the body returned.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        when (kind) {
            0 -> {
                val lambda = r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl
                val unit = z_2.a
                lambda.v(unit)
                return unit
            }
            1 -> {
                val lambda = r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl
                val unit = z_2.a
                lambda.v(unit)
                return unit
            }
            2 -> {
                val lambda = r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl
                val unit = z_2.a
                lambda.v(unit)
                return unit
            }
            3 -> {
                val lambda = r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl
                val unit = z_2.a
                lambda.v(unit)
                return unit
            }
            4 -> {
                val lambda = r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl
                val unit = z_2.a
                lambda.v(unit)
                return unit
            }
            5 -> return (r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl).v(z_2.a)
            6 -> return (r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl).v(z_2.a)
            7 -> return (r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl).v(z_2.a)
            8 -> {
                val lambda = r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl
                val unit = z_2.a
                lambda.v(unit)
                return unit
            }
            9 -> {
                val lambda = r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl
                val unit = z_2.a
                lambda.v(unit)
                return unit
            }
            10 -> return (r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl).v(z_2.a)
            11 -> {
                val lambda = r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl
                val unit = z_2.a
                lambda.v(unit)
                return unit
            }
            12 -> {
                val lambda = r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl
                val unit = z_2.a
                lambda.v(unit)
                return unit
            }
            13 -> {
                val lambda = r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl
                val unit = z_2.a
                lambda.v(unit)
                return unit
            }
            14 -> {
                val lambda = r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl
                val unit = z_2.a
                lambda.v(unit)
                return unit
            }
            15 -> {
                val lambda = r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl
                val unit = z_2.a
                lambda.v(unit)
                return unit
            }
            16 -> return (r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl).v(z_2.a)
            else -> return (r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl).v(z_2.a)
        }
    }

    /**
     * value is ignored, and the copy keeps owner and kind. Any kind outside 0 to 16 becomes 17,
     * which v handles in its default branch.
     */
    override fun r(value: Any?, completion: sm.c_2<Any?>?): sm.c_2<Any?> {
        when (kind) {
            0 -> return SuspendActionImpl(owner, completion, 0)
            1 -> return SuspendActionImpl(owner, completion, 1)
            2 -> return SuspendActionImpl(owner, completion, 2)
            3 -> return SuspendActionImpl(owner, completion, 3)
            4 -> return SuspendActionImpl(owner, completion, 4)
            5 -> return SuspendActionImpl(owner, completion, 5)
            6 -> return SuspendActionImpl(owner, completion, 6)
            7 -> return SuspendActionImpl(owner, completion, 7)
            8 -> return SuspendActionImpl(owner, completion, 8)
            9 -> return SuspendActionImpl(owner, completion, 9)
            10 -> return SuspendActionImpl(owner, completion, 10)
            11 -> return SuspendActionImpl(owner, completion, 11)
            12 -> return SuspendActionImpl(owner, completion, 12)
            13 -> return SuspendActionImpl(owner, completion, 13)
            14 -> return SuspendActionImpl(owner, completion, 14)
            15 -> return SuspendActionImpl(owner, completion, 15)
            16 -> return SuspendActionImpl(owner, completion, 16)
            else -> return SuspendActionImpl(owner, completion, 17)
        }
    }

    /**
     * Each kind casts owner to a fixed type. A kind paired with the wrong owner throws
     * ClassCastException when the body runs, not when the instance is built.
     */
    override fun v(result: Any?): Any? {
        when (kind) {
            0 -> {
                s1_2.K(result)
                val fragment = owner as DeviceDetailFragment
                // d() can yield null before any state exists. The device info is then left as it
                // was.
                val state = fragment.detailViewModel.deviceState.d() as DeviceDetailState?
                if (state != null) {
                    fragment.updateDeviceInfo(state)
                }
                return z_2.a
            }
            1 -> {
                s1_2.K(result)
                (owner as p5_2).a()
                return z_2.a
            }
            2 -> {
                s1_2.K(result)
                val adapter = (owner as DeviceListFragment).listAdapter
                // With no adapter there is nothing to refresh, so this is a no-op.
                if (adapter != null) {
                    adapter.d()
                }
                return z_2.a
            }
            3 -> {
                s1_2.K(result)
                (owner as SheetDialogFragment).g0(false, false)
                return z_2.a
            }
            4 -> {
                s1_2.K(result)
                val tracker = owner as FeatureUsageTracker
                val date = Date()
                // Each run overwrites the stored date with the current time, so only the latest
                // use is kept.
                tracker.preferences.putDate("feature_used_at_ring_dalnora", date)
                return z_2.a
            }
            5 -> {
                s1_2.K(result)
                val query = (owner as RealmDataSource).listQuery
                val realm = RealmInstances.open()
                // Maps every stored model; the realm is closed whether mapping succeeds or fails.
                val list = try {
                    val results = realm.r0(l0.g_2.C(query.modelClass)).g()
                    val mapped = ArrayList<Any?>(pm.n_2.X(results, 10))
                    val iterator: io.realm.internal.r_2 = io.realm.e0_2(results)
                    while (iterator.hasNext()) {
                        val model = iterator.next() as i1_2
                        mapped.add(query.mapper.map(model))
                    }
                    mapped
                } catch (e: Throwable) {
                    try {
                        // Rethrowing inside try lets zm.b_2.d receive the realm and the failure
                        // first. The original exception then propagates unchanged.
                        throw e
                    } finally {
                        zm.b_2.d(realm, e)
                    }
                }
                // This is reached only when mapping succeeded. The failure path leaves through
                // zm.b_2.d instead.
                realm.close()
                return list
            }
            6 -> {
                s1_2.K(result)
                if (Logger.isLoggable(4)) {
                    Logger.log(4, "Deleting temporary feedback directory.", null)
                }
                val storage = owner as FeedbackStorage
                return zm.k.b(File((storage.context as Context).externalCacheDir, "feedback"))
            }
            7 -> {
                s1_2.K(result)
                val cache = owner as la.d_2
                // The check and both steps run under the cache.o0 lock. Nothing happens unless t0
                // is set and u0 is clear.
                synchronized(cache.o0) {
                    if (!cache.t0 || cache.u0) {
                        return z_2.a
                    }
                    // A failing N() only sets v0, so T() is still tried afterwards.
                    try {
                        cache.N()
                    } catch (e: IOException) {
                        cache.v0 = true
                    }
                    try {
                        // T() runs only once q0 reaches 2000; at 1999 it is skipped.
                        if (cache.q0 >= 2000) {
                            cache.T()
                        }
                    } catch (e: IOException) {
                        // On failure w0 is set and r0 replaced, and the error does not leave this
                        // block.
                        cache.w0 = true
                        cache.r0 = x60.b_2.b(x60.d_2())
                    }
                }
                return z_2.a
            }
            8 -> {
                // Here owner and scope are cast before s1_2.K runs, so a wrong owner fails first.
                val refresher = owner as ItemsRefresher
                val scope = refresher.scope as y_2
                s1_2.K(result)
                if (Logger.isLoggable(3)) {
                    Logger.log(3, "Refreshing items", null)
                }
                // Both refresh tasks are launched into the same scope and are not awaited. The
                // scan request below can run before either finishes.
                a0_2.z(scope, null, null, RefreshTask(refresher, null, 0), 3)
                a0_2.z(scope, null, null, RefreshTask(refresher, null, 1), 3)
                val scanner = (refresher.appContainer as AppContainer).services.scanner
                TraceLog.enter("yw.j", "scanNowIfForeground")
                val scheduler = scanner.scheduler
                // A scan is requested only in the foreground with scanState 4; otherwise nothing
                // is requested.
                if (scheduler.inForeground && scheduler.scanState == 4) {
                    scheduler.requestScan(1)
                }
                return z_2.a
            }
            9 -> {
                s1_2.K(result)
                val fragment = owner as AddEditSavedLocationFragment
                fragment.updateUi()
                return z_2.a
            }
            10 -> {
                s1_2.K(result)
                // The owner itself is the result, so an owner of another type throws here.
                return owner as qi.g_2
            }
            11 -> {
                s1_2.K(result)
                val events = (owner as ScreenViewModel).events
                val event = DismissEvent
                events.k(null, event)
                return z_2.a
            }
            12 -> {
                s1_2.K(result)
                val viewModel = owner as MainViewModel
                val ringState = viewModel.ringRepository.ringStatus.state.value as RingState?
                val config = (viewModel.remoteConfig.provider as RemoteConfigProvider).get()
                val reviewPreferences = viewModel.reviewPreferences
                val store = reviewPreferences.store
                // All five conditions must hold. Either stored request date blocks a new request.
                // The == true check makes a missing background flag count as false.
                if (store.getDate("in_app_review_requested_at_on_ring_dalnora") == null &&
                    store.getDate("in_app_review_requested_at_after_ring_device") == null &&
                    reviewPreferences.store.getBoolean("device_ring_triggered_in_background") == true &&
                    config.enabled && ringState is RingCompleted
                ) {
                    viewModel.inAppReviewRequest.j(InAppReviewTrigger.MainScreenAfterRingDevice)
                }
                return z_2.a
            }
            13 -> {
                s1_2.K(result)
                val activity = owner as AccountSettingsActivity
                val string = activity.getString(R.string.ActionSheet_FailedNetworkMessage)
                ErrorDialogs.create(activity, null, string).k0(activity.q(), "delete_user_account_error")
                return z_2.a
            }
            14 -> {
                s1_2.K(result)
                val manager = owner as s
                val request = manager.Z
                if (request != null) {
                    request.d()
                }
                // Z is cleared even when it was already null, so a second run does nothing.
                manager.Z = null
                return z_2.a
            }
            15 -> {
                s1_2.K(result)
                val sessionManager = owner as SessionManager
                // The refresh is launched and not awaited, so this returns before it completes.
                a0_2.z(sessionManager.scope, null, null, SessionRefresh(sessionManager, false, null), 3)
                return z_2.a
            }
            16 -> {
                s1_2.K(result)
                val classifier = owner as z2.p_2
                val context = classifier.b
                val widgetType = classifier.c
                // The !! throws NullPointerException when the service is unavailable.
                val systemService = context.getSystemService(TextClassificationManager::class.java)!!
                val ordinal = widgetType.ordinal
                val type: String
                // Ordinal 0 maps to "edittext" and 1 to "textview". Any further constant throws
                // NoWhenBranchMatchedException until it gets a branch here.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    type = "textview"
                } else {
                    type = "edittext"
                }
                val session = systemService.createTextClassificationSession(
                    TextClassificationContext.Builder(context.packageName, type).build()
                )
                // The new session replaces whatever classifier.f held, and it is also returned.
                classifier.f = session
                return session
            }
            else -> {
                s1_2.K(result)
                val devices = ConnectedDevices.get((owner as ConnectedDeviceChecker).context as Context)
                val found: Boolean
                // A null device list counts as no match.
                if (devices == null) {
                    found = false
                } else {
                    found = devices.any { DeviceNames.matchesAny(it as BluetoothDevice, "dalnora", "mercedes-benz") }
                }
                return found
            }
        }
    }
}
