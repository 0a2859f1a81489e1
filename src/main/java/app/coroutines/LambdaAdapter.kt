/*
 * Runs one of many single-argument behaviours chosen by type, using target as the captured object.
 * Values 0 through 28 each have their own branch, and every other value falls into the final else
 * branch. Each branch first casts target and the argument to the types it expects, so a mismatched
 * pair fails with a ClassCastException at the cast. Branches that only cause side effects return
 * UnitValue.unit. The rest return a computed value: a wrapped offset, a Boolean, a handler result,
 * a stored value or a new callback.
 */
package app.coroutines

import androidx.compose.foundation.lazy.layout.n0_2
import androidx.compose.foundation.lazy.layout.x_2
import androidx.compose.foundation.lazy.layout.y_2
import androidx.compose.runtime.b2_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.j0
import androidx.compose.runtime.p2_2
import androidx.compose.runtime.r2_2
import androidx.compose.runtime.w2_2
import androidx.compose.runtime.x1_2
import androidx.compose.runtime.y2_2
import androidx.compose.runtime.z_2
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.fragment.app.p0_2
import app.accessibility.AccessibilityAnnouncer
import app.accessibility.SemanticsReceiver
import app.binding.SimpleActivityBinding
import app.callbacks.ToggleCallback
import app.collections.EmptyArguments
import app.collections.EmptyLinks
import app.collections3.HashBucket
import app.compat.ComponentBackHandler
import app.compat.DismissCallback
import app.config2.ComposableRoutes
import app.device3.DeviceRegistration
import app.flow2.DismissController
import app.flow2.DismissRequest
import app.flow2.InputLockController
import app.geometry.PackedFloats
import app.graphics.LayerProperties
import app.guide.actions.DeviceSettingType
import app.jobs.CoroutineLauncher
import app.lazy.LazyValue
import kotlin.Pair as Pair2
import app.lazy.UnitValue
import app.livedata.ComposeHelpers
import app.maps.compose.MapRouteAction
import app.menu.SemanticsParentNode
import app.navigation.NavigationGraph
import app.navigation.NavigationOptions
import app.owner.ScopeOwner
import app.saveable.SaveableRegistry
import app.share.HelpActionHandler
import app.share.ShareCodeNavigation
import app.snapshots.SnapshotStateObject
import app.dalnora.sync.SubprocessContent
import app.transition.TransitionActivity
import app.ui.func.UnaryFunction
import app.ui.support.UnusableActionHandler
import app.util2.ResultHolder
import addflow.ProductFindHubStateUpdater
import java.util.concurrent.CancellationException
import layout.NodeElement
import layout.NodeUpdates
import net.dalnora.app.ui.settings.customize.device.CustomizeDeviceActivity
import sharing.route.SharingDetailRoute

/**
 * Single-argument function whose behaviour is selected by [type]; [target] is the captured object.
 */
class LambdaAdapter(
    val target: Any?,
    val type: Int
) : UnaryFunction<Any?, Any?> {
    /**
     * Holds no state of its own besides target and type, so the same adapter can be invoked any
     * number of times, and each call depends only on the current state of target and the argument.
     */
    override fun invoke(value: Any?): Any? {
        when (type) {
            // Maps the packed value through the session's offsetFor, using the session's own
            // origin and scale, and wraps the packed result in a new PackedFloats. The argument
            // itself is not changed.
            0 -> {
                val intrinsics = target as ConnectionSession
                val spanData = value as PackedFloats
                return PackedFloats(
                    intrinsics.offsetFor(
                        intrinsics.origin,
                        spanData.packedValue,
                        intrinsics.scale
                    )
                )
            }
            // The j0 argument is only cast and never read. The result is built from the target
            // alone with 0 as the second argument, while branches 2 and 24 build the same kind of
            // value with 2 and 4.
            1 -> {
                val layout = target as y_2
                val state = value as j0
                return x_2(layout, 0)
            }
            2 -> {
                val adapter = target as n0_2
                val state = value as j0
                return x_2(adapter, 2)
            }
            3 -> {
                // With no registry every value is accepted: a null target makes the safe call
                // yield null, so the elvis falls back to true.
                return (target as SaveableRegistry?)?.matches(value) ?: true
            }
            4 -> {
                (target as z_2).z(value)
                return UnitValue.unit
            }
            // The Throwable is the cause passed in by the caller. It is wrapped into a
            // CancellationException carrying the fixed message, and the original cause is kept
            // separately for the completion callback.
            5 -> {
                val composer = target as b2_2
                val cause = value as Throwable
                val error: CancellationException = CoroutineLauncher.cancellation(
                    "Recomposer effect job completed",
                    cause
                )
                // The check of d and every write that follows run under the lock on composer.c, so
                // the choice between the two outcomes cannot interleave with other code holding
                // that lock.
                synchronized(composer.c) {
                    val parentJob = composer.d
                    // When d is set, the state becomes ShuttingDown, d is cancelled with the new
                    // error, r is cleared, and a DispatchContinuation holding the original cause
                    // is registered to run once d completes. Without d the error is stored in e
                    // and the state goes straight to ShutDown.
                    if (parentJob != null) {
                        composer.u.setState(null, x1_2.ShuttingDown)
                        parentJob.cancel(error)
                        composer.r = null
                        parentJob.invokeOnCompletion(DispatchContinuation(17, composer, cause))
                    } else {
                        composer.e = error
                        composer.u.setState(null, x1_2.ShutDown)
                    }
                }
                return UnitValue.unit
            }
            // Branches 6 to 9 each write the argument into the target through its typed setter. A
            // value of the wrong boxed type, such as an Int for branch 6, fails at the cast.
            6 -> {
                (target as p2_2).setDoubleValue(value as Double)
                return UnitValue.unit
            }
            7 -> {
                (target as r2_2).setFloatValue(value as Float)
                return UnitValue.unit
            }
            8 -> {
                (target as w2_2).setLongValue(value as Long)
                return UnitValue.unit
            }
            9 -> {
                (target as y2_2).setValue(value)
                return UnitValue.unit
            }
            10 -> {
                // Every value is added to the bucket, but only snapshot state objects are first
                // passed to recordReadIn with the flag 4. Plain values are collected without that
                // call.
                val dependencies = target as HashBucket
                if (value is SnapshotStateObject) {
                    value.`recordReadIn_h_f27i8$runtime`(4)
                }
                dependencies.add(value)
                return UnitValue.unit
            }
            // Branches 11 to 17 pass the typed exception to a static handler on the matching
            // controller class and return whatever it returns. Branches 11 and 14 take a
            // GetCredentialException, and the rest take a CreateCredentialException.
            11 -> {
                return CredentialProviderBeginSignInController.`$r8$lambda$Kaw0gHj_DZL9mHvo8F5OH9G13lg`(
                    target as CredentialProviderBeginSignInController,
                    value as GetCredentialException
                )
            }
            12 -> {
                return CredentialProviderCreatePasswordController.`$r8$lambda$dG61krnOpNU8yDd_7HmRAO5Cw5s`(
                    target as CredentialProviderCreatePasswordController,
                    value as CreateCredentialException
                )
            }
            13 -> {
                return CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$_DOYgvV302yoLFAQmvweLGzh0f8`(
                    target as CredentialProviderCreatePublicKeyCredentialController,
                    value as CreateCredentialException
                )
            }
            14 -> {
                return CredentialProviderGetSignInIntentController.`$r8$lambda$dLxNKnQqoASPS7__Q4717ihVyag`(
                    target as CredentialProviderGetSignInIntentController,
                    value as GetCredentialException
                )
            }
            15 -> {
                return CreateDigitalCredentialController.`$r8$lambda$rga2cxlXeRWkItvs7cNWzi13zf4`(
                    target as CreateDigitalCredentialController,
                    value as CreateCredentialException
                )
            }
            16 -> {
                return CreatePasswordCredentialController.`$r8$lambda$YDhFzjNy9NBWiLm0kln8k3TttYY`(
                    target as CreatePasswordCredentialController,
                    value as CreateCredentialException
                )
            }
            17 -> {
                return CreatePublicKeyCredentialController.`$r8$lambda$ObdFZZ3D_CJFqKkg7sDONVZu9P0`(
                    target as CreatePublicKeyCredentialController,
                    value as CreateCredentialException
                )
            }
            // The argument must be null or a Void and is otherwise ignored. The result is whatever
            // the holder stores at the moment of the call.
            18 -> {
                val state = target as ResultHolder
                val previousValue = value as Void?
                return state.value
            }
            19 -> {
                // Only the first element of the pair is used, and it must be a String; the second
                // element is never read.
                val announcement = target as Pair2
                AccessibilityAnnouncer.announce(
                    value as SemanticsReceiver,
                    announcement.first as String
                )
                return UnitValue.unit
            }
            20 -> {
                val controller = target as DismissController
                // Returns true only when the request's controller equals the captured controller.
                return (value as DismissRequest).controller == controller
            }
            21 -> {
                val lambda = target as MapRouteAction
                // launchSingleTop is set to true before the wrapped action runs, so the action
                // starts from true and can still change it. Branch 22 does the same for a
                // different action type.
                val actionValue = value as NavigationOptions
                actionValue.launchSingleTop = true
                lambda.invoke(actionValue)
                return UnitValue.unit
            }
            22 -> {
                val lambda = target as UnusableActionHandler
                val actionValue = value as NavigationOptions
                actionValue.launchSingleTop = true
                lambda.invoke(actionValue)
                return UnitValue.unit
            }
            23 -> {
                val activity = target as CustomizeDeviceActivity
                // A null registration finishes the activity. Otherwise, reading the lazy binding
                // creates it if needed, and the toolbar title becomes the registration's name.
                val deviceRegistration = value as DeviceRegistration?
                if (deviceRegistration == null) {
                    activity.finish()
                } else {
                    val binding = activity.bindingLazy as LazyValue<Any?>
                    (binding.value as SimpleActivityBinding).toolbar.setTitle(deviceRegistration.name)
                }
                return UnitValue.unit
            }
            24 -> {
                val controller = target as InputLockController
                val state = value as j0
                return x_2(controller, 4)
            }
            25 -> {
                val previousValue = target as SemanticsReceiver
                // The child is cast to SemanticsParentNode, flagged as changed, given the receiver
                // as a listener and invalidated. The branch always returns false.
                val child = value as NodeElement?
                val layoutResult = child as SemanticsParentNode
                layoutResult.hasChanged = true
                layoutResult.listeners.add(previousValue)
                NodeUpdates.invalidate(layoutResult)
                return false
            }
            26 -> {
                // The state value must be a Number and is converted to Float before it is applied,
                // so a Double of 0.5 reaches update as 0.5f.
                val percentState = target as h3_2
                (value as LayerProperties).update((percentState.value as Number).toFloat())
                return UnitValue.unit
            }
            27 -> {
                val updater = target as ProductFindHubStateUpdater
                // The setting type is only checked by the cast; the updater runs with no arguments
                // whatever the setting is.
                value as DeviceSettingType
                updater.invoke()
                return UnitValue.unit
            }
            28 -> {
                val activity = target as TransitionActivity
                val graph = value as NavigationGraph
                // Both handlers capture the activity and are bundled into the routes object, which
                // the SubprocessContent wraps as the destination's content.
                val navigator = ShareCodeNavigation(activity, 0)
                val supportNavigator = HelpActionHandler(activity, 0)
                val routes = ComposableRoutes(navigator, supportNavigator, 5)
                val route = SubprocessContent(-141538686, true, routes)
                // Registers SharingDetailRoute in the graph with empty arguments and deep links,
                // null for the four parameters in between, and the route as content.
                ComposeHelpers.addDeepLinkDestination(
                    graph,
                    SharingDetailRoute::class,
                    EmptyArguments.INSTANCE,
                    EmptyLinks.INSTANCE,
                    null,
                    null,
                    null,
                    null,
                    route
                )
                return UnitValue.unit
            }
            else -> {
                // Any type outside 0 to 28 lands here. Y gets e(true) and the Z callback is
                // enabled before a DismissCallback is returned, built from the scope owner, the
                // handler and 0.
                val dismissCallback = target as ComponentBackHandler
                val document = value as ScopeOwner
                (dismissCallback.Y as p0_2).e(true)
                (dismissCallback.Z as ToggleCallback).setEnabled(true)
                return DismissCallback(
                    document,
                    dismissCallback,
                    0
                )
            }
        }
    }
}
