// Copies of library internals that no code of the program calls, moved out of NavGraphLambda; left out of the build.
// Moved unchanged from app/di2/NavGraphLambda.kt (K13, session 5): kind 5 (Compose TextFieldValue Saver restore), 7-9
// (Navigation's destination hierarchy: parent when start destination, destination id), 12 and 13 (Ktor HttpClient
// pipeline setup and an empty config block), 25 (a tree node's parent), 26 (kotlinx-serialization JsonElementSerializer
// descriptor; its only builder, app/json/JsonElementSerializer.kt, is a library copy no file uses) and 27 (kotlinx JsonObject
// toString entry). No program file constructs these kinds.

package app.di2

// Imports these lines used in NavGraphLambda.kt:
import app.ui.func.UnaryFunction
import clientconfig.ClientConfigScope
import descriptors.DescriptorBuilder
import httpclient.ClientPipelines
import interceptors.HttpInterceptor
import jsonmodel.DeferredDescriptor
import jsonmodel.ElementDescriptorProvider
import jsonmodel.JsonValue
import jsonwriting.JsonStrings
import navigation.NavNode
import nodes.TreeNode
import requests.RequestPhases
import responsehandling.ResponseInterceptor
import responses.ResponsePhases
import richtext.StyledText
import richtext.TextRangeValue
import richtext.TextSavers
import text.TextFieldContent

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
