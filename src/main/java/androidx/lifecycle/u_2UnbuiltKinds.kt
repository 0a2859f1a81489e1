// Kinds of u_2 that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from androidx/lifecycle/u_2.kt (session 5, K8): for l0 = 1-9, 11-13, 15, 17-20, 22, 23, 25-28 and
// the else branch (case 29), their branches of `when (l0)` in r (the copy) and in v (the body). Files construct
// u_2 only with 10 (helpers/ComposeHelpersScreens.kt), 21 (app/messagecenter/MessageCenterViewModel.java) and
// 24 (app/quirks/UiHelpers.kt), and in r each case rebuilds itself. Cases 9, 20 and 29 are built only from code
// that is itself out of the build because nothing constructs it: app/coroutines/StateMachineCoroutineUnbuiltKinds.kt
// (9), app/util4/AppHelpersUnbuiltKinds.kt (20), tasks/SuspendTaskUnbuiltKinds.kt (29).

package androidx.lifecycle

// Imports of u_2.kt (those these lines use):
import bluetooth.BluetoothAddress
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import ble.BleDalnoraId
import cache.DalnoraMapCache
import charging.ChipoloTracker
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.x3_2
import app.ble.config.BleDalnoraConfig
import app.guide.actions.PermissionDeniedType
import app.dalnora.info.DalnoraDetails
import home.DeveloperRootViewState
import home.HomeViewModel
import devicestate.BatteryChargingState
import device.GoogleDalnoraSerial
import app.message.ListEntry
import face.customize.CustomFaceLogoParameters
import face.customize.FaceLogo
import onboarding.DalnoraFound
import app.holder.ObjectHolder
import identity.ChipoloIdentity
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.URL
import java.util.ArrayList
import java.util.Date
import app.compat2.s1_2
import json.JsonInstance
import app.map.MapConfigRequest
import logging.LogTag
import net.dalnora.model.model.DalnoraManager
import app.pairing.state.GoogleMapStyle
import app.messagecenter.MessageCenterViewModel
import net.dalnora.app.ui.onboarding.OnboardingActivity
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.model.db.datasource.RealmTransactions
import notification.ChargedNotificationTask
import app.auth.facebook.DalnoraNotificationDismiss
import app.auth.facebook.DalnoraNotificationIdle
import app.auth.facebook.GoogleIdToken
import observers.ChipoloObserverRegistry
import app.model6.PairingViewModel
import app.products.ui.PartnerProductPickerViewModel
import app.products.ui.PartnerProductPickerViewState
import app.permissions.DeniedPermissionStatus
import app.permissions.SinglePermissionState
import sociallogin.PlacesViewModel
import o40.PushTokenRegistrar
import onboarding.nav.DalnoraSettingsIdle
import onboarding.nav.ReadingViewModel
import ble.uuids.DalnoraRef
import requests.PermissionRequestAction
import requests.PermissionSettingsAction
import privacy.onboarding.DalnoraScreenIdle
import privacy.onboarding.ComposeViewModel
import selection.ChipoloViewModel
import settings.DeveloperOptions
import signin.AuthDismissed
import signin.AuthError
import auth.AuthFailure
import signin.AuthSuccess
import signin.GoogleSignInViewModel
import auth.NotifyStateDone
import tag.ChipoloViewModelE
import app.items.IdleTagState
import tag.LoadedTagState
import app.obvoria.DalnoraRingState
import app.obvoria.StartTutorial
import app.quirks.UiHelpers
import update.ChipoloIdleHolder
import app.flow4.OnUpdateState
import app.di2.VisibilityState

// ---- Moved from u_2.r, when (l0): cases 1-9, 11-13, 15, 17-20, 22, 23, 25-28, else:
            1 -> {
                val completion2 = this.n0 as ChipoloTracker
                val completion3 = completion
                val completion4 = value
                val spec = u_2(completion2, completion3, 1)
                spec.m0 = completion4
                return spec


            }
            2 -> {
                val completion2 = this.m0 as ChipoloViewModel
                val completion3 = this.n0 as androidx.compose.runtime.a1_2
                val completion4 = completion

                // The incoming value is ignored here, and both captured fields are copied as they
                // are.
                val spec = u_2(completion2, completion3, completion4, 2)

                return spec


            }
            3 -> {
                val completion2 = this.n0 as List<*>
                val completion3 = completion

                val completion4 = value

                val spec = u_2(completion2, completion3, 3)
                spec.m0 = completion4

                return spec


            }
            4 -> {
                val completion2 = this.n0 as ArrayList<*>
                val completion3 = completion

                val completion4 = value

                val spec = u_2(completion2, completion3, 4)
                spec.m0 = completion4

                return spec


            }
            5 -> {
                val completion2 = this.m0 as ChipoloViewModelE
                val completion3 = this.n0 as androidx.compose.runtime.a1_2
                val completion4 = completion

                val spec = u_2(completion2, completion3, completion4, 5)

                return spec


            }
            6 -> {
                val completion2 = this.n0 as HomeViewModel
                val completion3 = completion

                val completion4 = value

                val spec = u_2(completion2, completion3, 6)
                spec.m0 = completion4

                return spec


            }
            7 -> {
                val completion2 = this.m0 as ComposeViewModel
                val completion3 = this.n0 as androidx.compose.runtime.a1_2
                val completion4 = completion

                val spec = u_2(completion2, completion3, completion4, 7)

                return spec


            }
            8 -> {
                val completion2 = this.m0 as SinglePermissionState
                val completion3 = this.n0 as androidx.compose.runtime.a1_2
                val completion4 = completion

                val spec = u_2(completion2, completion3, completion4, 8)

                return spec


            }
            9 -> {
                val completion2 = this.m0 as DalnoraMapCache
                val completion3 = this.n0 as CustomFaceLogoParameters
                val completion4 = completion

                val spec = u_2(completion2, completion3, completion4, 9)

                return spec


            }

            11 -> {
                val completion2 = this.m0 as StartTutorial
                val completion3 = this.n0 as androidx.compose.runtime.a1_2
                val completion4 = completion

                val spec = u_2(completion2, completion3, completion4, 11)

                return spec


            }
            12 -> {
                val completion2 = this.n0 as GoogleDalnoraSerial
                val completion3 = completion

                val completion4 = value

                val spec = u_2(completion2, completion3, 12)
                spec.m0 = completion4

                return spec


            }
            13 -> {
                val completion2 = this.m0 as VisibilityState
                val completion3 = this.n0 as androidx.compose.runtime.a1_2
                val completion4 = completion
                val spec = u_2(completion2, completion3, completion4, 13)
                return spec


            }

            15 -> {
                val completion2 = this.n0 as ObjectHolder
                val completion3 = completion
                val spec = u_2(15, completion2, this.m0, completion3, false)
                return spec
            }

            17 -> {
                val completion2 = this.m0 as Context
                val completion3 = this.n0 as MapConfigRequest
                val completion4 = completion

                val spec = u_2(completion2, completion3, completion4, 17)

                return spec


            }
            18 -> {
                val completion2 = this.m0 as PartnerProductPickerViewModel
                val completion3 = this.n0 as androidx.compose.runtime.a1_2
                val completion4 = completion

                val spec = u_2(completion2, completion3, completion4, 18)

                return spec


            }
            19 -> {
                val completion2 = this.n0 as DalnoraRef
                val completion3 = completion

                val completion4 = value

                val spec = u_2(completion2, completion3, 19)
                spec.m0 = completion4

                return spec


            }
            20 -> {
                val completion2 = this.m0 as ReadingViewModel
                val completion3 = this.n0 as androidx.compose.runtime.a1_2
                val completion4 = completion

                val spec = u_2(completion2, completion3, completion4, 20)

                return spec


            }

            22 -> {
                val completion2 = this.m0 as OnboardingActivity
                val completion3 = this.n0 as Uri
                val completion4 = completion
                val spec = u_2(completion2, completion3, completion4, 22)
                return spec


            }
            23 -> {
                val completion2 = this.n0 as Set<*>
                val completion3 = completion

                val completion4 = value

                val spec = u_2(completion2, completion3, 23)
                spec.m0 = completion4

                return spec


            }

            25 -> {
                val completion2 = this.m0 as GoogleSignInViewModel
                val completion3 = this.n0 as PlacesViewModel
                val completion4 = completion

                val spec = u_2(completion2, completion3, completion4, 25)

                return spec


            }
            26 -> {
                val completion2 = this.m0 as PairingViewModel
                val completion3 = this.n0 as androidx.compose.runtime.a1_2
                val completion4 = completion

                val spec = u_2(completion2, completion3, completion4, 26)

                return spec


            }

            27 -> {

                val completion2 = this.m0 as PushTokenRegistrar
                val completion3 = this.n0 as String
                val completion4 = completion

                val spec = u_2(completion2, completion3, completion4, 27)

                return spec


            }

            28 -> {


                val completion2 = this.m0 as DalnoraManager
                val completion3 = this.n0 as BleDalnoraConfig
                val completion4 = completion

                val spec = u_2(completion2, completion3, completion4, 28)

                return spec


            }
            else -> {
                val completion2 = this.n0 as BluetoothAddress
                val completion3 = completion

                val completion4 = value

                // Any l0 not matched above is rebuilt as case 29.
                val spec = u_2(completion2, completion3, 29)
                spec.m0 = completion4

                return spec


            }

// ---- Moved from u_2.v, when (l0): cases 1-9, 11-13, 15, 17-20, 22, 23, 25-28, else:
            1 -> {
                s1_2.K(value)


                val completion2 = this.m0 as om.j_2<*, *>

                val completion3 = this.n0 as ChipoloTracker
                // X holds the earlier list and Y the new one. A device triggers the task only when
                // it was Unplugged or PluggedCharging before and is PluggedNotCharging now. If it
                // was already PluggedNotCharging, or is absent from the earlier list, nothing is
                // launched, so each transition notifies once.
                val completion4 = completion2.X as List<*>
                val completion5 = completion2.Y as List<DalnoraDetails>

                completion5.forEach { remoteDeviceDetails ->

                    val oldDevice = completion4.firstOrNull { oldDevice -> oldDevice as DalnoraDetails
                        oldDevice.id == remoteDeviceDetails.id } as DalnoraDetails?

                    if (oldDevice != null) {

                        if (listOf(BatteryChargingState.Unplugged, BatteryChargingState.PluggedCharging)
                                .contains(oldDevice.batteryVariant)) {

                            if (remoteDeviceDetails.batteryVariant == BatteryChargingState.PluggedNotCharging) {


                                val key: DalnoraId = remoteDeviceDetails.id
                                val notifier = completion3.notifier

                                pn.a0_2.z(notifier.scope, null, null, ChargedNotificationTask(notifier, key, null), 3)
                            }
                        }

                    }
                }

                return om.z_2.a


            }
            2 -> {
                s1_2.K(value)

                val o1 = (this.n0 as androidx.compose.runtime.a1_2).value as dn.c_2<Any?, *>
                val completion4 = (this.m0 as ChipoloViewModel).dalnoraId
                o1.h(completion4)
                return om.z_2.a


            }
            3 -> {
                val completion5 = this.m0 as Map<*, *>
                s1_2.K(value)


                // This is true only when the map has as many entries as the list has elements,
                // e.g. three and three.
                return completion5.size == (this.n0 as List<*>).size


            }
            4 -> {
                val completion5 = this.m0 as Map<*, *>
                s1_2.K(value)


                // This is true only when the map has as many entries as the list has elements.
                return completion5.size == (this.n0 as ArrayList<*>).size


            }
            5 -> {
                s1_2.K(value)

                val o1 = (this.n0 as androidx.compose.runtime.a1_2).value as dn.c_2<Any?, *>
                val viewModel = this.m0 as ChipoloViewModelE
                val completion4 = viewModel.dalnoraId
                o1.h(completion4)

                val stateFlow = viewModel.stateFlow
                // The callback above has already run when this check throws. Any state other than
                // IdleTagState raises IllegalArgumentException. Otherwise the state becomes a
                // LoadedTagState with the same items and loader.
                val value =
                    stateFlow.value as? IdleTagState
                        ?: throw IllegalArgumentException("onDalnoraSetTagHandled can only be called in a Loaded state")


                stateFlow.k(null, LoadedTagState(value.items, value.loader))


                return om.z_2.a


            }
            6 -> {
                val completion5 = this.m0 as DeveloperOptions?
                s1_2.K(value)
                val state = (this.n0 as HomeViewModel).platform
                val completion3 = state.value as DeveloperRootViewState
                // Null options, or a null enabled flag, count as false.
                val completion4 = completion5?.enabled
                state.k(
                    null,
                    DeveloperRootViewState.copy(
                        completion3,
                        null,
                        completion4 ?: false, 1))
                return om.z_2.a


            }
            7 -> {
                s1_2.K(value)
                val state = (this.m0 as ComposeViewModel).scope

                state.k(null, DalnoraScreenIdle)


                ((this.n0 as androidx.compose.runtime.a1_2).value as dn.a_2<*>).b()


                return om.z_2.a


            }
            8 -> {
                s1_2.K(value)


                val completion5 = this.m0 as SinglePermissionState
                val requestPermissionLauncher = completion5.launcher




                // Both checks throw before isRequesting is touched, so a failed call leaves that
                // flag unchanged.
                requestPermissionLauncher ?: throw IllegalStateException("ActivityResultLauncher cannot be null")


                val state = completion5.statusState.value
                var denied: DeniedPermissionStatus? = null
                if (state is DeniedPermissionStatus) {
                    denied = state
                }

                // Only a DeniedPermissionStatus gets past this point. Any other status counts as
                // already granted.
                denied ?: throw IllegalStateException("Permission is already granted.")

                completion5.isRequesting.value = true

                // A SettingsOnly denial launches the settings action. Every other denial requests
                // the permissions that UiHelpers.permissionsFor returns for this permission.
                val if3 = if (denied.permissionType == PermissionDeniedType.SettingsOnly) {

                    PermissionSettingsAction
                } else {
                    val permission = completion5.permission
                    val permissions = UiHelpers.permissionsFor(permission)
                    PermissionRequestAction(permissions)
                }
                requestPermissionLauncher.a(if3)


                ((this.n0 as androidx.compose.runtime.a1_2).value as dn.a_2<*>).b()


                return om.z_2.a


            }
            9 -> {
                s1_2.K(value)


                val completion5 = this.m0 as DalnoraMapCache
                val completion2 = this.n0 as CustomFaceLogoParameters


                // This returns null when the resized file is missing or cannot be decoded into a
                // bitmap.
                val resizedImageFile = DalnoraMapCache.resizedImageFile(completion5, completion2)
                if (resizedImageFile.exists()) {
                    val bitmap = BitmapFactory.decodeFile(resizedImageFile.path)
                    if (bitmap != null) {
                        val faceId = completion2.faceId
                        val customLogoVersion = completion2.customLogoVersion
                        return FaceLogo(faceId, customLogoVersion, bitmap)
                    }
                }
                return null


            }

            11 -> {
                s1_2.K(value)


                val f = (this.m0 as DalnoraRingState).dalnoraId


                val o1 = (this.n0 as androidx.compose.runtime.a1_2).value as dn.c_2<Any?, *>
                o1.h(f)


                return om.z_2.a


            }
            12 -> {
                val completion5 = this.m0 as ChipoloIdentity

                s1_2.K(value)


                return completion5.serial == (this.n0 as GoogleDalnoraSerial)


            }
            13 -> {


                s1_2.K(value)
                (this.n0 as androidx.compose.runtime.a1_2).value = (this.m0 as VisibilityState) == VisibilityState.Visible


                return om.z_2.a
            }

            15 -> {
                s1_2.K(value)
                ((this.n0 as ObjectHolder).secondary as RealmTransactions).execute(this.m0)


                return om.z_2.a

            }

            17 -> {
                // Try to get static google maps
                val k: Boolean = LogTag.isLoggable(6)
                s1_2.K(value)


                val context = this.m0 as Context
                val completionCoordinates = (this.n0 as MapConfigRequest).coordinates

                // Limit lat/lng to four decimal places
                val truncatedLat = androidx.datastore.preferences.protobuf.j1_2.F(completionCoordinates.latitude * 10000) / 10000.0
                val truncatedLng = androidx.datastore.preferences.protobuf.j1_2.F(completionCoordinates.longitude * 10000) / 10000.0

                // The #lat and #lng tokens must stay in the template exactly as written, because
                // the replacements below look for them.
                val style = "https://maps.googleapis.com/maps/api/staticmap?format=jpg&center=#lat,#lng&zoom=17&maptype=roadmap&size=550x550&scale=2&key=YOUR_API_KEY"

                    .replace("#lat", truncatedLat.toString())
                    .replace("#lng", truncatedLng.toString())


                val string = context.resources.openRawResource(R.raw.google_map_style).use {
                    String(it.readBytes(), mn.a_2.a)
                }



                // The raw resource holds a JSON array, and each element becomes one style entry.
                val mapStyle: Array<GoogleMapStyle> =
                    JsonInstance.json.b(jo.k1_2(GoogleMapStyle::class, GoogleMapStyle.serializer()), string)

                // Each style entry adds one "&style=" group with its parts joined by "|". For
                // example, featureType road, elementType geometry, color #ff0000 and lightness
                // 20.7 give "&style=feature:road|element:geometry|color:0xff0000|lightness:20". An
                // entry with no fields still adds a bare "&style=".
                val stringBuilder = StringBuilder()
                for (it in mapStyle) {
                    stringBuilder.append("&style=")

                    var prevStyleValue = false

                    if (it.featureType != null) {
                        stringBuilder.append("feature:${it.featureType}")
                        prevStyleValue = true
                    }

                    if (it.elementType != null) {
                        if (prevStyleValue) stringBuilder.append("|")
                        stringBuilder.append("element:${it.elementType}")
                        prevStyleValue = true
                    }

                    it.stylers.forEach {

                        it.color?.let { color ->
                            if (prevStyleValue) stringBuilder.append("|")
                            val hexColor = "color:$color"
                                .replace("#", "0x")
                            stringBuilder.append(hexColor)
                            prevStyleValue = true
                        }

                        it.lightness?.let { lightness ->
                            if (prevStyleValue) stringBuilder.append("|")
                            // toInt drops the fraction toward zero, so 20.7 becomes 20 and -20.7
                            // becomes -20.
                            val intLightness = "lightness:${lightness.toInt()}"
                            stringBuilder.append(intLightness)
                            prevStyleValue = true
                        }

                    }

                }
                val styleString = stringBuilder.toString()

                // An empty style array leaves the base URL unchanged.
                val urlString = if (styleString.isNotEmpty()) {
                    style + styleString
                } else {
                    style
                }

                val url = try {
                    val url = URL(urlString)
                    // The final url keeps only the protocol and host of the built URL and appends
                    // whatever H returns. Any exception here yields null, and the download below
                    // is skipped.
                    val signedPath = x3_2.H(url)
                    url.protocol + "://" + url.host + signedPath
                } catch (e: Exception) {
                    if (k) {
                        LogTag.logWithError(6, "Couldn't sign given url.", null)
                    }
                    null
                }


                // A null or empty url skips the download, and the case returns null.
                if (url != null && url.isNotEmpty()) {

                    if (LogTag.isLoggable(3)) {
                        LogTag.logWithError(3, "Downloading map from url: $url", null)
                    }

                    // The stream is also closed in finally, so it is released even when connect or
                    // decode throws before use takes over.
                    var stream: InputStream? = null
                    val cachePhoneImage = try {
                        val addRequestProperty = URL(url).openConnection()
                        addRequestProperty.connect()
                        stream = addRequestProperty.inputStream
                        BufferedInputStream(stream, 8192).use {
                            BitmapFactory.decodeStream(it, null, BitmapFactory.Options())
                        }

                    } catch (e: Exception) {
                        if (k) {
                            LogTag.logWithError(6, "Error downloading map from url: $url", null)
                        }
                        null
                    } finally {
                        stream?.close()
                    }

                    if (cachePhoneImage != null) {
                        // This trims 50 pixels from every edge. A 550x550 image at scale 2 arrives
                        // as 1100x1100 and comes back as 1000x1000, starting at (50, 50). Both
                        // dimensions must be above 100 for the width and height to stay positive.
                        return Bitmap.createBitmap(cachePhoneImage, 50, 50, cachePhoneImage.width - 100, cachePhoneImage.height - 100)
                    }
                }

                return null


            }
            18 -> {
                s1_2.K(value)
                val o1 = (this.n0 as androidx.compose.runtime.a1_2).value as dn.a_2<*>
                o1.b()

                val componentStateHolder =
                    (this.m0 as PartnerProductPickerViewModel).state

                componentStateHolder.k(
                    null,
                    PartnerProductPickerViewState.copy(componentStateHolder.value as PartnerProductPickerViewState, null, false, 3))


                return om.z_2.a

            }
            19 -> {
                val completion5 = this.m0 as DalnoraRef
                s1_2.K(value)

                val ref = this.n0 as DalnoraRef

                // This compares references, not equals, so only the very same DalnoraRef instance
                // matches.
                return completion5 === ref


            }
            20 -> {

                s1_2.K(value)


                ((this.m0 as ReadingViewModel).stateFlow).k(null, DalnoraSettingsIdle)


                ((this.n0 as androidx.compose.runtime.a1_2).value as dn.a_2<*>).b()


                return om.z_2.a


            }

            22 -> {
                s1_2.K(value)
                val activity = this.m0 as OnboardingActivity
                val data = activity.intent.data
                if (data == null) {
                    // Data already on the intent is kept, and n0 is used only when none is
                    // present. handleIntentData then receives whichever one ended up on the
                    // intent.
                    activity.intent.data = (this.n0 as Uri?)
                }
                activity.handleIntentData(activity.intent.data)
                return om.z_2.a


            }
            23 -> {
                s1_2.K(value)


                val chipolos = (this.m0 as m7.b_2).a().keys.map { it.a }
                val sections = (this.n0 as Set<String>)
                // True for the all-keys marker or when any requested key is not present yet
                return if (sections === l7.i_2.a) {
                    true
                } else {
                    sections.any { it !in chipolos }
                }


            }

            25 -> {
                val completion5 = (this.n0 as PlacesViewModel).emitter
                s1_2.K(value)

                val stateHolder = (this.m0 as GoogleSignInViewModel).state
                val componentState = stateHolder.value
                // AuthSuccess forwards the token. Failure and error both mark the state
                // NotifyStateDone and emit a dismiss. Dismissal marks it done and sets the idle
                // state. Because the state becomes NotifyStateDone, a repeated run does nothing.
                // Any state outside these throws NoWhenBranchMatchedException.
                if (componentState is AuthSuccess) {

                    completion5.E(GoogleIdToken(componentState.token))


                } else if (componentState == AuthFailure || componentState == AuthError) {

                    stateHolder.value = NotifyStateDone

                    completion5.H(DalnoraNotificationDismiss)


                } else if (componentState == AuthDismissed) {

                    stateHolder.value = NotifyStateDone
                    val to = completion5.k0 as sn.o1_2<Any?>

                    to.k(null, DalnoraNotificationIdle)


                } else if (componentState != NotifyStateDone) {


                    throw NoWhenBranchMatchedException()
                }
                return om.z_2.a


            }
            26 -> {


                s1_2.K(value)
                // The exception is logged at priority 7 before pairing is cancelled and the
                // callback runs.
                LogTag.logWithError(7, null, IllegalStateException("Got state that is not Pairing. Canceling"))
                (this.m0 as PairingViewModel).cancelPairing()
                val o1 = (this.n0 as androidx.compose.runtime.a1_2).value as dn.a_2<*>
                o1.b()
                return om.z_2.a


            }
            27 -> {
                val completion5 = this.n0 as String
                s1_2.K(value)
                (this.m0 as PushTokenRegistrar).updatePushToken(completion5)
                return om.z_2.a


            }
            28 -> {
                s1_2.K(value)
                if (LogTag.isLoggable(3)) {
                    LogTag.logWithError(3, "Unpairing Dalnora", null)
                }
                val dalnoraManager = (this.m0 as DalnoraManager)
                val completion2 = this.n0 as BleDalnoraConfig
                // Both casts assume this concrete registry and delegate; any other type throws
                // ClassCastException before unpairing starts.
                val registry = dalnoraManager.activeObservers as ChipoloObserverRegistry
                val bleDalnora =
                    (registry.delegate as BleDalnoraId)
                bleDalnora.unpairDalnora(completion2)
                return om.z_2.a
            }
            else -> {
                val completion5 = this.m0 as ChipoloIdentity
                s1_2.K(value)
                return completion5.address == (this.n0 as BluetoothAddress)


            }
