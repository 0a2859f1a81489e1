/*
 * Packs several two-argument bodies into one BinaryFunction, choosing the body by the kind fixed
 * at construction and casting captured, first and second to the types that body needs. Kind 0
 * folds coroutine context elements into a count while checking which job emits. Kinds 1 and 2 are
 * suspend bodies that take a continuation as second and return either UnitValue or the suspended
 * marker. Kind 4 handles dropped content on a text field, kind 6 copies a header entry and kind 10
 * records a pointer offset. The remaining kinds pass first, cast to androidx.compose.runtime.s, to
 * rendering calls.
 */
package app.flow5

import actions.EditorAction
import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.exceptions.ClearCredentialProviderConfigurationException
import appstate.RefreshKeys
import callbacks.ClearStateCallback
import common.ContinuationUtils
import app.theme2.AppTheme as ThemeWrapper
import composables.ComposableLambdas
import concurrent.Builders
import concurrent.CancellableContinuation
import concurrent.CoroutineJob
import concurrent.Dispatcher
import concurrent.JobBase
import concurrent.JobKey
import concurrent.ParentLink
import content.FieldContent
import coroutines.CoroutineContextElement as ContextElement
import kotlin.coroutines.Continuation
import credentials.CancelSignalHandler
import credentials.ClearStateRequest
import credentials.CredentialClient
import derived.DerivedFieldValue
import dimens.Dimens
import drawing.Visuals
import editor.FieldEditor
import effects.SuspendBlocks
import executors.SyncExecutor
import focus.FocusActions
import app.ui.func.BinaryFunction
import functions.NullaryFunction
import geometry.PackedOffset
import graphics.ImageResource
import headers.HeaderCopier
import imagery.Images
import input.InputController
import app.coroutine5.CoroutineSingletons
import labels.LabelCell
import app.lazy.UnitValue
import layout.BoxLayouts
import layout.Paddings
import layout.Sizes
import modifiers.Alignments
import modifiers.ModifierMaterializer
import modifiers.Modifiers
import modifiers.UiModifier
import placeholders.Placeholder
import platform.AndroidLocals
import platform.TransferableContent
import platform.UiLocals
import pointer.PointerInput
import previews.ImageViews
import providers.ProviderLocator
import renderers.ComposableNode
import scopes.ScopedCoroutine
import screens.ScreenModel
import shadows.Shadows
import shapes.RoundedShapes
import tasks.StateTask
import textfield.TextFieldNode
import textfield.TextStateEdits
import textstate.TextFieldStates
import app.theme2.AppColors as Palette
import app.theme2.AppColorLocals as ThemeLocals
import thumbnails.ThumbnailData
import thumbnails.ThumbnailSpec
import thumbnails.ThumbnailState
import uinode.NodeSetters
import widgets.Widgets

// Several two-argument lambdas merged into one class; kind selects the body
class ActionLambda
    /**
     * captured holds the one object each body closes over; its expected type depends on kind, and
     * a mismatch surfaces as a ClassCastException only when invoke runs.
     */
    constructor(
        val captured: Any?,
        val kind: Int)
: BinaryFunction<Any?, Any?, Any?>
{
    // The arity argument is accepted and discarded, so both constructors give the same object for
    // the same captured and kind.
    constructor(captured: Any?, arity: Int, kind: Int) : this(captured, kind)

    // The meaning of first and second changes per kind: kinds 1 and 2 read only second, and kinds
    // 3, 4 and 8 read only first. Kind 0 returns an Int, kind 4 returns true, and kinds 1 and 2
    // may return the suspended marker instead of UnitValue.
    override fun invoke(first: Any?, second: Any?): Any?
    {
        // Any kind outside 0 through 10 falls to the else branch and is treated as the image body.
        return when (kind)
        {
            // Fold step over the emitting context: first is the running count and second the next
            // element, which is compared with the element under the same key in the collector's
            // context. If two elements both match, the count goes 0, 1, 2. A non-Job mismatch
            // drops it to Int.MIN_VALUE, and later increments leave it far below zero, so the
            // result equals the element count only when every element matched.
            0 -> run {
                val collector = captured as CheckedCollector
                var count = first as Int
                val element = second as ContextElement
                val key = element.key
                val collectElement = collector.collectContext.get(key)

                // Job elements are not compared by identity; the emitting job must instead lead
                // back to the collecting job, so scoped coroutines started inside the collector
                // still pass.
                if (key === JobKey.INSTANCE)
                {
                    val collectJob = collectElement as CoroutineJob?
                    var emissionParent = element as CoroutineJob?

                    // Walk up through scoped coroutines to the job that really emits
                    while (true)
                    {
                        if (emissionParent == null)
                        {
                            break
                        }
                        // The walk stops at the collecting job itself or at the first job that is
                        // not a ScopedCoroutine, and that job is the one compared below.
                        if (emissionParent === collectJob || emissionParent !is ScopedCoroutine)
                        {
                            break
                        }
                        // A scoped coroutine with no parent link ends the walk with null, which
                        // passes the check only when the collector has no job either.
                        val parentLink = JobBase.PARENT_HANDLE.get(emissionParent) as ParentLink?
                        if (parentLink != null)
                        {
                            emissionParent = parentLink.parent
                            continue
                        }
                        emissionParent = null
                    }

                    // Reference comparison: reaching a different job, or reaching null while the
                    // collector has a job, means the value was emitted from another coroutine.
                    if (emissionParent !== collectJob)
                    {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionParent + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }

                    // With no job in the collector's context, the Job key adds nothing to the
                    // count, even though the check above passed.
                    if (collectJob != null)
                    {
                        count++
                    }
                }
                else if (element !== collectElement)
                {
                    // A differing element sets the sentinel, and so does one that is absent from
                    // the collector's context, where collectElement is null.
                    count = Int.MIN_VALUE
                }
                else
                {
                    count++
                }

                count
            }

            // Suspending body: second is the caller's continuation, intercepted and wrapped in a
            // CancellableContinuation that ClearStateCallback receives.
            1 -> run {
                val credentialClient = captured as CredentialClient
                val continuation = second as Continuation<UnitValue>

                val request = ClearStateRequest()

                val cancellable =
                    CancellableContinuation<UnitValue>(1, ContinuationUtils.intercepted(continuation))

                cancellable.initCancellability()

                val cancellationSignal =
                    CancellationSignal()

                // The handler registered here gets cancellationSignal, the same signal that is
                // later handed to the provider.
                cancellable.invokeOnCancellation(CancelSignalHandler(cancellationSignal, 0))

                val callback = ClearStateCallback(cancellable)

                val executor = SyncExecutor(1)

                // The provider is looked up by the clear-credential-state type string using the
                // client's context; null means no matching provider was found.
                val provider =
                    ProviderLocator.locate(
                        ProviderLocator(credentialClient.context),
                        "androidx.credentials.TYPE_CLEAR_CREDENTIAL_STATE"
                    )

                // Without a provider nothing is handed off, and the configuration exception goes
                // to the same callback the provider would have used.
                if (provider == null)
                {
                    callback.onError(
                        ClearCredentialProviderConfigurationException(
                            "clearCredentialStateAsync no provider dependencies found - please ensure the desired provider dependencies are added"
                        )
                    )
                }
                else
                {
                    provider.onClearCredential(
                        request,
                        cancellationSignal,
                        executor,
                        callback
                    )
                }

                // If getResult gives the suspended marker, it is passed up so the caller suspends;
                // any other result is replaced by UnitValue.
                val result = cancellable.getResult()

                if (result !== CoroutineSingletons.COROUTINE_SUSPENDED) UnitValue else result
            }

            // Runs StateTask, built from the screen model's state holder, through
            // Builders.withContext on the holder's value cast to Dispatcher. As in kind 1, the
            // suspended marker is passed up and any finished result becomes UnitValue.
            2 -> run {
                val screenModel = captured as ScreenModel
                val continuation = second as Continuation<Any?>

                val holder = screenModel.state

                val result = Builders.withContext(holder.Y as Dispatcher, StateTask(holder, null), continuation)

                if (result !== CoroutineSingletons.COROUTINE_SUSPENDED) UnitValue else result
            }

            // Renders the captured node with the composer from first; second is ignored.
            3 -> run {
                val node = captured as ComposableNode
                val composer = first as androidx.compose.runtime.s

                node.render(androidx.compose.runtime.t_2.M(1), composer)

                UnitValue
            }

            // Drop handler for a text field: it ends the drag state first, then inserts any
            // dropped text.
            4 -> run {
                val textFieldNode =
                    captured as TextFieldNode

                val content =
                    first as TransferableContent

                textFieldNode.finishDrag()

                textFieldNode.selectionState.clearDragging()

                val clipData =
                    content.clipData

                val itemCount =
                    clipData.itemCount

                // The first pass only decides whether any clip item carries text, so a drop with
                // no text skips building the string.
                var hasText = false

                for (index in 0 until itemCount) {
                    hasText = hasText || clipData.getItemAt(index).text != null
                }

                val text: String? =
                    if (hasText) {
                        // Joins the text items with newlines and skips items without text: "a", an
                        // item with no text, then "b" give "a\nb".
                        buildString {

                            var first = true

                            for (index in 0 until clipData.itemCount) {

                                val item =
                                    clipData.getItemAt(index)

                                item.text?.let {

                                    if (!first) append("\n")

                                    append(it)

                                    first = false
                                }
                            }
                        }
                    } else {
                        null
                    }

                // Focus is requested even when the drop carried no text, and the body still
                // returns true in that case.
                FocusActions.requestFocus(textFieldNode)

                if (text != null) {
                    TextStateEdits.replaceSelection(textFieldNode.textState, text, false, 14)
                }

                true
            }

            // Field editor content: the initial value is read from the editor's delegate and must
            // be a String, or the cast fails.
            5 -> run {
                val editor = captured as FieldEditor
                val composer = first as androidx.compose.runtime.s
                val changed = second as Int

                // Both arguments come from changed: for changed = 2 they are 0 and false, for
                // changed = 3 they are 1 and true. The else branch calls composer.S() instead of
                // building the content.
                if (composer.P(changed and 1, (changed and 3) != 2))
                {
                    val initialValue =
                        editor.filedInitialValueDelegate.value as String

                    val textState =
                        TextFieldStates.remember(initialValue, composer, 2)

                    val stateChanged = composer.f(textState)

                    var derivedSlot = composer.M()

                    val empty = androidx.compose.runtime.n_2.a

                    // A new DerivedFieldValue is built only when composer.f(textState) returns
                    // true or the slot read equals n_2.a; otherwise the stored object is reused.
                    if (stateChanged || derivedSlot === empty)
                    {
                        derivedSlot = androidx.compose.runtime.t_2.s(DerivedFieldValue(editor, textState))
                        composer.j0(derivedSlot)
                    }

                    val derivedValue =
                        derivedSlot as androidx.compose.runtime.h3_2<*>

                    val inputController =
                        composer.j(UiLocals.inputController) as InputController

                    // Kotlin's or on Boolean does not short-circuit, so all three checks run every
                    // time, even after one returns true.
                    val actionChanged =
                        composer.f(textState) or composer.h(editor) or composer.h(inputController)

                    var actionSlot = composer.M()

                    // A rebuilt EditorAction captures the current textState, editor and
                    // inputController, and is passed to composer.j0 before use, the same pattern
                    // as the derived value.
                    if (actionChanged || actionSlot === empty)
                    {
                        actionSlot = EditorAction(textState, editor, inputController, 27)
                        composer.j0(actionSlot)
                    }

                    val onAction =
                        actionSlot as NullaryFunction<*>

                    // FieldContent receives the editor, the action, the derived value and the text
                    // state together, and ThemeWrapper.wrap gets it through
                    // ComposableLambdas.remember.
                    ThemeWrapper.wrap(
                        false,
                        ComposableLambdas.remember(
                            -1094800919,
                            FieldContent(editor, onAction, derivedValue, textState),
                            composer
                        ),
                        composer,
                        48
                    )
                }
                else
                {
                    composer.S()
                }

                UnitValue
            }

            6 -> run {
                val copier = captured as HeaderCopier
                val key = first as String
                val values = second as List<String>

                // All values in the list go to the copier's target under the same key in one
                // appendAll call.
                copier.target.appendAll(key, values)

                UnitValue
            }

            // Thumbnail card: a box with padding, a fixed width, a shadow and a card-colored
            // background, holding the image and, when a loader exists, a load state.
            7 -> run {
                val spec = captured as ThumbnailSpec
                val composer = first as androidx.compose.runtime.s
                val changed = second as Int

                if (composer.P(changed and 1, (changed and 3) != 2))
                {
                    val shape =
                        RoundedShapes.rounded(15)

                    val alignment =
                        Alignments.center

                    val horizontalPadding =
                        Dimens.horizontalPadding

                    // The modifier is built inside out: horizontal padding on the empty modifier
                    // first, then width 320, then the shadow with the rounded shape, and last the
                    // background in the palette's cardColor with that same shape.
                    val modifier =
                        Visuals.background(
                            Shadows.shadow(
                                Sizes.width(
                                    Paddings.horizontal(Modifiers.empty, horizontalPadding, 0.0f, 2),
                                    320
                                ),
                                4,
                                shape,
                                28
                            ),
                            (composer.j(ThemeLocals.palette) as Palette).cardColor,
                            shape
                        )

                    val measurePolicy =
                        BoxLayouts.measurePolicy(alignment, false)

                    val compositeKeyHash = composer.T.hashCode()

                    val locals = composer.l()

                    val materialized =
                        ModifierMaterializer.materialize(composer, modifier)

                    val factory = NodeSetters.factory

                    // Emit the box layout node
                    composer.c0()

                    // On the composer.S branch a node comes from NodeSetters.factory through k;
                    // otherwise m0 is called. The setter calls below run in both cases.
                    if (composer.S)
                    {
                        composer.k(factory)
                    }
                    else
                    {
                        composer.m0()
                    }

                    androidx.compose.runtime.t_2.I(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                    androidx.compose.runtime.t_2.I(composer, NodeSetters.setLocals, locals)
                    androidx.compose.runtime.t_2.v(composer, compositeKeyHash, NodeSetters.setCompositeKeyHash)
                    androidx.compose.runtime.t_2.E(composer, NodeSetters.applyOnAttach)
                    androidx.compose.runtime.t_2.I(composer, NodeSetters.setModifier, materialized)

                    // spec must also be a ThumbnailData, and its source, key and loader drive the
                    // rest of the card.
                    val data = spec as ThumbnailData

                    val source = data.source

                    val loader = data.loader

                    val image =
                        Images.rememberImage(source, data.key, composer)

                    // Each branch below opens with a Y call carrying its own constant and closes
                    // with a matching p(false), and the final p(true) pairs with the c0 call
                    // above. A new branch must keep that pairing.
                    if (image != null)
                    {
                        composer.Y(-1706682907)

                        // Without a loader the remembered image is shown as is, with no load state
                        // or effect.
                        if (loader == null)
                        {
                            composer.Y(-1706653736)

                            ImageViews.show(null, image, composer, 0)

                            composer.p(false)
                        }
                        else
                        {
                            composer.Y(-1706504843)

                            val context =
                                composer.j(AndroidLocals.context) as Context

                            var stateSlot = composer.M()

                            val empty = androidx.compose.runtime.n_2.a

                            // The load state starts as ThumbnailState(null, false): no loaded
                            // image, not finished.
                            if (stateSlot === empty)
                            {
                                stateSlot = androidx.compose.runtime.t_2.C(ThumbnailState(null, false))
                                composer.j0(stateSlot)
                            }

                            val loadState: androidx.compose.runtime.h3_2<*> =
                                stateSlot as androidx.compose.runtime.a1_2

                            val refreshKey =
                                RefreshKeys.observe(composer)

                            val effectChanged =
                                composer.h(context) or composer.h(loader)

                            var effectSlot = composer.M()

                            // The SuspendBlocks effect is rebuilt when the context or loader check
                            // reports true or the slot holds the empty marker. It receives
                            // loadState, whose value decides what is shown below.
                            if (effectChanged || effectSlot === empty)
                            {
                                val effect =
                                    SuspendBlocks(context, loader, loadState, null, 29)

                                composer.j0(effect)

                                effectSlot = effect
                            }

                            androidx.compose.runtime.t_2.f(composer, effectSlot as BinaryFunction<Any?, Any?, Any?>, refreshKey)

                            val current =
                                loadState.value as ThumbnailState

                            val loaded =
                                current.image

                            val finished =
                                current.finished

                            // Three cases from the state: (null, false) shows the loading
                            // indicator; a loaded image is drawn with showOver on top of the
                            // remembered image; (null, true) falls back to the remembered image
                            // alone.
                            if (loaded == null && !finished)
                            {
                                composer.Y(-1706261648)

                                Widgets.loadingIndicator(0, 3, 0L, composer, null)

                                composer.p(false)
                            }
                            else if (loaded != null)
                            {
                                composer.Y(-1706125465)

                                ImageViews.showOver(null, loaded, image, composer, 0)

                                composer.p(false)
                            }
                            else
                            {
                                composer.Y(-1705858896)

                                ImageViews.show(null, image, composer, 0)

                                composer.p(false)
                            }

                            composer.p(false)
                        }

                        composer.p(false)
                    }
                    else
                    {
                        // No remembered image: the box is emitted with nothing inside, just a Y
                        // and p(false) pair.
                        composer.Y(-1705686350)

                        composer.p(false)
                    }

                    composer.p(true)
                }
                else
                {
                    composer.S()
                }

                UnitValue
            }

            8 -> run {
                val modifier = captured as UiModifier
                val composer = first as androidx.compose.runtime.s

                // Draws the placeholder for the captured modifier; second is ignored.
                Placeholder.draw(modifier, composer, androidx.compose.runtime.t_2.M(1))

                UnitValue
            }

            9 -> run {
                val cell = captured as LabelCell
                val composer = first as androidx.compose.runtime.s
                val changed = second as Int

                // Label cell: draws cell.label.text in the palette's textColor under the same
                // changed check as kind 5.
                if (composer.P(changed and 1, (changed and 3) != 2))
                {
                    Widgets.text(
                        cell.label.text,
                        null,
                        (composer.j(ThemeLocals.palette) as Palette).textColor,
                        0,
                        0L,
                        0,
                        false,
                        0,
                        null,
                        composer,
                        0,
                        1018
                    )
                }
                else
                {
                    composer.S()
                }

                UnitValue
            }

            10 -> run {
                val ref = captured as kotlin.jvm.internal.w_2
                val pointerInput = first as PointerInput
                val offset = second as PackedOffset

                // The event is consumed, then the packed offset value overwrites ref.X, so only
                // the latest offset is kept.
                pointerInput.consume()

                ref.X = offset.value

                UnitValue
            }

            else -> run {
                // Fallback for every kind not listed above, 11 included: draws the captured
                // ImageResource under the same changed check.
                val image = captured as ImageResource
                val composer = first as androidx.compose.runtime.s
                val changed = second as Int

                if (composer.P(changed and 1, (changed and 3) != 2))
                {
                    Visuals.image(image, null, 0.0f, composer, 48, 252)
                }
                else
                {
                    composer.S()
                }

                UnitValue
            }
        }
    }
}
