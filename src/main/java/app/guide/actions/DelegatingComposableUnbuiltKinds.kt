// Kinds of DelegatingComposable that no file constructs, moved out unchanged so the rest can build; left out of the build.
// No file constructs app.guide.actions.DelegatingComposable (grep of every Kotlin and Java file), so every kind and the
// typed constructors that only build them are unbuilt; they need names that exist nowhere.
package app.guide.actions

import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.datastore.preferences.protobuf.j1_2
import app.boxes.BoxPolicies
import app.choices.Choice
import app.composables.ComposableContent
import app.content.ContentItem
import app.coroutines.StateSetter
import app.details.DetailViews
import app.dialogs.ChoiceScreens
import app.layout.ModifierExtensions
import app.layouts.ScreenLayouts
import app.lists.ListModel
import app.listscreens.ListScreens
import app.models.ScreenModel
import app.modifier.Alignments
import app.modifier.ElementModifier
import app.modifier.ModifierMaterializer
import app.nodes.NodeSetters
import app.screens.DefaultError
import app.screens.ErrorState
import app.screen.ScreenState
import app.slots.SlotContent
import app.status.StatusKind
import app.status.StatusViews
import app.ui.func.BinaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import app.ui2.ContentInsets
import app.util.collections.Unit as UnitValue
import com.google.android.gms.location.b_2
import java.util.Date

// From DelegatingComposable (typed constructors):
  /**
   * Kind 4. Each typed constructor fixes the kind that invoke uses to decide how the untyped
   * fields are cast back.
   */
  constructor(first: f0_2, primary: ThunkFunction<Any?>, secondary: ThunkFunction<Any?>, config: ScreenModel, dataSource: ListModel, changed: Int) : this(4, first, primary, secondary, dataSource, config)

  constructor(primary: ThunkFunction<Any?>, secondary: ThunkFunction<Any?>, first: Choice, config: Choice, dataSource: ScreenModel, changed: Int) : this(3, first, primary, secondary, dataSource, config)

  constructor(first: ContentItem, config: BinaryFunction<Any?, Any?, Any?>, primary: ThunkFunction<Any?>, secondary: ThunkFunction<Any?>, dataSource: UnaryFunction<Any?, Any?>, changed: Int) : this(1, first, primary, secondary, dataSource, config)

  constructor(first: ScreenState, primary: ThunkFunction<Any?>, secondary: ThunkFunction<Any?>, config: ContentInsets, dataSource: UnaryFunction<Any?, Any?>) : this(2, first, primary, secondary, dataSource, config)

  constructor(first: ElementModifier, config: a1_2, dataSource: ComposableContent, secondary: SlotContent, primary: ThunkFunction<Any?>) : this(5, first, primary, secondary, dataSource, config)

// From DelegatingComposable.invoke's when (kind):
      0 -> {
        val first = first as GuideAction
        val config = config as ActionStyle
        val dataSource = dataSource as UnaryFunction<Any?, Any?>
        // Kind 0 renames the stored secondary as local primary, so b_2.L receives this.primary
        // first and then secondary.
        val primary = secondary as ThunkFunction<Any?>
        val state = composer as s
        val flags = t_2.M(1)
        b_2.L(first, config, dataSource, this.primary, primary, state, flags)
      }
      1 -> {
        val first = first as ContentItem
        val config = config as BinaryFunction<in Any?, in Any?, out Any?>
        val primary = secondary as ThunkFunction<Any?>
        val dataSource = dataSource as UnaryFunction<in Any?, out Any?>
        val state = composer as s
        val flags = t_2.M(1)
        j1_2.g(first, config, this.primary, primary, dataSource, state, flags)
      }
      2 -> {
        val first = first as ScreenState
        val primary = secondary as ThunkFunction<Any?>
        val config = config as ContentInsets
        val dataSource = dataSource as UnaryFunction<Any?, Any?>
        val state = composer as s
        val intValue = changed as Int
        // Passes the low bit of changed and whether its low two bits differ from 2. For example,
        // changed = 2 gives (0, false) and changed = 3 gives (1, true).
        if (state.P(intValue and 1, (intValue and 3) != 2)) {
          val isError = first is ErrorState
          val error =
              if (isError) first as ErrorState else null
          // The banner shows only when first is an ErrorState whose error equals DefaultError. Any
          // other state, error or not, takes the else branch.
          if (error?.error == DefaultError) {
            // Both branches pass their own constant to state.Y and close with state.p(false), so
            // the calls stay balanced whichever branch runs.
            state.Y(-178892003)
            StatusViews.banner(StatusKind.Failed, this.primary, this.primary, state, 6)
            state.p(false)
          } else {
            state.Y(-178645987)
            state.p(false)
          }
          // Runs in both branches, after the optional banner, so content always follows it.
          ScreenLayouts.render(first, primary, config, dataSource, state, 0)
        } else {
          state.S()
        }
        // Kinds 2 and 5 return here; the other kinds fall through to the shared return at the end.
        return UnitValue
      }
      3 -> {
        val first = first as Choice
        val config = config as Choice
        val dataSource = dataSource as ScreenModel
        val state = composer as s
        val flags = t_2.M(1)
        ChoiceScreens.render(primary, secondary as ThunkFunction<Any?>, first, config, dataSource, state, flags)
      }
      4 -> {
        val first = first as f0_2
        val secondary = secondary as ThunkFunction<Any?>
        val config = config as ScreenModel
        val dataSource = dataSource as ListModel
        val state = composer as s
        val flags = t_2.M(1)
        ListScreens.render(first, primary, secondary, config, dataSource, state, flags)
      }
      5 -> {
        val first = first as ElementModifier
        val config = config as a1_2
        val dataSource = dataSource as ComposableContent
        val slot = secondary as SlotContent
        val state = composer as s
        val intValue = changed as Int
        if (state.P(intValue and 1, (intValue and 3) != 2)) {
          // A StateSetter over config is built only when state.M() returns n_2.a. The new one is
          // handed to state.j0, and otherwise the returned value is reused.
          var remembered = state.M()
          if (remembered === n_2.a) {
            remembered = StateSetter(config, 13)
            state.j0(remembered)
          }
          val modifier = ModifierExtensions.observe(first, remembered as UnaryFunction<Any?, Any?>)
          val measurePolicy = BoxPolicies.measurePolicy(Alignments.origin, true)
          // Folds the 64-bit value to an Int as high xor low 32 bits; e.g. 0x1_0000_0002 gives 3.
          val hashCode = java.lang.Long.hashCode(state.T)
          val localMap = state.l()
          val materialized = ModifierMaterializer.materialize(state, modifier)
          val factory = NodeSetters.factory
          state.c0()
          // The factory is passed to state.k only when state.S is true; otherwise state.m0 runs
          // instead.
          if (state.S) {
            state.k(factory)
          } else {
            state.m0()
          }
          t_2.I(state, NodeSetters.setMeasurePolicy, measurePolicy)
          t_2.I(state, NodeSetters.setLocals, localMap)
          t_2.v(state, hashCode, NodeSetters.setKeyHash)
          t_2.E(state, NodeSetters.attach)
          t_2.I(state, NodeSetters.setModifier, materialized)
          // Child content runs only after all node setters above, and state.p(true) closes the
          // block after both contents.
          dataSource.invoke(state, 0)
          // In kind 5 the slot is the value stored as secondary; it renders with primary.
          slot.render(primary, state, 6)
          state.p(true)
        } else {
          state.S()
        }
        return UnitValue
      }
      else -> {
        // Fallback for every kind not listed above. Fields must be String, String, Date and
        // ElementModifier.
        val first = first as String
        val config = config as String
        val dataSource = dataSource as Date
        val modifier = secondary as ElementModifier
        val state = composer as s
        val flags = t_2.M(1)
        DetailViews.render(first, config, dataSource, primary, modifier, state, flags)
      }
