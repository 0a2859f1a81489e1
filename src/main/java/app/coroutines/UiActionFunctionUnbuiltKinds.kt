// Kinds of UiActionFunction that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/coroutines/UiActionFunction.kt (session 5, K8): the branches of `when (kind)` in
// UiActionFunction.invoke for kinds 2 (subprocess content in a rounded shadowed box), 4 (upper-cased text button),
// 7 (error to LambdaDispatcher), 10 (drawer sheet peek height from the navigation bar inset) and the `else` branch
// (Find Hub bond-state callback). Files construct UiActionFunction only as UiActionFunction(mainScreenActivity, 9)
// (net/dalnora/app/ui/mainscreen/MainScreenActivity.kt); these kinds need names that exist nowhere in the tree
// (SubprocessContent's AnimatedScope/ScaffoldScope/TextStyles/ShapeModifiers/SizeModifier/Corner, TextButton,
// ThemeLocals/ThemeTypography, LambdaDispatcher, DrawerSheetController.behavior, FindHubClient, DeviceMatcher).

package app.coroutines

// Imports these lines used in UiActionFunction.kt:
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.view.View
import java.util.Locale
import bluetooth.BluetoothAddress
import app.animation.AnimatedScope
import app.bluetooth.DeviceMatcher
import app.box.ScaffoldScope
import app.box.TextStyles
import dialogs.FindHubClient
import app.dalnora.sync.SubprocessContent
import outofrange.LambdaDispatcher
import app.draw.ShapeModifiers
import util.Alignment
import util.ComposedModifier
import util.FillSize
import layout.ComposeNodeConstants
import app.shape.Corner
import app.mainscreen.drawer.DrawerSheetController
import app.size.SizeModifier
import app.text.TextButton
import app.theme2.ThemeLocals
import app.theme2.ThemeTypography
import net.dalnora.app.ui.extension.InitialPadding
import net.dalnora.app.ui.extension.WindowInsetsResult

// ---- Moved from UiActionFunction.invoke, when (kind): kinds 2, 4, 7, 10 and else:
            2 -> {
                val content = captured as SubprocessContent
                val scope = first as AnimatedScope
                val composer = second as androidx.compose.runtime.s
                // The shadow and the clip share one corner shape, so the clipped edge follows the
                // shadow outline.
                val corner = Corner.rounded(15f, 15f)
                val styled = SizeModifier.fill(
                    ShapeModifiers.clip(
                        ShapeModifiers.shadow(
                            FillSize.instance,
                            16,
                            corner,
                            24,
                        ),
                        corner,
                    ),
                )
                val measurePolicy = TextStyles.measurePolicy(Alignment.standard, false)
                // Folds the 64-bit value into an Int by XORing its high and low halves.
                val hashCode = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val materialized = ComposedModifier.materialize(composer, styled)
                val factory = ComposeNodeConstants.factory
                composer.c0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.m0()
                }
                // Node properties are all written before the content renders below.
                androidx.compose.runtime.t_2.I(composer, ComposeNodeConstants.setMeasurePolicy, measurePolicy)
                androidx.compose.runtime.t_2.I(composer, ComposeNodeConstants.setLocalMap, localMap)
                androidx.compose.runtime.t_2.v(composer, hashCode, ComposeNodeConstants.setCompositeKeyHash)
                androidx.compose.runtime.t_2.E(composer, ComposeNodeConstants.applyDensity)
                androidx.compose.runtime.t_2.I(composer, ComposeNodeConstants.setModifier, materialized)
                content.render(ScaffoldScope.instance, composer, 6)
                composer.p(true)
                Unit
            }

            4 -> {
                val label = captured as String
                val scope = first as ScaffoldScope
                val composer = second as androidx.compose.runtime.s
                val changed = third as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    // Locale.ROOT keeps the uppercasing the same on every device locale, e.g. "i"
                    // never becomes a dotted capital I.
                    val upperLabel = label.uppercase(Locale.ROOT)
                    TextButton.show(
                        upperLabel,
                        null,
                        (composer.j(ThemeLocals.typography) as ThemeTypography).buttonStyle,
                        2,
                        false,
                        1,
                        0,
                        composer,
                        1597440,
                        938,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            7 -> {
                val dispatcher = captured as LambdaDispatcher
                val error = first as Throwable
                dispatcher.handle(error)
                Unit
            }

            10 -> {
                val controller = captured as DrawerSheetController
                val view = first as View
                val result = second as WindowInsetsResult
                val padding = third as InitialPadding
                val behavior = controller.behavior
                // With the flag set, -1 is added to the bottom inset instead of the stored value.
                val peek = if (behavior.f) -1 else behavior.e
                val navigationBarBottom = result.bottom
                behavior.J(navigationBarBottom + peek)
                // The listener is removed after the first insets arrive, so this branch runs once
                // per view.
                view.setOnApplyWindowInsetsListener(null)
                Unit
            }

            else -> {
                val client = captured as FindHubClient
                val device = first as BluetoothDevice
                val bondState = second as Int
                val previousBondState = third as Int
                val address: String

                // Runs only on the transition into state 12 for a matching device, so a repeated
                // 12 after 12 does nothing.
                if (DeviceMatcher.matches(device, "acmetag", "examplemotors") &&
                    bondState == 12 &&
                    previousBondState != 12
                ) {
                    address = device.address
                    // A RuntimeException from the address check counts as valid; only an explicit
                    // false throws IllegalArgumentException.
                    val valid = try {
                        BluetoothAdapter.checkBluetoothAddress(address)
                    } catch (e: RuntimeException) {
                        true
                    }
                    if (!valid) {
                        throw IllegalArgumentException(
                            "Invalid Bluetooth address: $address",
                        )
                    }
                    no.nordicsemi.android.support.v18.scanner.b_2.y(client, BluetoothAddress(address))
                }
                Unit
            }
