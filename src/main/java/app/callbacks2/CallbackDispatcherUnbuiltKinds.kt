// Kinds of CallbackDispatcher that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/callbacks2/CallbackDispatcher.kt (session 5, K9): `when (kind)` branches of invoke().
// CallbackDispatcher is constructed as (owner, 11) (app/binding2/HostStartObserver.java), (plugin, 20)
// (app/http/PluginRegistry.kt, which no file constructs), (FontLoader.this, 15) (app/font/FontLoader.java, which no file
// constructs), (serializer, 23) (app/compat/MultiCaseAction.kt kind 9, which no file builds), (liveData, 27)
// (app/livedata/SwitchLiveData.kt), (this, 8) (app/sharecode/ShowNewShareCodeFragment.kt) and CallbackDispatcher(26)
// (a one-argument constructor that does not exist, only in app/coroutines/SwitchedFactoryLibraryCopies.kt).
// Moved (no file builds these kinds; each needs names that exist nowhere): Places error mapping (kind 0), navigate with
// launchSingleTop (4), permission requests (5, 6), login result (7), item visibility (12), shop product (16), Realm
// queries (17, 18), ring LED switch (22), message-list result listener (25) and the `else` branch ("More info" page of a
// product; in CallbackDispatcher.kt it is now `else -> throw NoWhenBranchMatchedException()`, since every kind that is
// built has its own branch).

package app.callbacks2

import android.app.Activity
import androidx.datastore.preferences.protobuf.j1_2
import androidx.lifecycle.a0_2
import androidx.recyclerview.widget.i_2
import attributes.Attributes
import auth.ErrorResult
import app.auth.facebook.SuccessResult
import app.binding.TertiaryFragmentsBinding
import callbacks.MessageUserActionCallback
import callbacks.ProductCallback
import net.dalnora.app.R
import app.dalnora.info.DalnoraDetails
import chipolomapping.toDalnoraProduct
import chipoloproduct.KnownProduct
import chipoloproduct.DalnoraProduct
import chipoloproduct.UnknownProduct
import app.http.HttpClient
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.maps.model.g_2
import com.google.android.libraries.places.internal.ge0
import com.google.firebase.messaging.v_2
import engine.ClientEngine
import factories.AttributesFactory
import app.font.FontLoader
import app.font.FontRequest
import io.realm.k0_2
import kotlin.jvm.internal.c0_2
import kotlin.math.abs
import kotlin.reflect.KClass
import app.binding2.HostDestroyObserver
import listpicker.ListScroller
import listpicker.PickerScrollState
import app.livedata.SwitchLiveData
import logging.Logger
import app.maps.compose.ComposeHostView
import map.MapMarkerItem
import map.NavigateCallback
import app.ui.support.DalnoraUnusableActionHandler
import app.social.LinkOpener
import moreinfo.MoreInfoType
import app.social.TransitionType
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import net.dalnora.app.ui.mainscreen.settings.item.ItemSettingsActivity
import net.dalnora.app.ui.messagecenter.screen.messagelist.MessageListFragment
import net.dalnora.app.ui.ringled.RingLedSettingsActivity
import net.dalnora.model.db.datasource.RealmDataSource
import app.permissions.PermissionRequester
import app.permissions.SinglePermissionState
import placeserror.PlacesError
import plugins.ClientPlugin
import plugins.PluginKeys
import preconditions.Preconditions
import kotlin.reflect.KTypeProjection as TypeProjection
import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import results.CompletionCallback
import app.viewmodel4.RingLedLoadedState
import kotlinx.serialization.PolymorphicSerializer
import app.text.keys.SerialDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as SerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import serialization.internal.CompositeSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.StringSerializer
import app.sharecode.ShowNewShareCodeFragment
import shop.ShopProduct
import tasks.TaskCallback
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import wheelpicker.WheelScrollState

            0 -> {
                val fetcher = target as PlaceFetcher
                val error = param as Throwable
                // Any failure maps to ServiceUnreachable whether or not it is logged.
                if (Logger.isLoggable(6)) {
                    Logger.log(6, "Places API: getPlaces() - " + fetcher.describeError(error), error)
                }
                return PlacesError.ServiceUnreachable
            }
            4 -> {
                val callback = target as NavigateCallback
                val builder = param as NavOptionsBuilder
                // Set before the callback runs, so the callback can still override it.
                builder.launchSingleTop = true
                callback.invoke(builder)
                return Unit
            }
            5 -> {
                val requester = target as PermissionRequester
                // Every permission is recorded as requested before statuses are recomputed, so the
                // new statuses reflect the request.
                for (permission in requester.permissions) {
                    requester.lazyPermissionStore.value.markPermissionRequested(permission)
                }
                requester.updateStatuses()
                return Unit
            }
            6 -> {
                val state = target as SinglePermissionState
                // Cleared and recomputed after recording the request. If this order changes, the
                // status is computed from stale data.
                state.lazyPermissionStore.value.markPermissionRequested(state.permission)
                state.isRequesting.value = false
                val status = state.computeStatus()
                state.statusState.value = status
                return Unit
            }
            7 -> {
                val viewModel = target as v_2
                val result = param as ApiResult
                // Result types other than success or failure leave the state unchanged.
                when (result) {
                    is ApiResultSuccess -> viewModel.k0.value = SuccessResult
                    is ApiResultFailure -> viewModel.H(ErrorResult)
                }
                return Unit
            }
            12 -> {
                val activity = target as ItemSettingsActivity
                val shown = param as Boolean
                val visibility = activity.viewModel.deviceVisibility
                if (Logger.isLoggable(4)) {
                    Logger.log(4, "Set this device as shown: " + shown, null)
                }
                val deviceId = visibility.deviceProvider.currentDeviceId()
                if (deviceId != null) {
                    // The stored flag is the inverse of shown. Without a current device id nothing
                    // changes.
                    visibility.deviceHider.setHidden(deviceId, !shown)
                }
                return Unit
            }
            16 -> {
                val callback = target as ProductCallback
                val product = param as ShopProduct
                callback.invoke(product.productId)
                return Unit
            }
            17 -> {
                val dataSource = target as RealmDataSource
                val realm = param as k0_2
                return realm.r0(dataSource.entityClass.java).g()
            }
            18 -> {
                val holder = target as androidx.lifecycle.j1_2
                val realm = param as k0_2
                // Y is cast to a Kotlin class and its Java class is passed on.
                return realm.r0((holder.Y as KClass<*>).java).g()
            }
            22 -> {
                val activity = target as RingLedSettingsActivity
                val enabled = param as Boolean
                val viewModel = activity.viewModel
                // This throws outside the loaded state.
                val loadedState = viewModel.uiState.value as? RingLedLoadedState
                    ?: throw IllegalArgumentException("setRingLedEnabled can only be called in a Loaded state")
                val controller = viewModel.ringLedController
                val dalnoraId = loadedState.dalnoraId
                val repository = controller.dalnoraRepository
                val dalnora = repository.getDalnora(dalnoraId)
                // An unknown dalnora id is ignored.
                if (dalnora != null) {
                    dalnora.ringLedEnabled = enabled
                    // Flags are rebuilt before saving so the stored configuration matches
                    // ringLedEnabled.
                    dalnora.updateConfigFlags()
                    repository.save(dalnora, true)
                }
                return Unit
            }
            25 -> {
                val handler = target as DalnoraUnusableActionHandler
                val binding = param as TertiaryFragmentsBinding
                val fragment = binding.secondFragment.getFragment<MessageListFragment>()
                val callback = MessageUserActionCallback(handler, 14)
                // The result key must match the one the message list sends.
                fragment.t().setFragmentResultListener("message_user_action", fragment, TaskCallback(callback, 8))
                return Unit
            }
            else -> {
                val activity = target as Activity
                val product = param as DalnoraProduct
                return when (product) {
                    is KnownProduct -> {
                        // Only model ordinals 0, 1, 2 and 5 have a page. Any other model, and any
                        // unknown product, throws.
                        val moreInfoType = when (product.model.ordinal) {
                            0, 1 -> MoreInfoType.FIRMWARE_UPDATE_MORE_INFO_LOOP
                            2 -> MoreInfoType.FIRMWARE_UPDATE_MORE_INFO_POP
                            5 -> MoreInfoType.FIRMWARE_UPDATE_MORE_INFO_CARD_V2
                            else -> throw IllegalArgumentException("'More info' not available for " + product)
                        }
                        LinkOpener.open(activity, moreInfoType, TransitionType.SLIDE_UP)
                        Unit
                    }
                    is UnknownProduct -> throw IllegalArgumentException("'More info' not available for " + product)
                }
            }
