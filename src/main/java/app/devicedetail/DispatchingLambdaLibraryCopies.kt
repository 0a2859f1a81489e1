// Copies of library internals that no code of the program calls, moved out of DispatchingLambda; left out of the build.
// Moved unchanged from app/devicedetail/DispatchingLambda.kt (`when (caseIndex)` branches of DispatchingLambda.invoke;
// no file constructs DispatchingLambda with these kinds -- only kinds 1 (CustomizeDeviceFragment) and 25
// (ChooseTagFragment) are built): DataStore preferences file (kind 10), Compose pointer input (kind 11), semantics
// configuration merge (kind 13), graphics-layer shape/clip update (kind 14), composition-local lookup (kind 15), key
// event dispatch (kind 16), accessibility scroll-axis tracking (kind 17), attach-listener removal (kind 18), observer
// detach (kind 19), draw-node release (kind 20), touch target lookup (kind 21), bring-into-view rect (kind 22).

package app.devicedetail

import android.graphics.Rect
import android.view.KeyEvent
import app.accessibility.NodeInfo
import app.accessibility.PropertyReceiver
import app.accessibility.ScrollState
import app.bounds.Snapshots
import app.dalnora.core.DalnoraRepository
import app.dalnora.core.InteractiveNode
import app.dalnora.core.LayoutNodeUtils
import app.dalnora.core.Modifier
import app.dalnora.core.TailNode
import app.dalnora.core.Wrapper
import app.datastore.DataStoreName
import app.drawing.DrawNode
import app.drawing.DrawNodeHolder
import app.fragment.AttachListener
import app.geometry.Snapshot
import app.gesture2.PointerInputHandler
import app.input.TouchTarget
import app.keys.LookupKeys
import app.layout.NodeSource
import app.livedata.LiveDataSource
import app.location.SizeConversions
import app.painter.DrawResultHolder
import app.state.SavedStateEvent
import app.ui.func.UnaryFunction
import app.ui.screens.AttachListenerHolder
import app.painter.DrawResultProvider
import app.ui.screens.KeyEventHost
import app.ui.screens.ScreenDispatcher
import app.ui2.UiHelpers
import util.LayoutNode
import kotlin.jvm.internal.Ref

            // The file name is the store name plus the suffix, so "settings" becomes
            // "settings.preferences_pb".
            10 -> return UiHelpers.getDataStoreFile(target as Context, (payload as DataStoreName).name + ".preferences_pb")
            11 -> {
                (target as PointerInputHandler).handle(payload as LayoutNode)
                return Unit
            }
            13 -> {
                val owner = target as DalnoraRepository
                val objectRef = payload as Ref.ObjectRef<Any?>
                val childKinds = (owner.paddingFormInputLayout.head as LayoutNode).childKinds
                // If the head's childKinds lacks bit 8, the whole backward walk is skipped.
                if ((childKinds and 8) != 0) {
                    // The walk starts at the tail and moves toward the head through previous.
                    var forInputLayoutHorizontal: LayoutNode? = owner.paddingFormInputLayout.tail as TailNode
                    while (forInputLayoutHorizontal != null) {
                        if ((forInputLayoutHorizontal.kinds and 8) != 0) {
                            var wrapper: LayoutNode? = forInputLayoutHorizontal
                            var drawResultHolder: DrawResultHolder? = null

                            // Applies every matching modifier, descending into wrappers via a pending stack.
                            while (wrapper != null) {
                                if (wrapper is Modifier) {
                                    // A merging modifier replaces objectRef.element with a fresh
                                    // ScrollState before applying. Later modifiers then write into
                                    // that new one.
                                    if (wrapper.shouldMerge()) {
                                        val config = ScrollState()
                                        objectRef.element = config
                                        config.mergesDescendants = true
                                    }
                                    // This requires objectRef.element to already be a ScrollState,
                                    // either freshly created above or set by the caller.
                                    if (wrapper.shouldClear()) {
                                        (objectRef.element as ScrollState).clearsChildren = true
                                    }
                                    wrapper.applyTo(objectRef.element as PropertyReceiver)
                                } else if ((wrapper.kinds and 8) != 0 && wrapper is Wrapper) {
                                    var projectFocusRects = wrapper.firstDelegate
                                    var tailIndex = 0

                                    // Among the delegates, those with bit 8 are collected. A
                                    // single match becomes wrapper directly. With two or more
                                    // matches, all of them, the first included, go onto the
                                    // pending stack.
                                    while (projectFocusRects != null) {
                                        if ((projectFocusRects.kinds and 8) != 0) {
                                            ++tailIndex
                                            if (tailIndex == 1) {
                                                wrapper = projectFocusRects
                                            } else {
                                                if (drawResultHolder == null) {
                                                    // The stack is allocated only when a second match
                                                    // appears, so single-child chains never allocate.
                                                    // Its initial capacity is 16.
                                                    drawResultHolder = DrawResultHolder(arrayOfNulls<LayoutNode>(16), 0)
                                                }
                                                if (wrapper != null) {
                                                    drawResultHolder.add(wrapper)
                                                    wrapper = null
                                                }
                                                drawResultHolder.add(projectFocusRects)
                                            }
                                        }
                                        projectFocusRects = projectFocusRects.next
                                    }

                                    // With exactly one match the loop continues on that delegate
                                    // without touching the stack.
                                    if (tailIndex == 1) {
                                        continue
                                    }
                                }
                                // The inner loop ends once this yields null.
                                wrapper = LayoutNodeUtils.popNext(drawResultHolder)
                            }
                        }
                        forInputLayoutHorizontal = forInputLayoutHorizontal.previous
                    }
                }
                return Unit
            }
            14 -> {
                val configure = target as UnaryFunction
                // sharedConfig is one shared instance, so configure overwrites whatever an earlier
                // call left in it.
                val nodeC = InteractiveNode.sharedConfig
                configure.invoke(nodeC)

                val focusNode = payload as InteractiveNode
                val appliedShape = focusNode.appliedShape
                val shape = nodeC.shape
                // The shape is compared by identity, so an equal but distinct instance still
                // counts as a change. The clip is compared by equality.
                val shapeChanged = appliedShape !== shape
                val appliedClip = focusNode.appliedClip
                val clip = nodeC.clip
                val clipChanged = appliedClip != clip
                if (shapeChanged || clipChanged) {
                    focusNode.appliedShape = shape
                    focusNode.appliedClip = clip
                    // The first application never invalidates. After that, a clip change always
                    // invalidates, and a shape change invalidates only while clipping is on.
                    if (focusNode.configApplied && (clipChanged || clip && shapeChanged)) {
                        focusNode.hostNode.invalidate()
                    }
                }
                focusNode.configApplied = true

                // The outline is rebuilt after configure, so it reflects the new shape, size,
                // direction and density.
                nodeC.outline = nodeC.shape.createOutline(nodeC.size, nodeC.direction, nodeC.density)
                return Unit
            }
            15 -> {
                val ref = target as Ref.ObjectRef<Any?>
                ref.element = LayoutNodeUtils.resolve(payload as NodeSource, LookupKeys.DEFAULT)
                return Unit
            }
            16 -> return KeyEventHost.dispatchKey(target as KeyEventHost, payload as KeyEvent)
            17 -> {
                val dispatcher = payload as ScreenDispatcher
                val g = target as DrawResultProvider
                val focusX = g.horizontalAxis
                val focusY = g.verticalAxis
                val focusXOrig = g.lastHorizontalValue
                val focusYOrig = g.lastVerticalValue
                // The delta is the current axis value minus the last recorded one. For example, a
                // last value of 10 and a current value of 14 give dx 4. A missing axis or missing
                // last value gives 0.
                val dx = if (focusX != null && focusXOrig != null) (focusX.valueProvider.invoke() as Number).toFloat() - focusXOrig else 0.0f
                val dy = if (focusY != null && focusYOrig != null) (focusY.valueProvider.invoke() as Number).toFloat() - focusYOrig else 0.0f
                // Tracked bounds, invalidation and change notification run only when an axis
                // actually moved.
                if (dx != 0.0f || dy != 0.0f) {
                    // nodeMap is keyed by the mapped id, not by g.id.
                    val nodeId = dispatcher.mapNodeId(g.id)

                    val first = dispatcher.nodeMap().get(dispatcher.firstTrackedId) as NodeInfo?
                    if (first != null) {
                        // An IllegalStateException from the bounds lookup is swallowed, so the
                        // second tracked node and the notification still run.
                        try {
                            val tracked = dispatcher.firstTrackedInfo
                            if (tracked != null) {
                                val rect: Rect = dispatcher.boundsOf(first)
                                tracked.info.setBoundsInScreen(rect)
                            }
                        } catch (_: IllegalStateException) {
                        }
                    }
                    val second = dispatcher.nodeMap().get(dispatcher.secondTrackedId) as NodeInfo?
                    if (second != null) {
                        try {
                            val tracked = dispatcher.secondTrackedInfo
                            if (tracked != null) {
                                val rect: Rect = dispatcher.boundsOf(second)
                                tracked.info.setBoundsInScreen(rect)
                            }
                        } catch (_: IllegalStateException) {
                        }
                    }

                    // The view is invalidated even when the moved node is not found in nodeMap.
                    dispatcher.view.invalidate()
                    val node = dispatcher.nodeMap().get(nodeId) as NodeInfo?
                    if (node != null) {
                        val entry = node.entry
                        if (entry != null) {
                            val layoutNode = entry.layoutNode
                            if (layoutNode != null) {
                                // Axis updates are recorded only for a node that has an entry with
                                // a layout node.
                                if (focusX != null) {
                                    dispatcher.horizontalUpdates.put(nodeId, focusX)
                                }
                                if (focusY != null) {
                                    dispatcher.verticalUpdates.put(nodeId, focusY)
                                }
                                dispatcher.onNodeChanged(layoutNode)
                            }
                        }
                    }
                }

                // The last values are refreshed on every call, moved or not. A first call with no
                // last value therefore dispatches nothing, but it sets the baseline.
                if (focusX != null) g.lastHorizontalValue = focusX.valueProvider.invoke() as Float
                if (focusY != null) g.lastVerticalValue = focusY.valueProvider.invoke() as Float
                return Unit
            }
            18 -> {
                (target as AttachListenerHolder).removeOnAttachStateChangeListener(payload as AttachListener)
                return Unit
            }
            19 -> {
                (target as LiveDataSource).detach(payload as SavedStateEvent)
                return Unit
            }
            20 -> {
                (target as DrawNodeHolder).drawNodes.release(payload as DrawNode)
                return Unit
            }
            21 -> {
                val b = target as Ref.ObjectRef<Any?>
                val touchTarget = payload as TouchTarget
                b.element = touchTarget.findTarget()
                return Unit
            }
            22 -> {
                val n = target as ThunkFunction?
                if (n != null) {
                    // A non-null snapshot from the supplier wins outright.
                    val r = n.invoke() as Snapshot?
                    if (r != null) return r
                }
                val item = payload as InteractiveNode
                // A detached item yields null rather than a snapshot.
                if (!item.nodeState().attached) {
                    return null
                }
                // The fallback snapshot uses 0L and the item's measured size converted to a size.
                return Snapshots.of(0L, SizeConversions.toSize(item.measuredSize))
            }
