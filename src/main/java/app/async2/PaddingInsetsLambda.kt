/*
 * Adapts window-inset and retry logic into a single three-argument function object whose behavior
 * is chosen by caseIndex each time invoke runs. Most cases treat the arguments as a View, a
 * WindowInsetsResult and an InitialPadding, and rewrite one edge of the view's padding, margin or
 * height from the inset, returning UnitValue.unit. Cases 11 and 12 instead take a Ktor retry
 * context with a request and either a Throwable or a response, and return a Boolean. The object
 * holds no state besides caseIndex, so one instance can serve every call that needs the same case.
 */
package app.async2

import android.view.View
import android.view.ViewGroup
import io.ktor.client.utils.unwrapCancellationException
import app.lazy.UnitValue
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.client.plugins.HttpRetryShouldRetryContext as RetryContext
import io.ktor.client.statement.HttpResponse as ApiResponse
import app.ui.func.TernaryFunction
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import net.dalnora.app.ui.extension.InitialPadding
import net.dalnora.app.ui.extension.WindowInsetsResult

/**
 * Shared three-argument lambda; [caseIndex] selects which body runs.
 */
class PaddingInsetsLambda(
    @JvmField val caseIndex: Int,
) : TernaryFunction<Any?, Any?, Any?, Any?> {
    /**
     * Casts each argument to the type its case needs, performs that case's side effect and returns
     * the case's value. A null or mistyped argument makes a cast throw before the view or request
     * is touched.
     */
    override fun invoke(
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
    ): Any? {
        // Typed Any? because the branches yield different types: the layout cases yield
        // UnitValue.unit, while cases 11 and 12 yield a Boolean.
        val result: Any? =
            when (this.caseIndex) {
                // Case 1, like the identical cases 5, 7, 9, 13, 15, 18, 20 and 22, sets only the
                // top padding. Left, right and bottom are read back from the view, so they stay
                // unchanged.
                1 -> {
                        val view = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val top = io.realm.internal.s.d(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        // The base is initialPadding.top rather than view.paddingTop, so running
                        // this case again does not stack a new value onto padding it already
                        // added. With an initial top of 8 and a result of 24 from s.d, the top
                        // padding becomes 32 on every call.
                        view.setPadding(view.paddingLeft, initialPadding.top + top, view.paddingRight, view.paddingBottom)
                        UnitValue.unit
                    }

                // Case 2, like the identical cases 6, 8, 14, 19, 21, 23 and 26, mirrors case 1 on
                // the bottom edge. It adds the result of s.t to initialPadding.bottom and keeps
                // the other three sides.
                2 -> {
                        val view = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val bottom = io.realm.internal.s.t(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        // For example, an initial bottom of 16 and a result of 48 from s.t give
                        // bottom padding 64. The result is the same on every repeat because the
                        // base comes from initialPadding.
                        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, initialPadding.bottom + bottom)
                        UnitValue.unit
                    }

                5 -> {
                        val view = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val top = io.realm.internal.s.d(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        view.setPadding(view.paddingLeft, initialPadding.top + top, view.paddingRight, view.paddingBottom)
                        UnitValue.unit
                    }

                6 -> {
                        val view = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val bottom = io.realm.internal.s.t(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, initialPadding.bottom + bottom)
                        UnitValue.unit
                    }

                7 -> {
                        val view = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val top = io.realm.internal.s.d(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        view.setPadding(view.paddingLeft, initialPadding.top + top, view.paddingRight, view.paddingBottom)
                        UnitValue.unit
                    }

                8 -> {
                        val view = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val bottom = io.realm.internal.s.t(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, initialPadding.bottom + bottom)
                        UnitValue.unit
                    }

                9 -> {
                        val view = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val top = io.realm.internal.s.d(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        view.setPadding(view.paddingLeft, initialPadding.top + top, view.paddingRight, view.paddingBottom)
                        UnitValue.unit
                    }

                // Case 10 changes the bottom margin instead of padding, so the view's layoutParams
                // must be ViewGroup.MarginLayoutParams or the cast throws. The InitialPadding
                // argument is cast only to check its type and is otherwise ignored.
                10 -> {
                        val view = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        arg2 as InitialPadding

                        // Adds the bottom inset to the existing bottom margin once
                        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            this.setMargins(
                                this.leftMargin,
                                this.topMargin,
                                this.rightMargin,
                                windowInsetsResult.bottom + this.bottomMargin,
                            )
                        }
                        // Unlike the padding cases, the new margin is built from the current
                        // bottomMargin, so each extra run would add the inset again. Removing the
                        // view's OnApplyWindowInsetsListener keeps later inset dispatches from
                        // reaching it through that listener. With a margin of 16 and an inset of
                        // 48 the margin becomes 64, where a second run would make it 112.
                        view.setOnApplyWindowInsetsListener(null)
                        UnitValue.unit
                    }

                // Case 11 decides whether a failed request is tried again, and true means retry.
                // Only the Throwable in arg2 is inspected; the retry context and request builder
                // are cast just to check their types.
                11 -> {
                        arg0 as RetryContext
                        arg1 as RequestBuilder
                        val cause = arg2 as Throwable

                        // Retry unless the failure was a timeout or a cancellation
                        val unwrapped = cause.unwrapCancellationException()
                        !(unwrapped is HttpRequestTimeoutException ||
                            unwrapped is ConnectTimeoutException ||
                            unwrapped is SocketTimeoutException ||
                            cause is CancellationException)
                    }

                // Case 12 judges a received response and returns true, meaning retry, only for
                // status codes 500 through 599. The context and request data are cast just to
                // check their types.
                12 -> {
                        arg0 as RetryContext
                        arg1 as HttpRequestData
                        val response = arg2 as ApiResponse

                        // Retry on server errors (5xx)
                        val code = response.status.value
                        // Both bounds are needed: 503 gives true, while 429 and 600 give false.
                        code >= 500 && code < 600
                    }

                13 -> {
                        val view = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val top = io.realm.internal.s.d(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        view.setPadding(view.paddingLeft, initialPadding.top + top, view.paddingRight, view.paddingBottom)
                        UnitValue.unit
                    }

                14 -> {
                        val view = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val bottom = io.realm.internal.s.t(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, initialPadding.bottom + bottom)
                        UnitValue.unit
                    }

                15 -> {
                        val root = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val top = io.realm.internal.s.d(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        root.setPadding(root.paddingLeft, initialPadding.top + top, root.paddingRight, root.paddingBottom)
                        UnitValue.unit
                    }

                // Case 16 adds windowInsetsResult.bottom straight to initialPadding.bottom without
                // calling s.t, just as the else branch does. An inset of 48 with an initial bottom
                // of 16 gives bottom padding 64.
                16 -> {
                        val root = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val bottom = initialPadding.bottom
                        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, windowInsetsResult.bottom + bottom)
                        UnitValue.unit
                    }

                17 -> {
                        val view = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val bottom = io.realm.internal.s.t(windowInsetsResult, "windowInsetsResult", initialPadding, "<unused var>")
                        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                        UnitValue.unit
                    }

                18 -> {
                        val v = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val top = io.realm.internal.s.d(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        v.setPadding(v.paddingLeft, initialPadding.top + top, v.paddingRight, v.paddingBottom)
                        UnitValue.unit
                    }

                19 -> {
                        val v = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val bottom = io.realm.internal.s.t(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, initialPadding.bottom + bottom)
                        UnitValue.unit
                    }

                20 -> {
                        val v = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val top = io.realm.internal.s.d(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        v.setPadding(v.paddingLeft, initialPadding.top + top, v.paddingRight, v.paddingBottom)
                        UnitValue.unit
                    }

                21 -> {
                        val v = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val bottom = io.realm.internal.s.t(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, initialPadding.bottom + bottom)
                        UnitValue.unit
                    }

                22 -> {
                        val v = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val top = io.realm.internal.s.d(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        v.setPadding(v.paddingLeft, initialPadding.top + top, v.paddingRight, v.paddingBottom)
                        UnitValue.unit
                    }

                23 -> {
                        val v = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val bottom = io.realm.internal.s.t(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, initialPadding.bottom + bottom)
                        UnitValue.unit
                    }

                // Case 24 sizes the view rather than padding it: the layout height becomes the
                // bottom inset and replaces any previous height. A 48-pixel inset makes the height
                // 48, and the InitialPadding argument is only type-checked.
                24 -> {
                        val v = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        arg2 as InitialPadding

                        v.layoutParams.height = windowInsetsResult.bottom
                        UnitValue.unit
                    }

                // Case 25 is case 24 for the top edge: the layout height is set to the top inset
                // instead of the bottom one.
                25 -> {
                        val v = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        arg2 as InitialPadding

                        v.layoutParams.height = windowInsetsResult.top
                        UnitValue.unit
                    }

                26 -> {
                        val v = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val bottom = io.realm.internal.s.t(windowInsetsResult, "windowInsetsResult", initialPadding, "initialPadding")
                        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, initialPadding.bottom + bottom)
                        UnitValue.unit
                    }

                // Case 28 is the top-edge form of case 16, summing windowInsetsResult.top with
                // initialPadding.top. For example, an inset of 24 and an initial top of 8 give top
                // padding 32.
                28 -> {
                        val view = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val top = initialPadding.top
                        view.setPadding(
                            view.paddingLeft,
                            windowInsetsResult.top + top,
                            view.paddingRight,
                            view.paddingBottom,
                        )
                        UnitValue.unit
                    }

                else -> {
                        // Every caseIndex without its own branch lands here, including 0, 3, 4, 27
                        // and any negative value. It sets the bottom padding to
                        // windowInsetsResult.bottom plus initialPadding.bottom, exactly as case 16
                        // does.
                        val view = arg0 as View
                        val windowInsetsResult = arg1 as WindowInsetsResult
                        val initialPadding = arg2 as InitialPadding

                        val bottom = initialPadding.bottom
                        view.setPadding(
                            view.paddingLeft,
                            view.paddingTop,
                            view.paddingRight,
                            windowInsetsResult.bottom + bottom,
                        )
                        UnitValue.unit
                    }
            }
        // Returned unchanged. Callers of cases 11 and 12 receive a Boolean retry decision, and
        // every other case returns UnitValue.unit.
        return result
    }
}
