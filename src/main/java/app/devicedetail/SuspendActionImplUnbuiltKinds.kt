// Kinds of SuspendActionImpl that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/devicedetail/SuspendActionImpl.kt (their branches of invoke, r and v): kinds 0, 1, 3, 5,
// 6, 8, 9, 10, 11, 13, 14, 15 and the default (17). Files construct app.devicedetail.SuspendActionImpl only with
// kinds 2 (ItemListHandler), 4 (SwitchingProvider, FeatureUsageTask) and 12 (MainScreenActivity), and r() copies
// keep the kind.

package app.devicedetail

// Imports these lines use in SuspendActionImpl.kt:
import android.bluetooth.BluetoothDevice
import android.content.Context
import app.AppContainer
import app.flow2.p5_2
import bluetooth.ConnectedDevices
import net.dalnora.app.R
import database.RealmInstances
import devicelist.DeviceListFragment
import devicename.DeviceNames
import devicestate.DeviceDetailState
import dialog.ErrorDialogs
import feedback.FeedbackStorage
import io.realm.i1_2
import items.ItemsRefresher
import java.io.File
import app.compat2.s1_2
import logging.Logger
import logging.TraceLog
import net.dalnora.app.ui.savedlocations.addedit.AddEditSavedLocationFragment
import net.dalnora.app.ui.settings.account.AccountSettingsActivity
import net.dalnora.model.db.datasource.RealmDataSource
import om.z_2
import pn.a0_2
import pn.y_2
import refresh.RefreshTask
import scanning.ConnectedDeviceChecker
import screen.DismissEvent
import screen.ScreenViewModel
import session.SessionManager
import session.SessionRefresh
import sheet.SheetDialogFragment
import va.s

// Branches of invoke(value, continuation) `when (kind)`:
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
            3 -> {
                val lambda = r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl
                val unit = z_2.a
                lambda.v(unit)
                return unit
            }
            5 -> return (r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl).v(z_2.a)
            6 -> return (r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl).v(z_2.a)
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
            else -> return (r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl).v(z_2.a)
// Branches of r(value, completion) `when (kind)`:
            0 -> return SuspendActionImpl(owner, completion, 0)
            1 -> return SuspendActionImpl(owner, completion, 1)
            3 -> return SuspendActionImpl(owner, completion, 3)
            5 -> return SuspendActionImpl(owner, completion, 5)
            6 -> return SuspendActionImpl(owner, completion, 6)
            8 -> return SuspendActionImpl(owner, completion, 8)
            9 -> return SuspendActionImpl(owner, completion, 9)
            10 -> return SuspendActionImpl(owner, completion, 10)
            11 -> return SuspendActionImpl(owner, completion, 11)
            13 -> return SuspendActionImpl(owner, completion, 13)
            14 -> return SuspendActionImpl(owner, completion, 14)
            15 -> return SuspendActionImpl(owner, completion, 15)
            else -> return SuspendActionImpl(owner, completion, 17)
// Branches of v(result) `when (kind)`:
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
            3 -> {
                s1_2.K(result)
                (owner as SheetDialogFragment).g0(false, false)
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
