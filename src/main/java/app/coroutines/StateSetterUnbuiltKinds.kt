// Kinds of StateSetter that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Files construct StateSetter with kinds 8, 10 (app/effects/DisposableEffectFactory.kt), 11 (app/network2/NetworkSettingsScreenKt.kt),
// 15 (app/validation/ThemeSettingsContent.kt), 13 (app/guide/actions/DelegatingComposable.kt kind 5, a class no file constructs)
// and 14 (app/screens/ComposableLambdaUnbuiltKinds.kt, unbuilt). Kinds 1, 2, 4, 12, 13 and 14 below need
// app.accessibility.SemanticKeys/SemanticsTarget, app.selection.ChoicePair and app.core.InputValue, which exist nowhere.
package app.coroutines

import app.accessibility.SemanticKeys
import app.accessibility.SemanticsTarget
import app.core.InputValue
import app.selection.ChoicePair

// From StateSetter.invoke's when (kind):
            1 -> {
                val target = t as SemanticsTarget?
                if (!(state.value as CharSequence).isBlank())
                    target!!.set(SemanticKeys.textKey, state.value as String)
            }
            4 -> {
                val choice = t as ChoicePair
                // Stores alternate when the flag is set, else primary.
                state.value = if (choice.isAlternate) choice.alternate else choice.primary
            }
            2,
            13,
            12,
            14 -> state.value = t as InputValue?
