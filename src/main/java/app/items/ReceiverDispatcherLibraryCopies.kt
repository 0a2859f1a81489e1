// Copies of library internals that no code of the program calls, moved out of ReceiverDispatcher; left out of the build.
// Moved unchanged from app/items/ReceiverDispatcher.kt (session 5, K7): the branches of `when (switchIndex)` in
// ReceiverDispatcher.invoke for kinds 12 (Ktor ByteReadChannel read), 18 (Compose text field key handling), 20 (OkHttp
// client builder with timeouts), 21 (kotlinx.coroutines job cancel), 23 (Compose text context-menu tryShowContextMenu),
// 24 (callback registration) and 27 (observer registry snapshot). Files construct ReceiverDispatcher only with kinds
// 6 and 7 (app/events2/MainSettingsFragment.kt) and 8-11 (OutOfRangeAlertsActivity.kt); kind 23's only construction,
// app/async2/PointerHandler.java case 1, is in a class that no file constructs (and its ForegroundController exists
// nowhere). The real libraries (Ktor, Compose foundation, OkHttp, kotlinx.coroutines) do this work.

package app.items

// Imports these lines used in ReceiverDispatcher.kt:
import com.google.firebase.messaging.v_2
import io.ktor.utils.io.f0_2
import kotlin.jvm.internal.Ref

			12 -> {
				val continuation = argument as sm.c_2<Any?>
				// The continuation's result is passed back as is, not replaced by Unit.
				result = (receiver as f0_2).c(continuation)
			}

			18 -> {
				val keyEvent = (argument as k4.b_2).a
				val keyInput = receiver as l2.d2_2
				val state = keyInput.f
				val editable = keyInput.d
				var handled = false
				var commitText: i5.a_2? = null
				// A key that yields a code point is committed as text, and the command lookup
				// below is skipped even when the field is not editable. In that case handled stays
				// false.
				if (l2.r_2.y(keyEvent)) {
					val codePoint = keyInput.i.a(keyEvent)
					if (codePoint != null) {
						commitText = i5.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
					}
				}
				if (commitText != null) {
					if (editable) {
						keyInput.a(ra.g_2.P(commitText))
						state.a = null
						handled = true
					}
				} else if (k4.c_2.c(keyEvent) == 2) {
					val command = keyInput.j.b(keyEvent)
					// Commands with X set change the text, so they only run when the field is
					// editable; other commands, such as pure cursor moves, still run on a
					// read-only field.
					if (command != null && (!command.X || editable)) {
						val consumed = Ref.BooleanRef()
						// Handled defaults to true; the action built below may clear it to report
						// that the key was not consumed.
						consumed.element = true
						val action = a2.k(command, keyInput, consumed, 14)
						val value = keyInput.c
						val preparation = z2.h0_2(value, keyInput.g, keyInput.a.d(), state)
						action.invoke(preparation)
						val selectionUnchanged = d5.p0_2.c(preparation.f, value.b)
						val text = preparation.g
						// The change callback fires only when the selection or the text actually
						// moved, so a no-op command emits nothing.
						if (!selectionUnchanged || text != value.a) {
							keyInput.k.invoke(i5.x_2.a(value, text, preparation.f, 4))
						}
						// This is set for every command that ran, even one that changed nothing.
						keyInput.h?.e = true
						handled = consumed.element
					}
				}
				result = handled
			}

			20 -> {
				val timeout = argument as nk.x0_2?
				val config = (receiver as mk.d_2).k0
				val prototype = mk.d_2.p0.value as h60.s
				// The shared prototype is copied field by field into a fresh builder, so changes
				// below never touch the prototype's own lists.
				val builder = h60.r_2()
				builder.a = prototype.a
				builder.b = prototype.C
				builder.c.addAll(prototype.b)
				builder.d.addAll(prototype.c)
				builder.e = prototype.d
				builder.f = prototype.e
				builder.g = prototype.f
				builder.h = prototype.g
				builder.i = prototype.h
				builder.j = prototype.i
				builder.k = prototype.j
				builder.l_2 = prototype.k
				builder.m = prototype.l_2
				builder.n = prototype.m
				builder.o = prototype.n
				builder.p = prototype.o
				builder.q = prototype.p
				builder.r = prototype.q
				builder.s_2 = prototype.r
				builder.t = prototype.s
				builder.u = prototype.t
				builder.v = prototype.u
				builder.w = prototype.v
				builder.x = prototype.w
				builder.y = prototype.x
				builder.z = prototype.y
				builder.A = prototype.z
				builder.B = prototype.A
				builder.C = prototype.B
				builder.a = v_2(21)
				// The caller's config runs before the timeouts, so a non-null timeout below
				// overrides whatever the config set.
				config.a.invoke(builder)
				// A null timeout, or a null field inside it, leaves the builder values from the
				// prototype and config unchanged.
				if (timeout != null) {
					val connectTimeout = timeout.b
					if (connectTimeout != null) {
						val millis = connectTimeout.toLong()
						// Long.MAX_VALUE means no timeout, which is expressed as 0
						builder.w = i60.f_2.b(if (millis == Long.MAX_VALUE) 0L else millis)
					}
					val socketTimeout = timeout.c
					if (socketTimeout != null) {
						val millis = socketTimeout.toLong()
						// The socket timeout goes into both x and y, with the same Long.MAX_VALUE
						// to 0 mapping as above.
						builder.x = i60.f_2.b(if (millis == Long.MAX_VALUE) 0L else millis)
						builder.y = i60.f_2.b(if (millis != Long.MAX_VALUE) millis else 0L)
					}
				}
				result = h60.s(builder)
			}

			21 -> {
				val error = argument as Throwable
				(receiver as pn.e1_2).l(error)
				result = Unit
			}

			23 -> {
				val position = (argument as y3.b_2).a
				val node = receiver as r2.g_2
				val handler = s4.k.h(node, s2.f_2.a) as s2.e_2?
				if (handler != null) {
					val onResult = r2.f_2(node, position)
					pn.a0_2.z(node.K0(), null, null, a2.m2_2(node, position, handler, onResult, null), 3)
				}
				result = Unit
			}

			24 -> {
				@Suppress("UNCHECKED_CAST")
				val callback = argument as (Any?) -> Unit
				(receiver as n2.a_2).b.a(callback)
				result = Unit
			}

			27 -> {
				val registry = receiver as s8.h_2
				val lock = registry.d
				lock.lock()
				// The observers are copied while the lock is held and iterated after it is
				// released.
				val observers = try {
					registry.c.values.toList()
				} finally {
					lock.unlock()
				}
				val iterator = observers.iterator()
				if (iterator.hasNext()) {
					iterator.next() as s8.m_2
					throw NullPointerException()
				}
				result = Unit
			}
