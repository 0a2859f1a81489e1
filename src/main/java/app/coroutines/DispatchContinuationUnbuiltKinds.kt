// Kinds of DispatchContinuation that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/coroutines/DispatchContinuation.kt (session 5, K7): the branches of `when (id)` in
// DispatchContinuation.invoke for ids 19 (RenameViewModel saveDeviceName), 20 (semantics description), 23 (list screen
// items), 24 (event source listener) and the `else` branch (id 29, ScreenViewModel.onItemResult), and the secondary
// constructor that only builds id 29 (called by no file). Files construct DispatchContinuation only with ids 13
// (androidx/compose/foundation/lazy/layout/d_2.java) and 17 (app/coroutines/LambdaAdapter.kt), both inside code no file
// constructs. Each moved id needs names that exist nowhere in the tree.

package app.coroutines

// Imports these lines used in DispatchContinuation.kt:
import android.content.Context
import app.ui.func.BinaryFunction
import app.ui.func.UnaryFunction
import composition.ComposableBlock
import eventbridge.EventListenerAdapter
import events.EventSource
import items.ItemRequest
import items.ItemResult
import lists.ItemInterval
import lists.ListScope
import listscreen.ItemContent
import listscreen.ItemKeyProvider
import listscreen.ListScreenState
import listscreen.LoadedListState
import rename.LoadedRenameState
import rename.RenameViewModel
import rename.SavedRenameState
import screens.ScreenViewModel
import semantics.SemanticsHelpers
import semantics.SemanticsReceiver

    19 -> {
      val viewModel = owner as RenameViewModel
      val context = arg as Context
      var name = value as String
      val uiState = viewModel.uiState
      val current = uiState.value
      val loaded = if (current is LoadedRenameState) current else null
      // Saving is only valid in the loaded state. Any other state throws before anything is
      // stored.
      if (loaded == null) {
        throw IllegalArgumentException("saveDeviceName can only be called in a Loaded state")
      }
      val appearance = loaded.appearance()
      // Only a zero-length name falls back to the default string. Other names are trimmed before
      // saving.
      if (name.length == 0) {
        name = context.getString(loaded.defaultNameRes())
      }
      viewModel.nameStore.saveName(viewModel.deviceId, name.trim())
      val nameRes = loaded.defaultNameRes()
      val model = loaded.model()
      uiState.swapValue(null, SavedRenameState(nameRes, model, appearance))
      Unit
    }
    20 -> {
      val first = owner as String?
      val second = arg as String?
      SemanticsHelpers.setDescription(value as SemanticsReceiver, first + ", " + second)
      Unit
    }
    23 -> {
      val screenState = owner as ListScreenState
      val onClick = arg as UnaryFunction<Any?, Any?>
      val scope = value as ListScope
      // Only a loaded state is expected here. Any other state fails the cast.
      val entries = (screenState as LoadedListState).items()
      val count = entries.size
      val keys = ItemKeyProvider(entries, 0)
      val content = ItemContent(entries, screenState, onClick, 0)
      val block = ComposableBlock(802480018, true, content)
      // A single interval covers all entries, with keys and content taken from the same list.
      scope.intervals.add(count, ItemInterval(keys, block))
      Unit
    }
    24 -> {
      val source = owner as EventSource
      val handler = arg as BinaryFunction<Any?, Any?, Any?>
      value as androidx.compose.runtime.j0
      val listener = EventListenerAdapter(handler)
      source.addListener(listener)
      androidx.compose.foundation.lazy.layout.e1_2(1, source, listener)
    }
    else -> {
      // Id 29 and any other id not listed above land here.
      val viewModel = owner as androidx.lifecycle.a_2
      val request = arg as ItemRequest
      val result = value as ItemResult
      (viewModel as ScreenViewModel).onItemResult(request, result)
      Unit
    }

// ---- Moved from class DispatchContinuation (the constructor that only builds id 29):

  /**
   * Builds the id 29 callback, which has no branch of its own and takes the else case.
   */
  constructor(viewModel: ScreenViewModel, request: ItemRequest) : this(29, viewModel as androidx.lifecycle.a_2, request)
