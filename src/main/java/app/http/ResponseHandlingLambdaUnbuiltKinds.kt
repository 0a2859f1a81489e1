// Kinds of ResponseHandlingLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/http/ResponseHandlingLambda.kt (session 5, K14). Files construct app.http.ResponseHandlingLambda only as
// (TernaryFunction, null, 8) (app/coroutines/flow/LocationFlow.kt kind 2) and (null, transform) (app/devices/FlowDispatcher.kt tag 16,
// which no file constructs: FlowDispatcher is built with tags 0, 1, 12 and 18 only). Moved: variant 9 (Dalnora client-state, version
// and token headers; no constructor call anywhere) and variant 10 / the final else (message lists flattened, filtered and sorted;
// with its (completion, DescriptorProvider) constructor, only called from FlowDispatcher tag 16). Each needs names that exist nowhere
// in the tree (app.plugins.Sender, app.headers.HeaderHelpers, HttpClientHolder.isInForeground, app.message.DalnoraInfo,
// app.collections.*Helpers, app.sorting.RequestPriorityContinuation, app.compare.SelectorComparator...).

package app.http

// Imports these lines use:
import app.dalnora.info.DescriptorProvider
import app.ralbemex.DalnoraScanListener
import app.collections.ArrayHelpers
import app.collections.CollectionHelpers
import app.collections.IterableHelpers
import app.compare.SelectorComparator
import app.compat2.IntrinsicsUtils.throwIfFailure
import app.coroutine5.CoroutineSingletons
import app.flow.Flow
import app.headers.HeaderHelpers
import app.message.AppMessage
import app.message.DalnoraInfo
import app.message.EmptyBatteryMessage
import app.message.EmptyBatteryRenewedMessage
import app.message.RenewedMessage
import app.message.ThankYouMessage
import app.network3.HttpClientHolder
import app.plugins.Sender
import app.lifecycle2.RequestBuilder
import app.sorting.RequestPriorityContinuation
import java.util.ArrayList
import kotlin.coroutines.Continuation

// Constructor of class ResponseHandlingLambda:

    /**
     * Variant 10 has no branch of its own and is handled by the else branches, like any value
     * outside 0 to 9.
     */
    constructor(completion: Continuation<Any?>?, provider: DescriptorProvider) : super(3, completion) {
        variant = 10
        captured = provider
    }

// Branches of invoke2(p1, p2, p3) `when (variant)`:

        9 -> {
            val sender = p1 as Sender
            val request = p2 as RequestBuilder
            val completion = p3 as Continuation<Any?>
            val cont = ResponseHandlingLambda(captured as HttpClientHolder, completion, 9)
            cont.savedFirst = sender
            cont.savedSecond = request
            cont.invokeSuspend(Unit)
        }
        else -> {
            val collector = p1 as Flow<Any?>
            val args = p2 as Array<Any?>
            val completion = p3 as Continuation<Any?>
            val cont = ResponseHandlingLambda(completion, captured as DescriptorProvider)
            cont.savedFirst = collector
            cont.savedSecond = args
            cont.invokeSuspend(Unit)
        }

// Branches of invokeSuspend(result) `when (variant)`:

            9 -> {
                val holder = captured as HttpClientHolder
                val sender = savedFirst as Sender?
                val request = savedSecond as RequestBuilder?
                var outcome = result
                when (label) {
                    0 -> {
                        throwIfFailure(outcome)
                        val foreground = holder.isInForeground
                        val provider = holder.sessionProvider
                        // Client state, version and token headers for every request
                        HeaderHelpers.header(request!!, "Dalnora-Client-State", if (foreground) "active" else "background")
                        // The version header is only added when the request does not already carry
                        // one. With no current session it is "0".
                        if (request.headers.get("Dalnora-Client-Version") == null) {
                            val session = provider.current()
                            HeaderHelpers.header(request, "Dalnora-Client-Version", (session?.clientVersion ?: 0L).toString())
                        }
                        // The session is read again here, so the token comes from a separate
                        // lookup from the one used for the version.
                        val session = provider.current()
                        if (session != null) {
                            val token = session.token
                            // The token header is only sent when there is both a session and a
                            // token.
                            if (token != null) {
                                HeaderHelpers.header(request, "Dalnora-Token", token)
                            }
                        }
                        label = 1
                        savedFirst = null
                        savedSecond = null
                        // No suspension check is needed: a suspended marker returned here passes
                        // straight through at the return below.
                        outcome = sender!!.execute(request, this)
                    }
                    1 -> throwIfFailure(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            else -> {
                val provider = captured as DescriptorProvider
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailure(result)
                        val collector = savedFirst as Flow<Any?>
                        // Example: the lists [[a, null], [b]] flatten to [a, null, b], and
                        // dropping nulls then leaves [a, b].
                        val lists = ArrayHelpers.asIterable(savedSecond as Array<List<*>>)
                        val collectedVal = mutableListOf<Any?>()
                        for (elem in lists) {
                            CollectionHelpers.addAll(collectedVal, elem)
                        }
                        val nonNull = CollectionHelpers.filterNotNull(collectedVal)
                        // The size only presizes the list; 10 is the capacity used when the size
                        // cannot be taken from the collection.
                        val mapped = ArrayList<DalnoraInfo?>(IterableHelpers.collectionSizeOrDefault(nonNull, 10))
                        for (element in nonNull) {
                            var current: DalnoraInfo? = element as DalnoraInfo
                            // A ThankYouMessage is kept only if the scan listener finds its
                            // device, which is then attached. Otherwise the message is dropped by
                            // the next null filter.
                            if (current is ThankYouMessage) {
                                val scanner = (provider.scanListener as DalnoraScanListener).find(current.deviceId())
                                current = if (scanner != null) {
                                    current.attachDevice(scanner)
                                    current
                                } else {
                                    null
                                }
                            }
                            mapped.add(current)
                        }
                        val present = CollectionHelpers.filterNotNull(mapped)
                        val filtered = mutableListOf<Any?>()
                        for (item in present) {
                            val message = item as DalnoraInfo
                            // Renewed messages that were already handled are left out
                            val skip = message is RenewedMessage && when (message) {
                                is AppMessage -> message.handledAt != null
                                is EmptyBatteryRenewedMessage -> message.handledAt != null
                                is EmptyBatteryMessage -> false
                                else -> throw NoWhenBranchMatchedException()
                            }
                            if (!skip) filtered.add(item)
                        }
                        // The order comes from the selector built on the provider. The list
                        // emitted is the sorted copy, not the filtered one.
                        val pred = RequestPriorityContinuation(provider)
                        val sorted = CollectionHelpers.sortedWith(filtered, SelectorComparator(pred, 4))
                        val ordered = CollectionHelpers.toList(sorted)
                        label = 1
                        savedFirst = null
                        savedSecond = null
                        if (collector.emit(ordered, this) == suspended) return suspended
                    }
                    1 -> throwIfFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
