// Kinds of PaddingInsetsLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved from app/async2/PaddingInsetsLambda.kt (P3, session 6): the branches of invoke for caseIndex 0, 3, 4 and 27.
// Files construct PaddingInsetsLambda only with the literal cases 1, 2, 7, 8, 13, 14, 15, 16, 17, 24 and 25; these
// four need ThemeColor/ThemeColorLocals, ColorShapeLambda, DrawModifiers, LayoutFill, PaddingModifiers,
// SnackbarComposables, TransitionState and app.content.ContentLambda, which exist nowhere (or not in that shape).
package app.async2

import android.view.View
import android.view.ViewGroup
import app.composable.ComposableLambdas
import app.compose.ui.TextComponents
import app.content.ContentLambda
import app.async2.Dimens
import app.draw.DrawModifiers
import io.ktor.client.utils.unwrapCancellationException
import app.flow2.SnackbarComposables
import app.flow2.TransitionState
import app.graphics.ColorShapeLambda
import app.layout.LayoutFill
import app.layout.PaddingModifiers
import app.lazy.UnitValue
import io.ktor.client.request.HttpRequestData
import app.lifecycle2.RequestBuilder
import io.ktor.client.plugins.HttpRetryShouldRetryContext as RetryContext
import io.ktor.client.statement.HttpResponse as ApiResponse
import app.theme.ThemeColor
import app.theme.ThemeColorLocals
import app.theme2.DalnoraColors
import app.theme2.DalnoraColors2
import app.theme2.DalnoraTypography
import app.theme2.DalnoraTypography2
import app.ui.func.TernaryFunction
import app.ui.func.UnaryFunction
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import net.dalnora.app.ui.extension.InitialPadding
import net.dalnora.app.ui.extension.WindowInsetsResult
import util.FillSize
import util.Modifier2

                0 -> {
                        val modifier = arg0 as Modifier2
                        val composer = arg1 as androidx.compose.runtime.s
                        arg2 as Int

                        composer.Y(-2126899193)
                        val color = (composer.j(ThemeColorLocals.localThemeColor) as ThemeColor).value
                        val changedInstance = composer.e(color)
                        var rememberedValue = composer.M()
                        // Recreate the drawing lambda only when the color changed
                        if (changedInstance || rememberedValue === androidx.compose.runtime.n_2.a) {
                            rememberedValue = ColorShapeLambda(color, 2)
                            composer.j0(rememberedValue)
                        }
                        val combined =
                            modifier.combine(
                                DrawModifiers.drawWith(FillSize, rememberedValue as UnaryFunction<*, *>),
                            )
                        composer.p(false)
                        combined
                    }

                3 -> {
                        val message = arg0 as String
                        val composer = arg1 as androidx.compose.runtime.s
                        var dirty = arg2 as Int

                        // When neither bit of 6 is set, 4 or 2 is added depending on
                        // composer.f(message). For example, dirty 0 becomes 4 or 2, while a dirty
                        // value that already has bit 4 set is left as is.
                        if ((dirty and 6) == 0) {
                            dirty = dirty or if (composer.f(message)) 4 else 2
                        }
                        // (dirty and 19) != 18 is false only when bits 2 and 16 are set and bit 1
                        // is clear. Dirty 18 or 22 masks to 18 and gives false; dirty 20 masks to
                        // 16 and gives true.
                        if (composer.P(dirty and 1, (dirty and 19) != 18)) {
                            val color = (composer.j(DalnoraColors2.localDalnoraColors) as DalnoraColors).primary
                            // The flags argument keeps bits 2, 4 and 8 of dirty and adds 48. For
                            // example, dirty 20 gives 4 or 48 = 52.
                            TextComponents.Text(
                                message,
                                LayoutFill.modifier,
                                color,
                                3,
                                0L,
                                0,
                                false,
                                0,
                                DalnoraTypography2.withPrimaryContent(
                                    (composer.j(DalnoraTypography2.localTypography) as DalnoraTypography).paragraphLarge,
                                ),
                                composer,
                                (dirty and 14) or 48,
                                752,
                            )
                        } else {
                            composer.S()
                        }
                        UnitValue.unit
                    }

                4 -> {
                        val countdown = arg0 as String
                        val composer = arg1 as androidx.compose.runtime.s
                        var dirty = arg2 as Int

                        // Same dirty-bit handling as case 3, keyed on countdown instead of
                        // message.
                        if ((dirty and 6) == 0) {
                            dirty = dirty or if (composer.f(countdown)) 4 else 2
                        }
                        if (composer.P(dirty and 1, (dirty and 19) != 18)) {
                            val color = (composer.j(DalnoraColors2.localDalnoraColors) as DalnoraColors).primary
                            val style = (composer.j(DalnoraTypography2.localTypography) as DalnoraTypography).countdownStyle
                            TextComponents.Text(
                                countdown,
                                PaddingModifiers.paddingSides(
                                    PaddingModifiers.paddingSymmetric(LayoutFill.modifier, Dimens.horizontalPadding, 0.0f, 2),
                                    0.0f,
                                    Dimens.regularPadding,
                                    0.0f,
                                    0.0f,
                                    13,
                                ),
                                color,
                                3,
                                0L,
                                0,
                                false,
                                0,
                                style,
                                composer,
                                (dirty and 14) or 48,
                                752,
                            )
                        } else {
                            composer.S()
                        }
                        UnitValue.unit
                    }

                27 -> {
                        val snackbarData = arg0 as TransitionState
                        val composer = arg1 as androidx.compose.runtime.s
                        var dirty = arg2 as Int

                        if ((dirty and 6) == 0) {
                            dirty = dirty or if (composer.f(snackbarData)) 4 else 2
                        }
                        if (composer.P(dirty and 1, (dirty and 19) != 18)) {
                            // snackbarData.data must be non-null whenever this body runs;
                            // otherwise `!!` throws a NullPointerException before anything is
                            // drawn.
                            snackbarData.data!!
                            composer.Y(-1641768797)
                            composer.p(false)
                            val color = (composer.j(DalnoraColors2.localDalnoraColors) as DalnoraColors).primary
                            SnackbarComposables.snackbarBox(
                                PaddingModifiers.paddingAll(FillSize, Dimens.regularPadding),
                                null,
                                null,
                                null,
                                color,
                                0L,
                                0L,
                                0L,
                                ComposableLambdas.create(1675771483, ContentLambda(snackbarData, 9), composer),
                                composer,
                                805306374,
                                476,
                            )
                        } else {
                            composer.S()
                        }
                        UnitValue.unit
                    }

