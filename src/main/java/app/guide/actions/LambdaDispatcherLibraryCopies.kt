// Copies of library internals that no code of the program calls, moved out of LambdaDispatcher; left out of the build.
// Moved unchanged from app/guide/actions/LambdaDispatcher.kt (session 5, K6), branches of h(input) `when (kind)`: Compose foundation
// layout nodes (padding/size/offset placement, kinds 3-5), DisposableEffect bodies (1, 2, 6, 9-12, 25), Navigation (7, 13),
// AndroidView factory (8), lazy-grid spans (14, 15), FontFamilyResolver font matching and typeface cache (16, 17; built only in
// app/font/FontLoader.java, a copy of that resolver which no file constructs), BasicTextField value change (26), text field drawing
// and link placement (27, 28). No file constructs these kinds; their packages (q4, h5, f8, g8, l2, i5...) are not in the tree.

package app.guide.actions

// Imports these lines use:
import android.content.Context
import android.graphics.Typeface
import android.provider.Settings
import android.view.View
import app.permissions.PermissionRequester
import app.permissions.SinglePermissionState
import app.analytics.ScreenViewTracker

// Branches of h(input) `when (kind)`:
        1 -> {
            val dispatcher = first as f.b_2
            val callback = second as e.f_2
            dispatcher.a(callback)
            androidx.compose.foundation.lazy.layout.e1_2(2, dispatcher, callback)
        }

        2 -> {
            val dispatcher = first as f.b_2
            val callback = second as e.i_2
            dispatcher.a(callback)
            androidx.compose.foundation.lazy.layout.e1_2(3, dispatcher, callback)
        }

        3 -> {
            val paddingNode = first as e2.t0_2
            val placeable = second as q4.f1_2
            val scope = input as q4.e1_2
            if (paddingNode.x0) {
                q4.e1_2.j(
                    scope,
                    placeable,
                    scope.p0(paddingNode.v0),
                    scope.p0(paddingNode.w0)
                )
            } else {
                // Both branches place at the same converted offsets; only the placement call
                // differs with x0.
                scope.f(
                    placeable,
                    scope.p0(paddingNode.v0),
                    scope.p0(paddingNode.w0),
                    0.0f
                )
            }

            om.z_2.a
        }

        4 -> {
            val sizeNode = first as e2.v0_2
            val placeable = second as q4.f1_2
            val scope = input as q4.e1_2
            // Packed position: x in the high 32 bits, y in the low 32 bits.
            val offset = (sizeNode.v0.h(scope) as p5.j_2).a
            if (sizeNode.w0) {
                q4.e1_2.k(
                    scope,
                    placeable,
                    (offset shr 32).toInt(),
                    (offset and 0xffffffffL).toInt()
                )
            } else {
                q4.e1_2.l(
                    scope,
                    placeable,
                    (offset shr 32).toInt(),
                    (offset and 0xffffffffL).toInt(),
                    null,
                    12
                )
            }
            om.z_2.a
        }

        5 -> {
            val offsetNode = first as e2.x0_2
            val placeable = second as q4.f1_2
            val scope = input as q4.e1_2
            if (offsetNode.z0) {
                q4.e1_2.j(
                    scope,
                    placeable,
                    scope.p0(offsetNode.v0),
                    scope.p0(offsetNode.w0),
                )
            } else {
                // Same split as for the padding node: z0 only chooses which placement call is
                // used.
                scope.f(
                    placeable,
                    scope.p0(offsetNode.v0),
                    scope.p0(offsetNode.w0),
                    0.0f
                )
            }
            om.z_2.a
        }

        6 -> {
            val observer = first as e2.y1_2
            val view = second as View
            observer.a(view)
            androidx.compose.foundation.lazy.layout.e1_2(4, observer, view)
        }

        7 -> {
            val destination = first as f8.z_2
            val state = (second as f8.q_2).b
            val navOptionsBuilder = input as f8.i0_2
            val options = navOptionsBuilder.a
            options.e = 0
            options.f = 0

            // Only pop up to the start destination when the current destination
            // is not already part of the target graph.
            if (destination is f8.b0_2) {
                // Walk the destination's ancestors. A match with the current entry's Z stops the
                // walk with no pop-up set. With no current entry the comparison never matches,
                // because ancestor is never null, so the pop-up is always set.
                val ancestors =
                    com.google.android.gms.internal.measurement.x3_2.t(destination).iterator()
                while (true) {
                    if (!ancestors.hasNext()) {
                        val graph = state.i()
                        // Only the final element of this sequence is kept. An empty sequence
                        // throws rather than leaving d unset.
                        val chain = ln.k.N(d5.c0_2(27), graph).iterator()
                        if (!chain.hasNext()) {
                            throw NoSuchElementException("Sequence is empty.")
                        }
                        var last: Any? = chain.next()
                        while (chain.hasNext()) {
                            last = chain.next()
                        }
                        navOptionsBuilder.d = (last as f8.z_2).Y.b
                        navOptionsBuilder.e = false
                        val popUpToBuilder = f8.r0_2()
                        // b is set on the builder before its a and b are copied, so f always ends
                        // up true here.
                        popUpToBuilder.b = true
                        navOptionsBuilder.e = popUpToBuilder.a
                        navOptionsBuilder.f = popUpToBuilder.b
                        break
                    }
                    val ancestor = ancestors.next() as f8.z_2
                    val current = state.h()
                    if (ancestor == current?.Z) {
                        break
                    }
                }
            }

            om.z_2.a
        }

        8 -> {
            val factory = first as dn.e_2
            val provider = second as dn.a_2
            val context = input as Context
            val view = factory.invoke(context, provider.b()) as te.l
            val callbacks = fj.l(view, 0)
            // A registered ComponentCallbacks stays with the context until it is unregistered. The
            // tag keeps the callbacks and the lifecycle observer together on the view that owns
            // them.
            context.registerComponentCallbacks(callbacks)

            val lifecycleObserver = androidx.lifecycle.j_2(view)
            view.setTag(
                fj.m0_2(
                    callbacks,
                    lifecycleObserver
                )
            )
            view.addOnAttachStateChangeListener(androidx.fragment.app.k0_2(lifecycleObserver))
            view
        }

        9 -> {
            val navController = first as f8.q_2
            val tracker = second as ScreenViewTracker
            navController.a(tracker)
            androidx.compose.foundation.lazy.layout.e1_2(5, navController, tracker)
        }

        10 -> {
            val requester = first as PermissionRequester
            val launcher = second as e.m_2
            requester.launcher = launcher
            androidx.compose.foundation.lazy.layout.x_2(requester, 6)
        }

        11 -> {
            val permissionState = first as SinglePermissionState
            val launcher = second as e.m_2
            permissionState.launcher = launcher
            androidx.compose.foundation.lazy.layout.x_2(permissionState, 7)
        }

        12 -> {
            val state = first as androidx.compose.runtime.h3_2
            val request = second as g8.i_2
            androidx.compose.foundation.lazy.layout.e1_2(7, state, request)
        }

        13 -> {
            val navController: f8.q_2 = first as f8.e0_2
            val owner = second as androidx.lifecycle.a0_2
            val impl = navController.b
            val lifecycleObserver = impl.r
            // Move the lifecycle observer from the previous owner to the new one.
            if (owner != impl.n) {
                val previousOwner = impl.n
                // Remove the observer from the old lifecycle before adding it to the new one, so
                // it is never registered on both.
                if (previousOwner != null) {
                    val lifecycle = previousOwner.l()
                    if (lifecycle != null) {
                        lifecycle.f(lifecycleObserver)
                    }
                }
                // The owner is recorded before the observer is added, so a later call with the
                // same owner skips the whole move.
                impl.n = owner
                owner.l().a(lifecycleObserver)
            }

            g8.u_2()
        }

        14 -> {
            val spanProvider = first as androidx.recyclerview.widget.i_2
            val slots = second as c40.a_2
            val line = spanProvider.l(input as Int)
            var itemIndex = line.a
            val spans = line.b
            val result = ArrayList<Any?>(spans.size)
            val spanCount = spans.size
            var nextPosition = 0
            // Items take consecutive indexes, and each span starts where the last one ended. With
            // spans 1, 2, 1 starting at item 5, items 5, 6 and 7 get positions 0, 1 and 3.
            for (i in 0 until spanCount) {
                val span = (spans[i] as h2.b_2).a.toInt()
                val constraints = slots.b(nextPosition, span)
                result.add(om.j_2(itemIndex, p5.a_2(constraints)))
                itemIndex++
                nextPosition += span
            }
            result
        }

        15 -> {
            val slots = first as c40.a_2
            val itemProvider = second as h2.k
            val index = input as Int
            val spanProvider = slots.e as androidx.recyclerview.widget.i_2
            val lineCount = spanProvider.Z
            val span = spanProvider.u(index)
            // A single item is always measured from position 0 with its own span.
            itemProvider.a0(
                index,
                0,
                slots.b(0, span),
                span,
                itemProvider.l0,
            )
        }

        16 -> {
            val resolver = first as h5.j_2
            val request = second as h5.b0_2
            val onAsyncCompletion = input as dn.c_2
            val adapter = resolver.d
            val loader = resolver.a
            val fallback = resolver.f
            var result: Any?
            val family = request.a
            // Only an h5.l family goes through font matching. Any other family leaves result null
            // and takes the platform path below.
            if (family !is h5.l) {
                result = null
            } else {
                var fonts: List<*> = family.m0
                val weight = request.b
                val style = request.c
                // Fonts matching both weight and style come first.
                var matches = ArrayList<Any?>(fonts.size)
                val fontCount = fonts.size
                for (i in 0 until fontCount) {
                    val font = fonts[i]
                    if ((font as h5.y_2).b == weight && style == 0) {
                        matches.add(font)
                    }
                }
                if (matches.isEmpty()) {
                    val sameStyle = ArrayList<Any?>(fonts.size)
                    val styleCount = fonts.size
                    for (i in 0 until styleCount) {
                        val font = fonts[i]
                        if (style == 0) {
                            sameStyle.add(font)
                        }
                    }
                    if (!sameStyle.isEmpty()) {
                        fonts = sameStyle
                    }
                    // Three cases, set by where the requested weight orders against h5.r_2.Y and
                    // h5.r_2.Z.
                    val comparison = weight.a(h5.r_2.Y)
                    val target = weight.X
                    if (comparison < 0) {
                        // Prefer the closest lighter weight, else the closest heavier one.
                        val candidateCount = fonts.size
                        var lighter: h5.r_2? = null
                        var heavier: h5.r_2? = null
                        for (i in 0 until candidateCount) {
                            val candidate = (fonts[i] as h5.y_2).b
                            val candidateWeight = candidate.X
                            if (candidateWeight < target) {
                                if (lighter == null || candidateWeight > lighter.X) {
                                    lighter = candidate
                                }
                            } else {
                                // A weight neither below nor above the target is an exact match.
                                // It fills both candidates and ends the search, so it wins under
                                // either preference. For target 500 with weights 300, 400 and 700,
                                // the lighter candidate is 400 and the heavier is 700.
                                if (candidateWeight <= target) {
                                    lighter = candidate
                                    heavier = lighter
                                    break
                                }
                                if (heavier == null || candidateWeight < heavier.X) {
                                    heavier = candidate
                                }
                            }
                        }
                        if (lighter == null) {
                            lighter = heavier
                        }
                        // Every font with the chosen weight is kept, so several can remain, but
                        // only the first one is loaded.
                        matches = ArrayList(fonts.size)
                        val filterCount = fonts.size
                        for (i in 0 until filterCount) {
                            val font = fonts[i]
                            if ((font as h5.y_2).b == lighter) {
                                matches.add(font)
                            }
                        }
                    } else {
                        val upperBound = h5.r_2.Z
                        if (weight.a(upperBound) > 0) {
                            // Prefer the closest heavier weight, else the closest lighter one.
                            val candidateCount = fonts.size
                            var lighter: h5.r_2? = null
                            var heavier: h5.r_2? = null
                            for (i in 0 until candidateCount) {
                                val candidate = (fonts[i] as h5.y_2).b
                                val candidateWeight = candidate.X
                                if (candidateWeight < target) {
                                    if (lighter == null || candidateWeight > lighter.X) {
                                        lighter = candidate
                                    }
                                } else {
                                    if (candidateWeight <= target) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || candidateWeight < heavier.X) {
                                        heavier = candidate
                                    }
                                }
                            }
                            if (heavier != null) {
                                lighter = heavier
                            }
                            matches = ArrayList(fonts.size)
                            val filterCount = fonts.size
                            for (i in 0 until filterCount) {
                                val font = fonts[i]
                                if ((font as h5.y_2).b == lighter) {
                                    matches.add(font)
                                }
                            }
                        } else {
                            // Look among weights up to the upper bound first.
                            val candidateCount = fonts.size
                            var lighter: h5.r_2? = null
                            var heavier: h5.r_2? = null
                            for (i in 0 until candidateCount) {
                                val candidate = (fonts[i] as h5.y_2).b
                                // Fonts above the upper bound are ignored in this pass. With bound
                                // 500, target 450 and weights 400 and 600, 400 is chosen even
                                // though the heavier 600 exists.
                                if (candidate.X <= upperBound.X) {
                                    val candidateWeight = candidate.X
                                    if (candidateWeight < target) {
                                        if (lighter == null || candidateWeight > lighter.X) {
                                            lighter = candidate
                                        }
                                    } else {
                                        if (candidateWeight <= target) {
                                            lighter = candidate
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || candidateWeight < heavier.X) {
                                            heavier = candidate
                                        }
                                    }
                                }
                            }
                            if (heavier != null) {
                                lighter = heavier
                            }
                            matches = ArrayList(fonts.size)
                            val filterCount = fonts.size
                            for (i in 0 until filterCount) {
                                val font = fonts[i]
                                if ((font as h5.y_2).b == lighter) {
                                    matches.add(font)
                                }
                            }
                            // This second pass runs only when nothing at or below the upper bound
                            // was found.
                            if (matches.isEmpty()) {
                                // Then among weights from the upper bound on.
                                val minimum: h5.r_2? = h5.r_2.Z
                                val remainingCount = fonts.size
                                var lighterAbove: h5.r_2? = null
                                var heavierAbove: h5.r_2? = null
                                for (i in 0 until remainingCount) {
                                    val candidate = (fonts[i] as h5.y_2).b
                                    if (minimum == null || candidate.X >= minimum.X) {
                                        val candidateWeight = candidate.X
                                        if (candidateWeight < target) {
                                            if (lighterAbove == null || candidateWeight > lighterAbove.X) {
                                                lighterAbove = candidate
                                            }
                                        } else {
                                            if (candidateWeight <= target) {
                                                lighterAbove = candidate
                                                heavierAbove = lighterAbove
                                                break
                                            }
                                            if (heavierAbove == null || candidateWeight < heavierAbove.X) {
                                                heavierAbove = candidate
                                            }
                                        }
                                    }
                                }
                                if (heavierAbove != null) {
                                    lighterAbove = heavierAbove
                                }
                                matches = ArrayList(fonts.size)
                                val aboveCount = fonts.size
                                for (i in 0 until aboveCount) {
                                    val font = fonts[i]
                                    if ((font as h5.y_2).b == lighterAbove) {
                                        matches.add(font)
                                    }
                                }
                            }
                        }
                    }
                }
                val cache = adapter.a
                val loaded: om.j_2
                // With no matching font the fallback supplies the result directly and the cache is
                // not touched.
                if (matches.size > 0) {
                    val font = matches[0] as h5.y_2
                    val lock = cache.k0 as hc.e_2
                    var typeface: Any? = null
                    run lookup@{
                        // Both caches are read under one lock. A found entry ends the lookup even
                        // when it holds null, so a font that failed before is not loaded again
                        // while its entry stays cached, and the fallback supplies the result
                        // instead.
                        synchronized(lock) {
                            val key = h5.e_2(font)
                            var entry = (cache.Y as androidx.recyclerview.widget.k2_2).g(key) as h5.d_2?
                            if (entry == null) {
                                entry = (cache.Z as r1.f0_2).g(key) as h5.d_2?
                            }
                            if (entry != null) {
                                typeface = entry.a
                                return@lookup
                            }
                        }
                        // Loading runs outside the lock, so two requests for the same font may
                        // both load it. A thrown exception is replaced by the fallback's result.
                        typeface = try {
                            loader.c(font)
                        } catch (exception: Exception) {
                            fallback.h(request)
                        }
                        val key = h5.e_2(font)
                        synchronized(cache.k0 as hc.e_2) {
                            // Failed loads go to the second cache with an empty entry.
                            if (typeface == null) {
                                (cache.Z as r1.f0_2).m(key, h5.d_2(null))
                            } else {
                                (cache.Y as androidx.recyclerview.widget.k2_2).k(key, h5.d_2(typeface))
                            }
                        }
                    }
                    // A null typeface, whether cached or freshly loaded, is replaced by the
                    // fallback for this request.
                    val resolved = if (typeface == null) fallback.h(request) else typeface
                    val styled = l0.g_2.M(request.d, resolved, font, request.b, request.c)
                    loaded = om.j_2(null, styled)
                } else {
                    val resolved = fallback.h(request)
                    loaded = om.j_2(null, resolved)
                }
                val pendingFonts = loaded.X as List<*>?
                val value = loaded.Y
                if (pendingFonts == null) {
                    result = h5.d0_2(value, true)
                } else {
                    val asyncCache = adapter.a
                    val asyncResult =
                        h5.c_2(pendingFonts, value, request, asyncCache, onAsyncCompletion, loader)
                    pn.a0_2.z(
                        adapter.b,
                        null,
                        pn.z_2.UNDISPATCHED,
                        a2.s1_2(asyncResult, null, 17),
                        1
                    )
                    result = h5.c0_2(asyncResult)
                }
            }
            if (result == null) {
                // Fall back to the platform typefaces.
                val platformResolver = resolver.e.Y
                val requestedFamily = request.a
                val style = request.c
                val weight = request.b
                var typefaceResult: h5.d0_2? = null
                run platform@{
                    val typeface: Typeface
                    // A null family and an h5.f_2 family both get the default platform typeface
                    // for the requested weight and style. An h5.t_2 family is resolved by its m0
                    // at that weight and style. An h5.u_2 family supplies its Typeface as is. Any
                    // other family type ends in the exception below.
                    if (requestedFamily != null && requestedFamily !is h5.f_2) {
                        if (requestedFamily is h5.t_2) {
                            typeface = cg.f_2.o(requestedFamily.m0, weight, style)
                        } else {
                            if (requestedFamily !is h5.u_2) {
                                typefaceResult = null
                                return@platform
                            }
                            typeface = requestedFamily.m0.Y as Typeface
                        }
                    } else {
                        typeface = cg.f_2.o(null, weight, style)
                    }
                    typefaceResult = h5.d0_2(typeface, true)
                }
                if (typefaceResult == null) {
                    throw IllegalStateException("Could not load font")
                }
                result = typefaceResult
            }
            result
        }

        17 -> {
            val cache = first as h0.j_2
            val request = second as h5.b0_2
            val typefaceResult = input as h5.e0_2
            synchronized(cache.Y as hc.e_2) {
                // When a() is false, the entry for this request is removed instead of stored, so
                // the next request resolves again.
                if (typefaceResult.a()) {
                    (cache.Z as androidx.recyclerview.widget.k2_2).k(request, typefaceResult)
                } else {
                    (cache.Z as androidx.recyclerview.widget.k2_2).l(request)
                }
            }

            om.z_2.a
        }

        25 -> {
            val observerHost = first as l2.p_2
            val observer = second as l2.q_2
            val uri = Settings.System.getUriFor("show_password")
            // With notifyForDescendants false, only changes to this exact settings URI reach the
            // observer.
            observerHost.a.registerContentObserver(
                uri,
                false,
                observer
            )
            androidx.compose.foundation.lazy.layout.e1_2(8, observerHost, observer)
        }

        26 -> {
            val previous = first as i5.x_2
            val onChanged = second as dn.c_2
            val current = input as i5.x_2
            // The comparison uses equality, so an equal but distinct value does not call
            // onChanged.
            if (previous != current) {
                onChanged.h(current)
            }
            om.z_2.a
        }

        27 -> {
            val textState = first as l2.q1_2
            val path = second as z3.n_2
            val drawScope = input as s4.i0_2
            drawScope.a()
            // The path is drawn only when either of the two state flags is true.
            if (textState.s.value as Boolean || textState.t.value as Boolean) {
                b4.d_2.z(drawScope, path, 0L, 0L, 0.0f, null, 126)
            }
            om.z_2.a
        }

        28 -> {
            val measurables = first as List<*>
            val sizes = second as l2.s1_2
            val scope = input as q4.e1_2
            val placements = l2.r_2.p(measurables, sizes.a)
            // When no placements are returned, nothing is placed.
            if (placements != null) {
                val size = placements.size
                for (index in 0 until size) {
                    val entry = placements[index] as om.j_2
                    val placeable = entry.X as q4.f1_2
                    val offsetProvider = entry.Y as dn.a_2?
                    q4.e1_2.i(
                        scope,
                        placeable,
                        if (offsetProvider != null) (offsetProvider.b() as p5.j_2).a else 0L
                    )
                }
            }
            om.z_2.a
        }
