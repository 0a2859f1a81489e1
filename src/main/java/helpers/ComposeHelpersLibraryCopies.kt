// Copies of library internals that no code of the program calls, moved out of ComposeHelpers; left out of the build.
// Moved unchanged from helpers/ComposeHelpers.kt (members of ComposeHelpers' companion object): Kotlin coroutines
// CoroutineContext.Element.plus (elementPlus), navigation-compose rememberNavController (rememberHostController),
// Compose text font synthesis (synthesizeTypeface), kotlinx-coroutines-play-services Task.await (awaitTask), Compose
// foundation bring-into-view ancestor request (requestFromAncestor), Guava LongMath.checkedAdd (checkedAdd).

package helpers

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import androidx.compose.runtime.s
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

		@JvmStatic
		fun elementPlus(element: kotlin.coroutines.CoroutineContext.Element, context: kotlin.coroutines.CoroutineContext): kotlin.coroutines.CoroutineContext {
			// Adding to the empty context yields the element alone, with no combined context
			// built.
			if (context === sm.i_2.X) {
				return element
			}
			return context.a0(pn.s(7, 0.toByte()), element) as kotlin.coroutines.CoroutineContext
		}

		@JvmStatic
		fun rememberHostController(navigators: Array<androidx.navigation.Navigator<*>>, composer: s): androidx.navigation.NavHostController {
			val context = composer.j(t4.l0_2.b) as Context
			val keys = navigators.copyOf()
			val saver = h0.l(25, fj.u0_2(17, 0.toByte()), g8.o_2(context, 0), false)
			val changed = composer.h(context)
			var remembered = composer.M()
			// The remembered value is recreated when the context changes or nothing has been
			// stored yet.
			if (changed || remembered == androidx.compose.runtime.n_2.a) {
				remembered = dr.a_2(context, 6)
				composer.j0(remembered)
			}
			val controller = p3.j_2.f(keys, saver, remembered as Function0<*>, composer, 0, 4) as androidx.navigation.NavHostController
			// Navigators are added to the controller on every pass, not only when it is first
			// created.
			for (navigator in navigators) {
				controller.navigatorProvider.addNavigator(navigator)
			}
			return controller
		}

		/** Returns a typeface with weight and italic synthesized when the font itself cannot provide them. */
		@JvmStatic
		fun synthesizeTypeface(
			synthesis: Int,
			typeface: Any,
			font: h5.y_2,
			requestedWeight: h5.r_2,
			requestedStyle: Int
		): Any {
			// Values that are not a Typeface are returned untouched.
			if (typeface !is Typeface) {
				return typeface
			}
			var italic = false
			val synthesizeWeight: Int
			// Bit 1 of synthesis allows weight synthesis. It applies only when the requested
			// weight is at or above h5.r_2.k0 and the font's own weight is below it, so weights
			// are only raised, never lowered.
			if ((synthesis and 1) != 0 && font.b != requestedWeight) {
				val boldThreshold = h5.r_2.k0
				synthesizeWeight = if (requestedWeight.a(boldThreshold) >= 0 && font.b.X < boldThreshold.X) 1 else 0
			} else {
				synthesizeWeight = 0
			}
			val synthesizeStyle: Int
			// Bit 2 allows style synthesis, which is triggered by any non-zero requestedStyle.
			if ((synthesis and 2) != 0) {
				synthesizeStyle = if (requestedStyle != 0) 1 else 0
			} else {
				synthesizeStyle = 0
			}
			if (synthesizeStyle == 0 && synthesizeWeight == 0) {
				return typeface
			}
			val weight = if (synthesizeWeight != 0) requestedWeight.X else font.b.X
			// Only requestedStyle 1 turns on italic. The weight is the requested one when weight
			// is synthesized, and otherwise the font's own.
			if (synthesizeStyle != 0) {
				if (requestedStyle == 1) {
					italic = true
				}
			}
			return Typeface.create(typeface, weight, italic)
		}

		@JvmStatic
		fun awaitTask(task: af.q_2, cancellationSource: a2.a_2?, continuation: Continuation<Any?>): Any? {
			// A completed task is answered without suspending. A failure is rethrown before the
			// cancelled flag is checked, so a failed and cancelled task reports its exception.
			if (task.k()) {
				val exception = task.i()
				if (exception != null) {
					throw exception
				}
				if (task.d) {
					throw CancellationException("Task $task was cancelled normally.")
				}
				return task.j()
			}
			// A pending task suspends the caller. The completion listener resumes it, and when a
			// cancellationSource is given it is hooked to cancellation of the wait.
			val cancellable = pn.h_2(1, rg.t_2.w(continuation))
			cancellable.v()
			task.c(ao.a_2.X, ao.b_2(cancellable))
			if (cancellationSource != null) {
				cancellable.x(ao.c_2(cancellationSource, 0))
			}
			return cancellable.t()
		}

		/** Walks up the node tree to the nearest ancestor that handles the request and forwards it there. */
		@JvmStatic
		fun requestFromAncestor(node: s4.i_2, rectProvider: Function0<*>, continuation: Continuation<Any?>): Any? {
			val modifierNode = node as s3.r_2
			val attached = modifierNode.X.u0
			// Nothing is searched for a node that is not attached. The call then returns Unit
			// without forwarding.
			if (attached) {
				if (!attached) {
					p4.a_2.b("visitAncestors called on an unattached node")
				}
				var ancestor: s3.r_2? = modifierNode.X.l0_3
				var layoutNode: s4.g0_2? = s4.k.t(node)
				while (true) {
					var current: s3.r_2? = null
					var found = false
					// The search first walks the remaining nodes of the current layout node, then
					// moves to each parent layout node in turn. Layout nodes whose aggregate bits
					// lack 0x80000 are passed over without scanning their chain.
					if (layoutNode != null) {
						if (((layoutNode.N0.n0 as s3.r_2).k0 and 0x80000) != 0) {
							while (ancestor != null && !found) {
								if ((ancestor.Z and 0x80000) != 0) {
									current = ancestor
									var stack: f3.e_2? = null
									while (current != null) {
										if (current is x4.a_2) {
											found = true
											break
										}
										// A matching delegating node is followed into its
										// delegates. A single matching child is taken directly,
										// and extra ones are pushed on a stack (16 slots to start)
										// and taken later in turn.
										if ((current.Z and 0x80000) != 0 && current is s4.j_2) {
											var child = current.w0
											var count = 0
											while (child != null) {
												if ((child.Z and 0x80000) != 0) {
													if (++count == 1) {
														current = child
													} else {
														if (stack == null) {
															stack = f3.e_2(arrayOfNulls<s3.r_2>(16), 0)
														}
														if (current != null) {
															stack.b(current)
															current = null
														}
														stack.b(child)
													}
												}
												child = child.m0
											}
											if (count == 1) {
												continue
											}
										}
										current = s4.k.e(stack)
									}
								}
								if (!found) {
									ancestor = ancestor.l0_3
								}
							}
						}
						if (!found) {
							layoutNode = layoutNode.w()
							val nodeChain = layoutNode?.N0
							ancestor = if (nodeChain != null) nodeChain.m0 as s4.v1_2 else null
							continue
						}
					}
					// If no handler is found up to the root, the loop ends and the request is
					// dropped.
					val target = (current as x4.a_2?) ?: break
					val coordinates = s4.k.s(node)
					val result = target.r(coordinates, bu.j_2(22, rectProvider, coordinates), continuation)
					// The handler's suspension marker is passed back unchanged so the caller
					// suspends. Any other result is replaced by Unit.
					if (result === COROUTINE_SUSPENDED) {
						return result
					}
					break
				}
			}
			return Unit
		}

		@JvmStatic
		fun checkedAdd(first: Long, second: Long): Long {
			val sum = first + second
			// Signed overflow is only possible when both operands have the same sign and the sum's
			// sign differs from theirs. The check passes if the operands differ in sign or the sum
			// keeps the first operand's sign. For Long.MAX_VALUE + 1 both tests fail, so it throws
			// an ArithmeticException that names both operands.
			if (((if ((first xor second) < 0L) 1 else 0) or (if ((first xor sum) >= 0L) 1 else 0)) == 0) {
				throw ArithmeticException(
					sb.a_2.h(second, ")", io.realm.internal.s.p(first, "overflow: checkedAdd(", ", "))
				)
			}
			return sum
		}

// Moved unchanged from helpers/ComposeHelpers.kt (session 5, W6): the class's supertype and abstract members, copies
// of an activity-result-contract-like library class (no.nordicsemi.android.ble.s exists nowhere), and the companion's
// cached instance field. No file subclasses ComposeHelpers, calls these members or reads `instance`.
// abstract class ComposeHelpers : no.nordicsemi.android.ble.s {
	abstract fun createIntent(context: Context, obj: Any?): Intent
	abstract fun start()
	abstract fun stop()
	abstract fun parseResult(resultCode: Int, intent: Intent?): Any?
	open fun getContext(context: Context, obj: Any?): i.a_2? = null
		@Volatile
		@JvmField
		var instance: CachedValue? = null
