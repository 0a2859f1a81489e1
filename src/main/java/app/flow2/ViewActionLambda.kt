/*
 * Holds one of several callbacks in a single class, where an integer code picks which body
 * `invoke` runs. The five fields carry the captured values for that body and are cast back to
 * their real types only inside the matching branch. The branches cover these jobs: a
 * graphics-layer transform for an expand transition; popping a navigation back-stack entry; a tap
 * handler for a text field; filling in a recommendation notification; starting a toolbar hide
 * animation; and the start of a selection-handle drag. Each constructor sets every field once, so
 * a callback's captured state is fixed after it is built.
 */
package app.flow2

import actionfactory.ActionFactory
import android.animation.ObjectAnimator
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import net.dalnora.app.R
import databinding.ToolbarOverlayBinding
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import kotlin.jvm.internal.Ref
import androidx.navigation.NavBackStackEntry
import navstate.NavControllerImpl
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.messagecenter.MessageCenterActivity
import app.notify.NotificationBuilder
import notifier.RecommendationNotifier
import recommendation.Recommendation
import selection.SelectionCoordinates
import selection.TextFieldSelectionManager
import androidx.compose.ui.text.TextRange
import textfield.Handle
import textfield.HandleState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import textselection.SelectionManager
import toolbar.ToolbarController
import toolbaranimation.HideToolbarListener
import androidx.compose.animation.core.MutableTransitionState
import transition.TransitionAnimationState
import java.util.ArrayList

/**
 * Can be passed wherever a one-argument function is expected. The argument is cast to the type the
 * chosen branch needs, so a value of the wrong type makes `invoke` throw `ClassCastException`.
 */
class ViewActionLambda : (Any?) -> Any? {

    // Selects which of the merged lambda bodies runs in invoke.
    @JvmField val type: Int
    @JvmField val context: Any?
    @JvmField val title: Any?
    @JvmField val tracker: Any?
    @JvmField val className: Boolean
    /**
     * Like `context`, `title` and `tracker`, this field has no fixed type; each branch of `invoke`
     * gives it its own meaning.
     */
    @JvmField val flag: Any?

    constructor(context: Any?, title: Any?, tracker: Any?, type: Boolean, flag: Any?, className: Int) {
        // The `Int` argument, even though it is named `className`, becomes the branch code `type`.
        // The `Boolean` argument, named `type`, becomes the flag `className`.
        this.type = className
        this.context = context
        this.title = title
        this.tracker = tracker
        this.className = type
        this.flag = flag
    }

    /**
     * Sets the same fields as the constructor above. Only the position of the `Boolean` and
     * `tracker` arguments differs, so both argument orders can build the same callback.
     */
    constructor(context: Any?, title: Any?, type: Boolean, tracker: Any?, flag: Any?, className: Int) {
        this.type = className
        this.context = context
        this.title = title
        this.className = type
        this.tracker = tracker
        this.flag = flag
    }

    /**
     * Always selects branch 3, the notification builder.
     */
    constructor(context: RecommendationNotifier, title: String, tracker: Recommendation, flag: String, type: Boolean) {
        this.type = 3
        this.context = context
        this.title = title
        this.tracker = tracker
        this.flag = flag
        this.className = type
    }

    constructor(
        clazz: Boolean,
        context: MutableTransitionState,
        inputType: MutableState<Any?>,
        inputClass: TransitionAnimationState,
        signature: TransitionAnimationState,
    ) {
        // Always selects branch 0, the graphics-layer transform.
        this.type = 0
        this.className = clazz
        this.context = context
        this.title = inputType
        this.tracker = inputClass
        this.flag = signature
    }

    /**
     * Returns `Unit` from every branch. Only the side effects on the argument and on the captured
     * objects matter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        val context = this.context
        val className = this.className
        val tracker = this.tracker
        val flag = this.flag
        val title = this.title
        val unit = Unit

        // Any code other than 0 to 4 falls through to the selection-drag branch.
        when (this.type) {
            0 -> {
                val expandedTarget = (context as MutableTransitionState).targetStateHolder
                val transformOriginState = title as State<*>
                val scaleState = tracker as State<*>
                val alphaState = flag as State<*>

                val pFile = p0 as GraphicsLayerScope

                // When `className` is true, scale and alpha follow the transition's target state.
                // For example, a collapsed target gives a scale of 0.8 and an alpha of 0, and an
                // expanded target gives 1 and 1. When it is false, both are read from the animated
                // states.
                var scale = 0.8f
                var alpha = 1.0f
                // `scaleX` and `scaleY` are computed by the same rule, so the layer always scales
                // uniformly.
                pFile.scaleX = if (!className) {
                    (scaleState.value as Number).toFloat()
                } else if (expandedTarget.value as Boolean) 1.0f else 0.8f
                if (!className) {
                    scale = (scaleState.value as Number).toFloat()
                } else if (expandedTarget.value as Boolean) {
                    scale = 1.0f
                }
                pFile.scaleY = scale
                if (!className) {
                    alpha = (alphaState.value as Number).toFloat()
                } else if (!(expandedTarget.value as Boolean)) {
                    alpha = 0.0f
                }
                pFile.alpha = alpha
                pFile.transformOrigin = transformOriginState.value as TransformOrigin

                return unit
            }

            1 -> {
                val draftContact = context as Ref.BooleanRef
                val anchorRect = title as Ref.BooleanRef
                val controller = tracker as NavControllerImpl
                val savedState = flag as ArrayDeque<*>
                val entry = p0 as NavBackStackEntry

                // Both reference flags are set before the pop, so the caller can see that an entry
                // was popped. `className` and the saved-state deque are passed on to
                // `popEntryAndUpdateBackStack` unchanged.
                draftContact.element = true
                anchorRect.element = true
                controller.popEntryAndUpdateBackStack(entry, className, savedState)

                return unit
            }

            2 -> {
                val textFieldState = context as TextFieldState
                val focusRequester = title as FocusRequester
                val selectionManager = tracker as TextFieldSelectionManager
                val offsetMapping = flag as OffsetMapping
                val offset = p0 as Offset

                // A tap on an unfocused field only requests focus. A tap on a focused field shows
                // the keyboard again, in case it was hidden.
                if (!textFieldState.hasFocus) {
                    focusRequester.requestFocus()
                } else {
                    textFieldState.keyboardController?.show()
                }

                // `hasFocus` is read again here. If focus from the request above has not arrived
                // yet, the tap does not move the cursor.
                if (textFieldState.hasFocus && className) {
                    if (textFieldState.handleState != HandleState.Selection) {
                        val layoutResult = textFieldState.layoutResult
                        if (layoutResult != null) {
                            // The tap position is turned into a character offset in the laid-out
                            // text. `OffsetMapping` then converts that back to an offset in the
                            // original text, and the selection is collapsed to that point.
                            val cursorOffset = offsetMapping.transformedToOriginal(
                                layoutResult.getOffsetForPosition(offset, true)
                            )
                            textFieldState.onValueChange.invoke(
                                (textFieldState.processor.value as TextFieldValue)
                                    .copy(selection = TextRange(cursorOffset, cursorOffset))
                            )
                            // On empty text, the cursor handle is not shown.
                            if (textFieldState.textDelegate.text.text.length > 0) {
                                textFieldState.handleState = HandleState.Cursor
                            }
                        }
                    } else {
                        // While a selection is showing, a tap clears it at the tapped offset
                        // instead of placing a cursor.
                        selectionManager.deselect(offset)
                    }
                }
                return unit
            }

            3 -> {
                val byteString = context as RecommendationNotifier
                val echoMessage = title as String
                val recommendation = tracker as Recommendation
                val digest = flag as String
                val module = p0 as NotificationBuilder

                // The notification opens a task stack of two activities: the main screen first,
                // then the message center with `className` passed in.
                val context = byteString.context as Context
                val intentList = ArrayList<Intent>()
                val intentContext = byteString.context as Context
                intentList.add(MainScreenActivity.createIntent(intentContext))
                intentList.add(MessageCenterActivity.createIntent(4, intentContext, className))

                // `toInt` keeps only the low 32 bits of the id. For example, 4294967297 becomes 1,
                // so two recommendations can end up with the same request code.
                val kCode = recommendation.id.longId.toInt()

                if (intentList.isEmpty()) {
                    throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
                }
                val modules = intentList.toTypedArray()
                // The flags are added to a copy of the first intent, which then replaces it in the
                // array. The `Intent` stored in `intentList` is left unchanged.
                modules[0] = Intent(modules[0]).addFlags(268484608)
                val kPendingIntent = PendingIntent.getActivities(context, kCode, modules, 201326592, null)

                module.notification.icon = R.drawable.ic_dalnora_notification
                module.setContentTitle(echoMessage)

                // The extra action is added only when `c_2.m` returns false for this
                // recommendation.
                if (!com.bumptech.glide.c_2.m(recommendation)) {
                    module.addAction(ActionFactory.createAction(byteString, intentContext, recommendation))
                }
                module.setAutoCancel(true)
                // Color, category and content intent are set directly on the builder. `digest` is
                // handed to `b_2.t` along with the builder.
                module.color = byteString.config.notificationColor
                no.nordicsemi.android.support.v18.scanner.b_2.t(module, digest)
                module.category = "recommendation"
                module.contentIntent = kPendingIntent
                return unit
            }

            4 -> {
                val layerId = context as FrameLayout
                val title = this.title as ToolbarController
                val button = tracker as Toolbar
                val onHidden = flag as () -> Any?

                p0 as View

                // The layer slides from minus the overlay container's top padding to minus the
                // toolbar's height. For example, with a padding of 24 and a height of 56, it moves
                // from -24 to -56.
                val animator = ObjectAnimator.ofFloat(
                    layerId,
                    "translationY",
                    -((title.binding as ToolbarOverlayBinding).container as FrameLayout).paddingTop.toFloat(),
                    -button.height.toFloat()
                )

                animator.setDuration(150L)
                // The listener gets the layer, the flag, the controller and the `onHidden`
                // callback, so the work after the hide happens only when the 150 ms animation
                // ends.
                animator.addListener(HideToolbarListener(layerId, className, title, onHidden))
                animator.start()

                return unit
            }

            else -> {
                val startPosition = context as Ref.LongRef
                val selectionManager = title as SelectionManager
                val handle = tracker as Handle
                val dragDistance = flag as Ref.LongRef

                p0 as Offset

                // The drag start is taken from the handle position chosen by `className`, after
                // `SelectionCoordinates.adjust`. The same value is stored in `startPosition` and
                // passed to `updateHandleDragging`.
                startPosition.element = SelectionCoordinates.adjust(selectionManager.getHandlePosition(className))
                selectionManager.updateHandleDragging(handle, startPosition.element)
                // The accumulated drag distance starts at zero. Setting `previousSelectionIndex`
                // to -1 clears the index left over from an earlier drag.
                dragDistance.element = 0L
                selectionManager.previousSelectionIndex = -1

                return unit
            }
        }
    }
}
