package app.di2

import androidx.lifecycle.a1_2
import animation.Animations
import app.ui.func.UnaryFunction
import clientconfig.ClientConfigScope
import com.google.android.gms.internal.measurement.x3_2
import descriptors.DescriptorBuilder
import firmware.FirmwareUpdateOrigin
import httpclient.ClientPipelines
import interceptors.HttpInterceptor
import jsonmodel.DeferredDescriptor
import jsonmodel.ElementDescriptorProvider
import jsonmodel.JsonValue
import jsonwriting.JsonStrings
import navigation.BackStackItem
import navigation.NavNode
import navigation.NavOptionsSpec
import navigation.PopUpSpec
import nodes.TreeNode
import payload.Payload
import requests.RequestPhases
import responsehandling.ResponseInterceptor
import responses.ResponsePhases
import richtext.StyledText
import richtext.TextRangeValue
import richtext.TextSavers
import routes.DetailRoute
import routes.MainRoute
import routing.TaggedFunctions
import screenstate.ScreenViewModel
import text.TextFieldContent
import transition.TransitionComponents
import transition.TransitionScope
import viewmodel.ViewModelExtras

/**
 * Single-argument lambdas for navigation, saving and setup, selected by [kind].
 */
class NavGraphLambda(val kind: Int) : UnaryFunction {

    /**
     * The argument type differs per kind; a wrong type fails at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 and 2 are identical fade-ins, 1 and 3 identical fade-outs.
            // ScreenContentLambda kind 0 hands them to navHost in order 0, 1, 2, 3.
            0 -> {
                p1 as TransitionScope
                return TransitionComponents.fadeIn(Animations.tween(150, 150, null, 4), 2)
            }
            1 -> {
                p1 as TransitionScope
                return TransitionComponents.fadeOut(Animations.tween(150, 0, null, 6), 2)
            }
            2 -> {
                p1 as TransitionScope
                return TransitionComponents.fadeIn(Animations.tween(150, 150, null, 4), 2)
            }
            3 -> {
                p1 as TransitionScope
                return TransitionComponents.fadeOut(Animations.tween(150, 0, null, 6), 2)
            }
            // Kinds 4 and 11 return the argument unchanged and only check its type.
            4 -> {
                return p1 as Int
            }
            5 -> {
                // Expects at least two entries, saved text then saved range; fewer throws. false
                // or null in either entry makes the !! below throw, so both must be present.
                val list = p1 as List<*>
                val first = list[0]
                val textSaver = TextSavers.styledTextSaver
                val text: StyledText? = if (first == false || first == null) {
                    null
                } else {
                    (textSaver.restore as UnaryFunction).invoke(first) as StyledText
                }
                val second = list[1]
                val rangeSaver = TextSavers.textRangeSaver
                val range: TextRangeValue? = if (second == false || second == null) {
                    null
                } else {
                    (rangeSaver.restore as UnaryFunction).invoke(second) as TextRangeValue
                }
                return TextFieldContent(text!!, range!!.packed, null)
            }
            6 -> {
                val extras = p1 as ViewModelExtras
                val savedState = a1_2.c(extras)
                return ScreenViewModel(savedState)
            }
            7 -> {
                val destination = p1 as NavNode
                val parent = destination.parent
                // Returns the parent only when this destination is its graph's start. Start id 5
                // with destination id 5 gives the parent; id 6, or no parent, gives null.
                return if (parent != null && parent.graphInfo.startId == destination.info.id) parent else null
            }
            8 -> {
                val destination = p1 as NavNode
                // Same test as kind 7.
                val parent = destination.parent
                return if (parent != null && parent.graphInfo.startId == destination.info.id) parent else null
            }
            9 -> {
                val destination = p1 as NavNode
                return destination.info.id
            }
            10 -> {
                val options = p1 as NavOptionsSpec
                options.singleTop = true
                return Unit
            }
            11 -> {
                return p1 as Payload
            }
            12 -> {
                val client = p1 as ClientPipelines
                // Both response interceptors go into the RECEIVE phase in this order:
                // ResponseInterceptor, then HttpInterceptor.
                client.requestPipeline.intercept(RequestPhases.BEFORE_SEND, HttpInterceptor(3, null, 2))
                val responsePipeline = client.responsePipeline
                val phase = ResponsePhases.RECEIVE
                responsePipeline.intercept(phase, ResponseInterceptor(client, null))
                responsePipeline.intercept(phase, HttpInterceptor(3, null, 3))
                return Unit
            }
            13 -> {
                p1 as ClientConfigScope
                return Unit
            }
            14 -> {
                return Unit
            }
            15 -> {
                val scope = p1 as TransitionScope
                val destination = (scope.initialState() as BackStackItem).destination
                // When x3_2.x holds for the initial destination and MainRoute, fades in; otherwise
                // slides in with direction 0.
                return if (x3_2.x(destination, MainRoute::class)) {
                    TransitionComponents.fadeIn(Animations.tween(0, 100, null, 5), 2)
                } else {
                    TransitionScope.slideIntoContainer(scope, 0, Animations.tween(0, 0, null, 7))
                }
            }
            16 -> {
                val scope = p1 as TransitionScope
                val destination = (scope.targetState() as BackStackItem).destination
                // A DetailRoute or MainRoute target fades out; any other target slides out with
                // direction 0.
                return if (TaggedFunctions.hasAnyRoute(destination, DetailRoute::class, MainRoute::class)) {
                    TransitionComponents.fadeOut(Animations.tween(0, 0, null, 7), 2)
                } else {
                    TransitionScope.slideOutOfContainer(scope, 0, Animations.tween(0, 0, null, 7))
                }
            }
            17 -> {
                val scope = p1 as TransitionScope
                val destination = (scope.initialState() as BackStackItem).destination
                // Returning from DetailRoute or MainRoute fades in; otherwise slides in with
                // direction 1.
                return if (TaggedFunctions.hasAnyRoute(destination, DetailRoute::class, MainRoute::class)) {
                    TransitionComponents.fadeIn(Animations.tween(0, 0, null, 7), 2)
                } else {
                    TransitionScope.slideIntoContainer(scope, 1, Animations.tween(0, 0, null, 7))
                }
            }
            18 -> {
                val scope = p1 as TransitionScope
                return TransitionScope.slideOutOfContainer(scope, 1, Animations.tween(0, 0, null, 7))
            }
            19 -> {
                p1 as NavOptionsSpec
                return Unit
            }
            20 -> {
                p1 as TransitionScope
                return TransitionComponents.fadeIn(Animations.tween(0, 0, null, 7), 2)
            }
            21 -> {
                p1 as TransitionScope
                return TransitionComponents.fadeOut(Animations.tween(0, 0, null, 7), 2)
            }
            22 -> {
                p1 as TransitionScope
                return TransitionComponents.fadeIn(Animations.tween(0, 0, null, 7), 2)
            }
            23 -> {
                p1 as TransitionScope
                return TransitionComponents.fadeOut(Animations.tween(0, 0, null, 7), 2)
            }
            24 -> {
                p1 as Int
                return Unit
            }
            25 -> {
                val node = p1 as TreeNode
                return node.parent()
            }
            26 -> {
                val builder = p1 as DescriptorBuilder
                val primitive = ElementDescriptorProvider(0)
                // Elements are added in this order, so ElementDescriptorProvider kinds 0–4 line up
                // with positions 0–4.
                DescriptorBuilder.element(builder, "JsonPrimitive", DeferredDescriptor(primitive))
                val nullValue = ElementDescriptorProvider(1)
                DescriptorBuilder.element(builder, "JsonNull", DeferredDescriptor(nullValue))
                val literal = ElementDescriptorProvider(2)
                DescriptorBuilder.element(builder, "JsonLiteral", DeferredDescriptor(literal))
                val jsonObject = ElementDescriptorProvider(3)
                DescriptorBuilder.element(builder, "JsonObject", DeferredDescriptor(jsonObject))
                val jsonArray = ElementDescriptorProvider(4)
                DescriptorBuilder.element(builder, "JsonArray", DeferredDescriptor(jsonArray))
                return Unit
            }
            27 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonValue
                val builder = StringBuilder()
                // The key goes through JsonStrings.printQuoted, followed by ':' and the value's
                // toString().
                JsonStrings.printQuoted(builder, key)
                return builder.append(':').append(value).toString()
            }
            28 -> {
                val options = p1 as NavOptionsSpec
                options.popUpToRoute = FirmwareUpdateOrigin::class
                options.popUpToId = -1
                // inclusive is set false, then overwritten from the PopUpSpec, so it ends true;
                // saveState takes the PopUpSpec default.
                options.inclusive = false
                val popUp = PopUpSpec()
                popUp.inclusive = true
                options.inclusive = popUp.inclusive
                options.saveState = popUp.saveState
                return Unit
            }
            else -> {
                // Every kind above 28, and any negative kind, slides in with direction 0.
                val scope = p1 as TransitionScope
                return TransitionScope.slideIntoContainer(scope, 0, Animations.tween(0, 0, null, 7))
            }
        }
    }
}
