// Copies of library internals that no code of the program calls, moved out of LambdaDispatcher; left out of the build.
// Needs (not moved): import textstyle.StyledRange, textstyle.MutableStyledRange, textstyle.SessionState, textstyle.StyledTextBuilder,
// app.ui.func.TernaryFunction, androidx.compose.ui.graphics.GraphicsLayerScope as LayerScope (as in LambdaDispatcher.kt).
// Moved unchanged from app/async2/LambdaDispatcher.kt (class LambdaDispatcher): Compose text-link internals (TextLinkScope
// link-style merging and range clip path), reached only through the (StateHolder, StyledRange[, EditorState])
// constructors, which nothing in the tree calls, and caseId 0/1, which no int-constructor caller passes.

// Constructors:
    /**
     * Stores scope in arg2 and range in arg1, the reverse of the parameter order, because case 1
     * reads them that way.
     */
    constructor(scope: StateHolder, range: StyledRange) {
        caseId = 1
        arg2 = scope
        arg1 = range
    }

    /**
     * The scope parameter is not stored; case 0 reads only range and editorState.
     */
    constructor(scope: StateHolder, range: StyledRange, editorState: EditorState) {
        caseId = 0
        arg1 = range
        arg2 = editorState
    }

// Branches of invoke(p1) `when (caseId)`:
        0 -> {
            // Resolves the link style for the current interaction bits, merging each state's style
            // onto the one resolved before it.
            val state = arg1 as StyledRange
            val keys = (arg2 as EditorState).interactionFlags
            val target = p1 as MutableAnnotatedString
            val session = state.item as SessionState
            val styles = session.linkStyles()
            val baseStyle = styles?.style
            // Bits 1, 2 and 4 select the focused, hovered and pressed styles
            var focusedStyle = if ((keys.intValue and 1) != 0) session.linkStyles()?.focusedStyle else null
            if (baseStyle != null) {
                focusedStyle = baseStyle.merge(focusedStyle)
            }
            var hoveredStyle = if ((keys.intValue and 2) != 0) session.linkStyles()?.hoveredStyle else null
            if (focusedStyle != null) {
                hoveredStyle = focusedStyle.merge(hoveredStyle)
            }
            val pressedStyle = if ((keys.intValue and 4) != 0) session.linkStyles()?.pressedStyle else null
            // Example: flags 5 (focused and pressed) give base merged with focused, and that
            // result merged with pressed. Hovered adds nothing.
            val resolved = if (hoveredStyle != null) hoveredStyle.merge(pressedStyle) else pressedStyle
            val bridge = TernaryFunction(kotlin.jvm.internal.t_2(), state, resolved, 12)
            val builder = StyledTextBuilder(target.source)
            val ranges = builder.ranges
            val size = ranges.size
            // Each range is rewritten in place through bridge before the builder output replaces
            // target.result.
            for (i in 0 until size) {
                val mapped = bridge.invoke(ranges[i].toRange(Int.MIN_VALUE)) as StyledRange
                ranges[i] = MutableStyledRange(mapped.item, mapped.start, mapped.end, mapped.tag)
            }
            target.result = builder.build()
            Unit
        }
        1 -> {
            val fallbackLeft = 0.0f
            val scope = arg2 as StateHolder
            val range = arg1 as StyledRange
            val layer = p1 as LayerScope
            val text = scope.text
            val layoutState = scope.layoutState
            val current = layoutState.value
            // The clip is built only when the cached layout was made for the current text. A stale
            // or missing layout, or a range clipRange rejects, leaves the layer without a clip
            // shape.
            val path = if (text == current?.input?.text) {
                val layout = layoutState.value
                if (layout != null) {
                    val lines = layout.lines
                    val clipped = StateHolder.clipRange(range, layout)
                    if (clipped != null) {
                        val end = clipped.end
                        val start = clipped.start
                        val rangePath = layout.pathForRange(start, end)
                        val startBox = layout.boundingBox(start)
                        // end - 1 is the last character inside the range, which assumes clipRange
                        // returns a non-empty range.
                        val last = end - 1
                        val endBox = layout.boundingBox(last)
                        // On one line, left is whichever of the first and last character boxes
                        // sits further left, which may be the end box when text runs right to
                        // left. Across lines the path can reach the line start, so 0 is used.
                        val left = if (lines.lineForOffset(start) == lines.lineForOffset(last)) {
                            minOf(endBox.left, startBox.left)
                        } else {
                            fallbackLeft
                        }
                        // Example: left 12f and top 30f give an offset of (-12, -30), so the
                        // range's top-left corner lands at the layer origin.
                        val top = startBox.top
                        val leftBits = left.toRawBits().toLong()
                        // Packs (left, top) into one offset and flips both signs to move the path to the origin
                        rangePath.translate(
                            ((top.toRawBits().toLong() and 0xffffffffL) or (leftBits shl 32)) xor
                                    (Long.MIN_VALUE or 0x80000000L)
                        )
                        rangePath
                    } else null
                } else null
            } else null
            val shape = if (path != null) PathShape(path) else null
            if (shape != null) {
                layer.shape = shape
                layer.clip = true
            }
            Unit
        }

// Moved unchanged from app/async2/LambdaDispatcher.kt in session 5 (K16): Compose interaction/registration internals,
// cases 2, 14, 15, 16, 17 and 18 of invoke(p1) `when (caseId)` (each registers a callback/node/entry and returns its
// e1_2 / EmptyDisposable disposer). Files construct app.async2.LambdaDispatcher only with caseIds 5, 8, 11, 12, 20
// and 23 (ContentComposable, MainActivity, AppWidgetViews, PermissionAlertHandler, MultiPurposeHolder).
// Needs StateHolder (same package, exists nowhere) and these imports, removed from LambdaDispatcher.kt: coroutines.CoroutineScopeHolder,
// coroutines.Launcher, kotlinx.coroutines.CoroutineStart as StartMode, interaction.EmptyDisposable, interaction.InteractionNode,
// interaction.NodeEntry, interaction.NodeListener, interaction.RegisteredItem, interaction.RegistrationState, startup.NodeStartTask.

// Branches of invoke(p1) `when (caseId)`:
        2 -> {
            val requests = arg1 as StateHolder
            val handler = arg2 as (Any?) -> Any?
            requests.callbacks.add(handler)
            androidx.compose.foundation.lazy.layout.e1_2(10, requests, handler)
        }
        14 -> {
            val store = arg1 as RegistrationState
            val entry = arg2 as RegisteredItem
            store.items.register(entry)
            // active is set only after the entry is registered.
            store.active.value = true
            androidx.compose.foundation.lazy.layout.e1_2(14, store, entry)
        }
        15 -> {
            val job = arg1 as CoroutineScopeHolder
            val node = arg2 as InteractionNode
            Launcher.launchDefault(job, null, StartMode.UNDISPATCHED, NodeStartTask(node, null), 1)
            EmptyDisposable()
        }
        16 -> {
            val owner = arg1 as InteractionNode
            val callback = arg2 as NodeListener
            owner.listeners.add(callback)
            androidx.compose.foundation.lazy.layout.e1_2(17, owner, callback)
        }
        17 -> {
            val state = arg1 as InteractionNode
            val other = arg2 as InteractionNode
            state.children.add(other)
            androidx.compose.foundation.lazy.layout.e1_2(15, state, other)
        }
        18 -> {
            val state = arg1 as InteractionNode
            val entry = arg2 as NodeEntry
            androidx.compose.foundation.lazy.layout.e1_2(16, state, entry)
        }
