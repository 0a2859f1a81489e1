// Copies of library internals that no code of the program calls, moved out of ResponseHandlingLambda; left out of the build.
// Moved unchanged from app/http/ResponseHandlingLambda.kt (session 5, K14); no file constructs these variants. Variants 0, 3, 4, 5
// and 6: Ktor client internals (receive pipeline call/response swap, response validation proceed, SaveBody plugin "Saving body for",
// HttpRedirect's send interceptor, transformResponseBody); 2: Firebase Sessions' datastore init fallback ("FirebaseSessions");
// 7: kotlinx.coroutines.flow combine's emit(transform(values)). Their constructors (arity, completion) for 4 and
// (BinaryFunction, completion) for 7, and cancelBody (used only by 4), moved with them.

package app.http

// Imports these lines use:
import android.util.Log
import app.body.NullBody
import app.client.ApiResponse
import app.client.ResponseBody
import app.compat2.IntrinsicsUtils
import app.compat2.IntrinsicsUtils.throwIfFailure
import app.coroutine5.CoroutineSingletons
import app.coroutines.state.PipelineContext
import app.flow.Flow
import app.lang.ResultValue
import app.plugins.BodySaving
import app.plugins.RedirectSupport
import app.lifecycle2.RequestBuilder
import app.response.ResponseContainer
import app.sender.SendContext
import app.sender.SenderScope
import app.sender.TransformScope
import app.session.SessionData
import app.session.SessionStore
import app.typeinfo.TypeInfo
import app.ui.func.BinaryFunction
import app.ui.func.QuinaryFunction
import app.util.Attributes
import com.bumptech.glide.c_2
import io.ktor.utils.io.j0
import io.ktor.utils.io.t_2
import kotlin.coroutines.Continuation

// Constructors of class ResponseHandlingLambda:

    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        variant = 4
    }

    /**
     * This constructor always fixes the variant to 7.
     */
    constructor(function: BinaryFunction<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(3, completion) {
        variant = 7
        captured = function
    }

// Branches of invoke2(p1, p2, p3) `when (variant)`:

        0 -> {
            val context = p1 as PipelineContext<Any, Any>
            val completion = p3 as Continuation<Any?>
            val cont = ResponseHandlingLambda(captured as HttpClient, completion, 0)
            cont.savedFirst = context
            cont.savedSecond = p2
            cont.invokeSuspend(Unit)
        }
        2 -> {
            val collector = p1 as Flow<Any?>
            val error = p2 as Throwable
            val completion = p3 as Continuation<Any?>
            val cont = ResponseHandlingLambda(captured as SessionStore, completion, 2)
            cont.savedFirst = collector
            cont.savedSecond = error
            cont.invokeSuspend(Unit)
        }
        3 -> {
            val context = p1 as PipelineContext<Any, Any>
            val response = p2 as ApiResponse
            val completion = p3 as Continuation<Any?>
            val cont = ResponseHandlingLambda(captured as BinaryFunction<Any?, Any?, Any?>, completion, 3)
            cont.savedFirst = context
            cont.savedSecond = response
            cont.invokeSuspend(Unit)
        }
        4 -> {
            val context = p1 as PipelineContext<Any, Any>
            val response = p2 as ApiResponse
            val completion = p3 as Continuation<Any?>
            val cont = ResponseHandlingLambda(3, completion)
            cont.savedFirst = context
            // Variant 4 has nothing captured at construction, so the response is kept in captured
            // instead of savedSecond.
            cont.captured = response
            cont.invokeSuspend(Unit)
        }
        5 -> {
            val scope = p1 as SenderScope
            val request = p2 as RequestBuilder
            val completion = p3 as Continuation<Any?>
            val cont = ResponseHandlingLambda(captured as SendContext, completion, 5)
            cont.savedFirst = scope
            cont.savedSecond = request
            cont.invokeSuspend(Unit)
        }
        6 -> {
            val context = p1 as PipelineContext<Any, Any>
            val container = p2 as ResponseContainer
            val completion = p3 as Continuation<Any?>
            val cont = ResponseHandlingLambda(captured as QuinaryFunction<Any?, Any?, Any?, Any?, Any?, Any?>, completion, 6)
            cont.savedFirst = context
            // p2 is not kept; the body reads the container from the context's subject instead.
            cont.invokeSuspend(Unit)
        }
        7 -> {
            val collector = p1 as Flow<Any?>
            val completion = p3 as Continuation<Any?>
            val cont = ResponseHandlingLambda(captured as BinaryFunction<Any?, Any?, Any?>, completion)
            cont.savedFirst = collector
            cont.savedSecond = p2
            cont.invokeSuspend(Unit)
        }

// Branches of invokeSuspend(result) `when (variant)`:

            0 -> {
                val context = savedFirst as PipelineContext<Any, Any>?
                val subject = savedSecond
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var outcome = result
                // label is 0 on first entry, 1 after the pipeline call and 2 after proceedWith.
                // Any other value means resume without invoke.
                when (label) {
                    0 -> {
                        throwIfFailure(outcome)
                        if (subject !is ResponseBody) {
                            throw IllegalStateException("Error: HttpClientCall expected, but found $subject(${subject!!::class}).")
                        }
                        val pipeline = (captured as HttpClient).receivePipeline
                        val response = subject.response
                        // The context and subject are read back from these fields on resume, so
                        // they must be set before suspending.
                        savedFirst = context
                        savedSecond = subject
                        label = 1
                        outcome = pipeline.execute(Unit, response, this)
                        if (outcome == suspended) return suspended
                    }
                    1 -> throwIfFailure(outcome)
                    2 -> {
                        throwIfFailure(outcome)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val received = outcome as ApiResponse
                val call = subject as ResponseBody
                // The received response replaces the call's response, but the call itself, not the
                // new response, is what proceeds down the pipeline.
                call.response = received
                // References are dropped before the final suspension; at label 2 only the result
                // is checked.
                savedFirst = null
                savedSecond = null
                label = 2
                if (context!!.proceedWith(subject, this) == suspended) return suspended
                return Unit
            }
            2 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailure(result)
                        val collector = savedFirst as Flow<Any?>
                        val error = savedSecond as Throwable
                        // The error is swallowed: a freshly generated session is emitted as a
                        // fallback, so the flow keeps going after a datastore init failure.
                        val session = (captured as SessionStore).sessionGenerator.generate(null)
                        val fallback = SessionData(session, null, null)
                        Log.d("FirebaseSessions", "Init session datastore failed with exception message: ${error.message}. Emit fallback session ${session.sessionId}")
                        label = 1
                        savedFirst = null
                        if (collector.emit(fallback, this) == suspended) return suspended
                    }
                    1 -> throwIfFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            3 -> {
                val context = savedFirst as PipelineContext<Any, Any>?
                val response = savedSecond as ApiResponse?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var outcome = result
                when (label) {
                    0 -> {
                        throwIfFailure(outcome)
                        label = 1
                        val function = captured as BinaryFunction<Any?, Any?, Any?>
                        savedFirst = context
                        // The response is not needed after the call, so only the context is kept
                        // across the suspension.
                        savedSecond = null
                        outcome = function.invoke(response, this)
                        if (outcome == suspended) return suspended
                    }
                    1 -> throwIfFailure(outcome)
                    2 -> {
                        throwIfFailure(outcome)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null result means the function made no replacement; the pipeline is then not
                // proceeded and returns Unit.
                val replaced = outcome as ApiResponse?
                if (replaced != null) {
                    label = 2
                    savedFirst = null
                    savedSecond = null
                    if (context!!.proceedWith(replaced, this) == suspended) return suspended
                }
                return Unit
            }
            4 -> {
                val context = savedFirst as PipelineContext<Any, Any>?
                val response = captured as ApiResponse?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var outcome = result
                val attributes: Attributes
                var call: ResponseBody? = null
                when (label) {
                    0 -> {
                        throwIfFailure(outcome)
                        call = response!!.call
                        attributes = call.attributes
                        // When the skip key is set, the body is neither saved nor proceeded, and
                        // the subject stays as it was.
                        if (attributes.contains(BodySaving.skipSavingKey)) {
                            val log = BodySaving.logger()
                            if (log.isTraceEnabled()) {
                                log.trace("Skipping body saving for " + call.request.url)
                            }
                            return Unit
                        }
                    }
                    // On resume, call stays null; that routes the try block to the failure check
                    // instead of saving the body a second time.
                    1 -> attributes = savedSecond as Attributes
                    2 -> {
                        throwIfFailure(outcome)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The response content is cancelled once the saved copy is obtained, and also on
                // any failure, so the original content is never left open on either path.
                val saved = try {
                    if (call != null) {
                        val log = BodySaving.logger()
                        if (log.isTraceEnabled()) {
                            log.trace("Saving body for " + call.request.url)
                        }
                        label = 1
                        savedFirst = context
                        // captured doubles as storage for the response while suspended here. It is
                        // read back as response on resume and cleared at label 2.
                        captured = response
                        savedSecond = attributes
                        outcome = c_2.B(call, this)
                        if (outcome == suspended) return suspended
                    } else {
                        // The failure check sits inside the try, so a failed resume from label 1
                        // still reaches the catch and cancels the response content before
                        // rethrowing.
                        throwIfFailure(outcome)
                    }
                    (outcome as ResponseBody).response
                } catch (cause: Throwable) {
                    // Runs before the rethrow, so a cancel problem is only logged and the original
                    // cause still propagates.
                    cancelBody(response)
                    throw cause
                }
                cancelBody(response)
                // The saved marker is added only after a successful save and cancel, never on the
                // failure path.
                attributes.put(BodySaving.bodySavedKey, Unit)
                label = 2
                savedFirst = null
                captured = null
                savedSecond = null
                if (context!!.proceedWith(saved, this) == suspended) return suspended
                return Unit
            }
            5 -> {
                val scope = savedFirst as SenderScope?
                val request = savedSecond as RequestBuilder?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var outcome = result
                when (label) {
                    0 -> {
                        throwIfFailure(outcome)
                        label = 1
                        savedFirst = scope
                        savedSecond = request
                        // The next sender runs first. Redirect handling only looks at the call it
                        // returns.
                        outcome = scope!!.nextSender.execute(request!!, this)
                        if (outcome == suspended) return suspended
                    }
                    1 -> throwIfFailure(outcome)
                    2 -> {
                        throwIfFailure(outcome)
                        // The result of the redirect handling is returned as the final value, not
                        // Unit.
                        return outcome
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val call = outcome as ResponseBody
                // Calls whose method is not in the allowed set are returned as they are, without
                // any redirect handling.
                if (!RedirectSupport.allowedMethods.contains(call.request.method)) {
                    return call
                }
                val client = (captured as SendContext).client
                label = 2
                savedFirst = null
                savedSecond = null
                return RedirectSupport.handleCall(scope!!, request!!, call, client, this)
            }
            6 -> {
                val context = savedFirst as PipelineContext<Any, Any>?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var outcome = result
                val typeInfo: TypeInfo
                when (label) {
                    0 -> {
                        throwIfFailure(outcome)
                        val container = context!!.subject as ResponseContainer
                        typeInfo = container.typeInfo
                        val body = container.body
                        // Only bodies of type t_2 are transformed. Any other body returns without
                        // proceeding, leaving the container unchanged.
                        if (body !is t_2) return Unit
                        label = 1
                        val transform = captured as QuinaryFunction<Any?, Any?, Any?, Any?, Any?, Any?>
                        val scope = TransformScope()
                        val response = (context.context as ResponseBody).response
                        savedFirst = context
                        // typeInfo is kept across the suspension because the type check after
                        // resume needs it.
                        savedSecond = typeInfo
                        outcome = transform.invoke(scope, response, body, typeInfo, this)
                        if (outcome == suspended) return suspended
                    }
                    1 -> {
                        typeInfo = savedSecond as TypeInfo
                        throwIfFailure(outcome)
                    }
                    2 -> {
                        throwIfFailure(outcome)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null result means no transform applied, so nothing proceeds. A non-null result
                // must be a NullBody or an instance of the expected type.
                if (outcome != null) {
                    if (outcome !is NullBody && !typeInfo.classifier.isInstance(outcome)) {
                        throw IllegalStateException("transformResponseBody returned $outcome but expected value of type $typeInfo")
                    }
                    label = 2
                    val transformed = ResponseContainer(typeInfo, outcome)
                    savedFirst = null
                    savedSecond = null
                    if (context!!.proceedWith(transformed, this) == suspended) return suspended
                }
                return Unit
            }
            7 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val collector: Flow<Any?>
                var outcome = result
                when (label) {
                    0 -> {
                        throwIfFailure(outcome)
                        collector = savedFirst as Flow<Any?>
                        val value = savedSecond
                        val function = captured as BinaryFunction<Any?, Any?, Any?>
                        label = 1
                        savedFirst = collector
                        outcome = function.invoke(value, this)
                        if (outcome == suspended) return suspended
                    }
                    1 -> {
                        throwIfFailure(outcome)
                        collector = savedFirst as Flow<Any?>
                    }
                    2 -> {
                        throwIfFailure(outcome)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Emits whatever the function returned, including null.
                label = 2
                savedFirst = null
                if (collector.emit(outcome, this) == suspended) return suspended
                return Unit
            }

// Member of class ResponseHandlingLambda:

    // Cancels the response content; a failure to cancel is only logged.
    private fun cancelBody(response: ApiResponse?) {
        val cancelResult = try {
            j0.a(response!!.content)
            Unit
        } catch (t: Throwable) {
            IntrinsicsUtils.createFailure(t)
        }
        val failure = ResultValue.exceptionOrNull(cancelResult)
        if (failure != null) {
            BodySaving.logger().warn("Failed to cancel response body", failure)
        }
    }
