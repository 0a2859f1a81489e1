// Kinds of BodyTransformContinuation that no file constructs, moved out unchanged so the rest can build; left out of the build.
package app.network

import async.ContextRunner
import async.DetachedContext
import async.JobKey
import blocks.SwitchedBlock
import call.ClientCall
import checks.ResultChecks
import client.ClientHost
import content.OutgoingBody
import content.TextBody
import callbacks.Resumable
import core.Completed
import events.EventEmitter
import functions.Func2
import functions.Func3
import functions.Func4
import functions.Func5
import headers.ContentTypes
import io.ktor.utils.io.t_2
import lambda.ResumableLambda
import io.ktor.http.HttpMessage
import media.TextMediaTypes
import pipeline.StageContext
import app.lifecycle2.RequestBuilder
import request.RequestKeys
import response.ResponseEnvelope
import scopes.SetupScope
import scopes.TransformScope
import signals.MonitorSignals
import streams.StreamAdapter
import support.Outcomes
import suspension.SuspendState
import sync.SyncSource
import transform.ByteArrayBody
import transform.StreamBody
import transform.TransformLogging
import typeinfo.TypeDescriptor

import java.io.InputStream

/**
 * Resumable pipeline step; [variant] selects which body runs.
 */
class BodyTransformContinuation : ResumableLambda, Func3 {

    /**
     * Resume point: 0 before the first run, 1 after the first suspension, and 2 only in variant 6
     * after its second suspension. Any other value makes step throw.
     */
    @JvmField
    var label: Int = 0

    /**
     * Holds a per-run argument. Step clears it before suspending wherever the value is not read
     * again after resumption.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    val variant: Int

    /**
     * Holds the value captured by the second constructor, or the second call argument in variants
     * 2 and 3.
     */
    @JvmField
    var secondary: Any? = null

    constructor(arity: Int, completion: Resumable?, variant: Int) : super(arity, completion) {
        this.variant = variant
    }

    /**
     * The fixed arity of 3 matches the three-argument call, whose last argument is the completion.
     */
    constructor(captured: Any?, completion: Resumable?, variant: Int) : super(3, completion) {
        this.variant = variant
        secondary = captured
    }

    /**
     * Never runs this instance. It builds a fresh one with the same variant (6 for any unknown
     * value), copies the arguments into it and starts it with Completed. Variant 0 keeps the
     * second argument; the others keep the first.
     */
    override fun call(first: Any?, second: Any?, third: Any?): Any? {
        return when (variant) {
            0 -> {
                val completion = third as Resumable?
                val next = BodyTransformContinuation(secondary, completion, 0)
                next.primary = second
                next.step(Completed)
            }
            1 -> {
                val completion = third as Resumable?
                val next = BodyTransformContinuation(secondary, completion, 1)
                next.primary = first
                next.step(Completed)
            }
            2 -> {
                val completion = third as Resumable?
                val next = BodyTransformContinuation(3, completion, 2)
                next.primary = first
                next.secondary = second
                next.step(Completed)
            }
            3 -> {
                val completion = third as Resumable?
                val next = BodyTransformContinuation(3, completion, 3)
                next.primary = first
                next.secondary = second
                next.step(Completed)
            }
            4 -> {
                val completion = third as Resumable?
                val next = BodyTransformContinuation(secondary, completion, 4)
                next.primary = first
                next.step(Completed)
            }
            5 -> {
                val completion = third as Resumable?
                val next = BodyTransformContinuation(secondary, completion, 5)
                next.primary = first
                next.step(Completed)
            }
            else -> {
                val completion = third as Resumable?
                val next = BodyTransformContinuation(secondary, completion, 6)
                next.primary = first
                next.step(Completed)
            }
        }
    }

    override fun step(result: Any?): Any? {
        when (variant) {
            0 -> {
                // Variant 0 does work only when an error is present and the source is still
                // active; otherwise it completes at once.
                val source = secondary as SyncSource
                val error = primary as Throwable?
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.rethrowIfFailure(result)
                } else {
                    ResultChecks.rethrowIfFailure(result)
                    if (error != null && source.state().isActive()) {
                        val block = SwitchedBlock(source, null, 19)
                        primary = null
                        label = 1
                        if (ContextRunner.runWith(DetachedContext, block, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return Completed
            }
            1 -> {
                val context = primary as StageContext
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                // Any failure while proceeding is reported to the monitor and rethrown.
                val failure: Throwable = run {
                    // On success this block returns from step itself, so the code after it runs
                    // only with a caught failure.
                    if (state != 0) {
                        if (state != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        try {
                            ResultChecks.rethrowIfFailure(result)
                        } catch (e: Throwable) {
                            return@run e
                        }
                    } else {
                        ResultChecks.rethrowIfFailure(result)
                        try {
                            // The context stays in primary because the failure path reads it again
                            // after resumption.
                            primary = context
                            label = 1
                            if (context.proceed(this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            return@run e
                        }
                    }
                    return Completed
                }
                // Reports the failure on the call and emits FAILED, then rethrows the original
                // exception unchanged.
                val monitor = (secondary as ClientHost).monitor
                (context.context as ClientCall).onFailure()
                Outcomes.consume((monitor.emitter as EventEmitter).emit(MonitorSignals.FAILED))
                throw failure
            }
            2 -> {
                val context = primary as StageContext
                val body = secondary
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.rethrowIfFailure(result)
                } else {
                    ResultChecks.rethrowIfFailure(result)
                    val request = context.context
                    if ((request as RequestBuilder).headers.get("Accept") == null) {
                        request.headers.append("Accept", "*/*")
                    }
                    // May be null. Only String bodies get a fallback, which is plain text.
                    val mediaType = ContentTypes.of(request as HttpMessage)
                    val content: OutgoingBody?
                    if (body is String) {
                        content = TextBody(body, mediaType ?: TextMediaTypes.PLAIN)
                    } else if (body is ByteArray) {
                        content = ByteArrayBody(mediaType, body)
                    } else if (body is t_2) {
                        content = StreamBody(context, mediaType, body)
                    } else if (body is OutgoingBody) {
                        content = body
                    } else {
                        val builder = request as RequestBuilder
                        if (body is InputStream) {
                            content = StreamBody(builder, mediaType, body)
                        } else {
                            content = null
                        }
                    }
                    // Proceeds only when a body was built and it reports a content type. The
                    // request's own Content-Type header is then dropped in favour of the body's.
                    if (content?.contentType() != null) {
                        val builder = request as RequestBuilder
                        builder.headers.values.remove("Content-Type")
                        TransformLogging.logger.trace(
                            "Transformed with default transformers request body for " + builder.url + " from "
                                    + (body as Any)::class
                        )
                        primary = context
                        secondary = null
                        label = 1
                        if (context.proceedWith(content, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return Completed
            }
            3 -> {
                val context = primary as StageContext
                val response = secondary as ResponseEnvelope
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.rethrowIfFailure(result)
                } else {
                    ResultChecks.rethrowIfFailure(result)
                    val typeInfo = response.typeInfo
                    val responseBody = response.body
                    // A channel body requested as InputStream is wrapped into a stream.
                    if (responseBody is t_2 && typeInfo.type == InputStream::class) {
                        val channel = responseBody
                        val parentJob = (context.context as ClientCall).executionContext().get(JobKey)
                        val channelStream = StreamAdapter(channel, 0)
                        val wrappedStream = StreamAdapter(channelStream, 1)
                        // The response keeps its requested type info; only the body is replaced.
                        val transformed = ResponseEnvelope(typeInfo, wrappedStream)
                        primary = context
                        secondary = response
                        label = 1
                        if (context.proceedWith(transformed, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return Completed
            }
            4 -> {
                val context = primary as StageContext
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.rethrowIfFailure(result)
                } else {
                    ResultChecks.rethrowIfFailure(result)
                    // The handler's result is ignored, and the step completes once the handler
                    // returns or resumes.
                    val handler = secondary as Func4
                    val scope = SetupScope()
                    val request = context.context
                    val subject = context.subject()
                    primary = context
                    label = 1
                    if (handler.call(scope, request, subject, this) === suspended) {
                        return suspended
                    }
                }
                return Completed
            }
            5 -> {
                val context = primary as StageContext
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.rethrowIfFailure(result)
                } else {
                    ResultChecks.rethrowIfFailure(result)
                    // Works like variant 4, but the handler receives only the request.
                    val handler = secondary as Func2
                    val request = context.context
                    primary = context
                    label = 1
                    if (handler.invoke(request, this) === suspended) {
                        return suspended
                    }
                }
                return Completed
            }
            else -> {
                val context = primary as StageContext
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                var outcome = result
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // Resumed after proceedWith, so nothing further runs.
                        ResultChecks.rethrowIfFailure(outcome)
                        return Completed
                    }
                    ResultChecks.rethrowIfFailure(outcome)
                } else {
                    ResultChecks.rethrowIfFailure(outcome)
                    val handler = secondary as Func5
                    val scope = TransformScope()
                    val request = context.context
                    val subject = context.subject()
                    // Null when the request carries no BODY_TYPE attribute, and passed to the
                    // handler as null in that case.
                    val bodyType = (context.context as RequestBuilder).attributes.getOrNull(RequestKeys.BODY_TYPE) as TypeDescriptor?
                    primary = context
                    label = 1
                    outcome = handler.call(scope, request, subject, bodyType, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // A null result from the handler leaves the subject unchanged and completes
                // without proceeding.
                val content = outcome as OutgoingBody?
                if (content != null) {
                    primary = context
                    label = 2
                    if (context.proceedWith(content, this) === suspended) {
                        return suspended
                    }
                }
                return Completed
            }
        }
    }
}
