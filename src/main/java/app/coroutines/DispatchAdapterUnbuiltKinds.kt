// Kinds of DispatchAdapter that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/coroutines/DispatchAdapter.kt: the bottom-navigation menu kind (onMenuItemSelected) and the BLE
// write-result kinds 26, 27 and else (onSuccess/onError). Files construct DispatchAdapter only with kinds 1, 22 and 29.

package app.coroutines

// Imports as they stood in DispatchAdapter.kt (those still used there stay there too):
import accessibility.ViewCommand
import analytics.AnalyticsBridge
import analytics.AnalyticsLogger
import android.bluetooth.BluetoothDevice
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.e0_2
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.o3_2
import androidx.camera.core.internal.CameraUseCaseAdapter.CameraException
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.b2_2
import androidx.recyclerview.widget.k1_2
import androidx.viewpager2.widget.ViewPager2
import animation.AnimStates
import animation.DecaySpec
import async.Resumption
import no.nordicsemi.android.ble.callback.FailCallback as FailureCallback
import app.async2.CallbackAdapter
import camera.CameraDetails
import checks.Checks
import net.dalnora.app.R
import clients.ApiSource
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.common.api.ComplianceOptions
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.libraries.places.internal.af0
import com.google.android.libraries.places.internal.c50_2
import com.google.android.libraries.places.internal.d70_2
import com.google.android.libraries.places.internal.di0
import com.google.android.libraries.places.internal.e70_2
import com.google.android.libraries.places.internal.f70
import com.google.android.libraries.places.internal.fm0
import com.google.android.libraries.places.internal.ge0
import com.google.android.libraries.places.internal.qk0
import com.google.android.libraries.places.internal.s30_2
import com.google.android.libraries.places.internal.td_2
import com.google.android.libraries.places.internal.vf0
import com.google.android.libraries.places.internal.y20
import com.google.android.libraries.places.internal.yd0
import com.google.android.libraries.places.internal.ye_2
import com.google.android.libraries.places.internal.zz_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.b_2
import commands.CommandNames
import continuations.PendingResult
import credentials.CredentialCallback
import credentials.CredentialClient
import credentials.CredentialService
import credentials.CredentialServiceProxy
import database.StorageModule
import di.Providers
import events.EventListener
import extractor.ExtractorSet
import factories.DualFactory
import features.Feature
import fling.FlingAnimations
import fling.FlingApproach
import fling.FlingProgress
import fling.FlingResult
import androidx.core.graphics.Insets as InsetValues
import groups.CaseType
import groups.FeatureGroup
import holders.ConfigFactory
import holders.Holder
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.ViewCompat
import insets.ViewRegistry
import androidx.core.view.WindowInsetsCompat as WindowInsetsWrapper
import intrinsics.SuspendMarker
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import app.coroutines.LambdaAdapter
import lists.Lists
import logging.AppLog
import media.MediaSource
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import navigation.MainNavigationModel
import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.RequestFailedException
import operations.ErrorCallback
import operations.SuccessCallback
import ops.ControlCommandWrite
import ops.SecretOverrideWrite
import ops.SystemNotificationsEnable
import parcels.ParcelWriter
import photos.PhotoRequest
import photos.PhotoResponse
import player.PlayerConfig
import remote.BinderCall
import resolution.NotResolved
import resolution.Resolution
import resolution.Resolved
import resolution.UnmetRequirement
import results.Failures
import sharing.StreamSharingCheck
import com.google.android.gms.tasks.OnCanceledListener as CancelListener
import tasks.CompletionListener
import tasks.TaskContinuation
import tasks.TaskImpl
import tasks.TaskSource
import usecases.CaseGroup
import usecases.ImageCaptureCase
import usecases.PreviewCase
import usecases.UseCaseItem
import util.CancellableFuture
import util.FeatureChecks
import visibility.VisibilityListener

// Class header these members belonged to (DispatchAdapter.kt:143):
// class DispatchAdapter: InsetsListener, MenuCallback, androidx.recyclerview.widget.t0_2, ViewCommand, FlingApproach, TaskContinuation, CompletionListener, c50_2, CancelListener, FailureCallback, EventListener, BinderCall, SuccessCallback, ErrorCallback {

// ---- Moved from DispatchAdapter.kt (lines 334-367): onMenuItemSelected (MenuBuilder.Callback): the bottom-navigation branch over BottomNavigationView.o0 / MainNavigationModel (tag 4 part: Toolbar). No file constructs a DispatchAdapter over a BottomNavigationView; MainNavigationModel, BottomNavigationView.o0 exist nowhere.
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        // Tag 4 never handles selection. Otherwise nothing is handled while o0 is null.
        when (tag) {
            4 -> {
                return false;
            }
            else -> {
                val navigationView = target as BottomNavigationView;
                if(navigationView.o0 != null) {
                    val listener = (navigationView.o0 as LambdaAdapter);
                    val delegate = listener.target as MainNavigationModel;
                    when(item.itemId) {
                        R.id.navigation_map -> {
                            delegate.navigate(MainNavigationDestination.MAP);
                            return false;
                        }
                        R.id.navigation_items -> {
                            delegate.navigate(MainNavigationDestination.ITEMS);
                            return false;
                        }
                        R.id.navigation_shop -> {
                            delegate.navigate(MainNavigationDestination.SHOP);
                        }
                        R.id.navigation_settings -> {
                            delegate.navigate(MainNavigationDestination.SETTINGS);
                            return false;
                        }
                    }
                    return true
                }
            }
        }
        return false;
    }

// ---- Moved from DispatchAdapter.kt (lines 474-489): onSuccess (operations.SuccessCallback): tags 26, 27 and else (jx.b/jx.h/jx.j BLE write logs). No file constructs tags 26/27 or any DispatchAdapter over SecretOverrideWrite/ControlCommandWrite/SystemNotificationsEnable (ops.* and operations.* exist nowhere; the built code logs these in StatusCallback, DispatchingCallback and DeviceAdapter).
    /**
     * Tags 26 and 27 have their own messages; every other tag logs the notification message.
     */
    override fun onSuccess() {
        when(tag) {
            26 -> {
                AppLog.debug("jx.b", "Secret override written.")
            }
            27 -> {
                AppLog.debug("jx.h", "Wrote control command ${CommandNames.describe((-1).toByte())}.")
            }
            else -> {
                AppLog.debug("jx.j", "System characteristic notifications enabled.");
            }
        }
    }

// ---- Moved from DispatchAdapter.kt (lines 674-696): onError (operations.ErrorCallback): tags 26, 27 and else, same kinds as onSuccess.
    /**
     * Every branch reports failure code 2 to its listener after logging.
     */
    override fun onError(e: Exception?) {
        when(tag) {
            26 -> {
                AppLog.error("jx.b", "Error writing secret override.", e)
		val self = target as SecretOverrideWrite;
		self.listener.fail(2);
            }
            27 -> {
                AppLog.error("jx.h", "Error writing control command ${CommandNames.describe((-1).toByte())}.", e)
                val self = target as ControlCommandWrite
                self.listener.fail(2);
            }
            else -> {
                AppLog.error("jx.j", "Error enabling system characteristic notifications.", e);
                val self = target as SystemNotificationsEnable
                self.listener.fail(2);
            }

        }
    }
