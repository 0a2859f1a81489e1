/*
 * Collects static helpers used across the app: writing bytes as hex, coroutine context element
 * lookups, mapping a KClass to a Java class, navigation route matching, moving the androidx.work
 * database to the no-backup directory, a channel factory keyed on capacity, a character check, and
 * mapping credential error type strings to exceptions. The composable functions share one pattern:
 * they pack per-argument check results into a dirty bit set, then either run the body or call
 * composer.S, and finally store a restart object with the same arguments on the scope from
 * composer.r(). The four Range wrappers delegate to RangeAnimation with an asset name, a repacked
 * bit set and their own color properties. RangeAnimation adds three theme-color properties,
 * reports the composition height to the HeightListener and plays the animation.
 */
package helpers

import app.analytics.ScreenViewTracker as ScreenViewLogger
import android.content.Context
import androidx.compose.foundation.lazy.layout.a0_2
import androidx.compose.runtime.k3_2
import androidx.compose.runtime.s
import androidx.credentials.exceptions.CreateCredentialCustomException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import app.credentials.FrameworkClassParsingException
import androidx.lifecycle.Lifecycle
import java.io.File
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import rangeanimation.HeightListener
import shared.ScreenCallback
import app.theme2.AppColors
import app.theme2.AppColorLocals as ColorLocals

abstract class ComposeHelpers {

	companion object {
		const val MODE_NONE: Int = 0
		const val STATE_NONE: Int = 0
		const val FLAG_NONE: Int = 0
		const val VALUE_NONE: Int = 0

		/** Writes the bytes of [value] from [startByte] up to [endByte] as pairs of hex characters. */
		@JvmStatic
		fun writeHexBytes(value: Long, destination: ByteArray, offset: Int, startByte: Int, endByte: Int) {
			// Bytes are counted from the most significant end, so startByte 0 selects bits 56..63.
			// index turns that into a shift of index times 8 from the low end, and lastIndex makes
			// endByte exclusive.
			var index = 7 - startByte
			val lastIndex = 8 - endByte
			var position = offset
			// When endByte is not greater than startByte, lastIndex exceeds index and nothing is
			// written. For example, startByte 6 and endByte 8 give index 1 and lastIndex 0, so
			// value 0x1234 writes the pairs for 0x12 and then 0x34 into four slots starting at
			// offset.
			if (lastIndex <= index) {
				while (true) {
					val byteValue = (value shr (index shl 3) and 0xffL).toInt()
					// Each table entry holds two characters: the high byte is written first and
					// the low byte second.
					val chars = mn.b_2.a[byteValue]
					val next = position + 1
					destination[position] = (chars shr 8).toByte()
					// Each input byte produces two output bytes, so destination needs 2 * (endByte
					// - startByte) slots from offset, or the array write throws.
					position += 2
					destination[next] = chars.toByte()
					if (index == lastIndex) {
						return
					}
					index--
				}
			}
		}

		@JvmStatic
		fun elementGet(element: kotlin.coroutines.CoroutineContext.Element, key: kotlin.coroutines.CoroutineContext.Key<*>): kotlin.coroutines.CoroutineContext.Element? {
			// Matches by key equality only; any other key gives null.
			if (element.key == key) {
				return element
			}
			return null
		}

		@JvmStatic
		fun javaClassOf(kClass: KClass<*>): Class<*> {
			// The cast throws ClassCastException for a KClass not backed by
			// ClassBasedDeclarationContainer. For Int::class the result is the primitive int
			// class, not Integer.
			return (kClass as ClassBasedDeclarationContainer).jClass
		}

		@JvmStatic
		fun javaObjectTypeOf(kClass: KClass<*>): Class<*> {
			val javaClass = (kClass as ClassBasedDeclarationContainer).jClass
			if (javaClass.isPrimitive) {
				// Only primitive classes are swapped for their boxed wrapper, e.g. int becomes
				// java.lang.Integer and void becomes java.lang.Void. Any other class, arrays
				// included, is returned unchanged.
				when (javaClass.name) {
					"double" -> return java.lang.Double::class.java
					"int" -> return java.lang.Integer::class.java
					"byte" -> return java.lang.Byte::class.java
					"char" -> return java.lang.Character::class.java
					"long" -> return java.lang.Long::class.java
					"void" -> return java.lang.Void::class.java
					"boolean" -> return java.lang.Boolean::class.java
					"float" -> return java.lang.Float::class.java
					"short" -> return java.lang.Short::class.java
				}
			}
			return javaClass
		}

		@JvmStatic
		fun matchesAnyRoute(destination: androidx.navigation.NavDestination, vararg routes: KClass<*>): Boolean {
			// Stops at the first route for which the x3_2.x check passes; an empty routes list
			// returns false.
			for (route in routes) {
				if (com.google.android.gms.internal.measurement.x3_2.x(destination, route)) {
					return true
				}
			}
			return false
		}

		@JvmStatic
		fun migrateWorkDatabase(context: Context) {
			val databasePath = context.getDatabasePath("androidx.work.workdb")
			// Nothing happens unless the database file still exists in the default database
			// directory, so once the main file has been moved, later calls do nothing.
			if (databasePath.exists()) {
				androidx.work.Logger.get().debug(t9.n_2.a, "Migrating WorkDatabase to the no-backup directory")
				val currentPath = context.getDatabasePath("androidx.work.workdb")
				val noBackupFilesDir = context.noBackupFilesDir
				val targetPath = File(noBackupFilesDir, "androidx.work.workdb")
				// Pairs each suffix in t9.n_2.b, appended to the old path, with the same suffix on
				// the new path. The main file pair is added last, so the suffixed files are moved
				// before the main file.
				val paths = t9.n_2.b.associate { suffix ->
					File(currentPath.path + suffix) to File(targetPath.path + suffix)
				} + (currentPath to targetPath)
				// Each pair is handled on its own: a missing source is skipped, and an existing
				// target only triggers a warning before the rename. A failed rename is logged at
				// debug level and does not stop the remaining pairs.
				for ((source, target) in paths) {
					if (source.exists()) {
						if (target.exists()) {
							androidx.work.Logger.get().warning(t9.n_2.a, "Over-writing contents of $target")
						}
						val message = if (source.renameTo(target)) "Migrated $source to $target"
						else "Renaming $source to $target failed"
						androidx.work.Logger.get().debug(t9.n_2.a, message)
					}
				}
			}
		}

		@JvmStatic
		fun elementMinusKey(element: kotlin.coroutines.CoroutineContext.Element, key: kotlin.coroutines.CoroutineContext.Key<*>): kotlin.coroutines.CoroutineContext {
			// When the key differs, the element is returned unchanged; when it matches, sm.i_2.X
			// is returned in its place.
			return if (element.key == key) sm.i_2.X else element
		}

		@JvmStatic
		fun throwUnexpectedChar(index: Int, text: String, expected: String) {
			// Never returns normally; if index is outside text, reading text[index] throws
			// StringIndexOutOfBoundsException before the message is built.
			throw IllegalArgumentException("Expected " + expected + " at index " + index + ", but was '" + text[index] + "'")
		}

		@JvmStatic
		fun createChannel(capacity: Int = 0, onBufferOverflow: rn.a_2 = rn.a_2.SUSPEND): rn.i_2 {
			// The capacities -2, -1, 0 and Int.MAX_VALUE each get their own branch. Any other
			// value, negatives included, reaches the general case, which builds rn.i_2 for SUSPEND
			// and rn.r_2 otherwise.
			if (capacity != -2) {
				if (capacity != -1) {
					if (capacity != 0) {
						if (capacity != Int.MAX_VALUE) {
							if (onBufferOverflow == rn.a_2.SUSPEND) {
								return rn.i_2(capacity, null)
							}
							return rn.r_2(capacity, onBufferOverflow, null)
						}
						// Int.MAX_VALUE ignores onBufferOverflow and always yields rn.i_2 with
						// that capacity.
						return rn.i_2(Int.MAX_VALUE, null)
					}
					if (onBufferOverflow == rn.a_2.SUSPEND) {
						return rn.i_2(0, null)
					}
					// A zero capacity with a policy other than SUSPEND is built as rn.r_2 with
					// capacity 1 rather than 0.
					return rn.r_2(1, onBufferOverflow, null)
				}
				// Capacity -1 accepts only SUSPEND and then yields a one-slot rn.r_2 with
				// DROP_OLDEST; any other policy throws IllegalArgumentException.
				if (onBufferOverflow != rn.a_2.SUSPEND) {
					throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
				}
				return rn.r_2(1, rn.a_2.DROP_OLDEST, null)
			}
			// Capacity -2 with SUSPEND takes its size from rn.l.b; with any other policy it
			// becomes a one-slot rn.r_2 using that policy.
			if (onBufferOverflow == rn.a_2.SUSPEND) {
				return rn.i_2(rn.l.b, null)
			}
			return rn.r_2(1, onBufferOverflow, null)
		}

		@JvmStatic
		fun ResumedContextEffect(onContext: Function1<*, *>, composer: s, changed: Int) {
			composer.a0(1942776101)
			// composer.P gets bit 0 of changed and whether the low two bits differ from 2. When it
			// returns false, the else branch calls composer.S instead of the body.
			if (composer.P(changed and 1, (changed and 3) != 2)) {
				val currentOnContext = androidx.compose.runtime.t_2.G(onContext, composer)
				// The context callback is set up only when the lifecycle state read through
				// t9.t_2.J is RESUMED; in any lower state the other branch adds nothing.
				if ((t9.t_2.J(composer).value as Lifecycle.State).compareTo(Lifecycle.State.RESUMED) >= 0) {
					// Each branch opens with composer.Y under its own key and closes with
					// composer.p(false), so the calls stay paired whichever branch runs.
					composer.Y(-1736174275)
					val context = composer.j(t4.l0_2.b) as Context
					val invalid = composer.h(context) or composer.f(currentOnContext)
					var remembered = composer.M()
					// A new ContextCallback is built when the check on context or on
					// currentOnContext reports true, or when composer.M returns
					// androidx.compose.runtime.n_2.a. Otherwise the stored instance is reused.
					if (invalid || remembered == androidx.compose.runtime.n_2.a) {
						remembered = effects.ContextCallback(context, currentOnContext, 2)
						composer.j0(remembered)
					}
					androidx.compose.runtime.t_2.c(context, remembered as Function1<*, *>, composer)
					composer.p(false)
				} else {
					composer.Y(-1735743747)
					composer.p(false)
				}
			} else {
				composer.S()
			}
			val scope = composer.r()
			// When composer.r() returns a scope, its d field gets a k3_2 holding changed and
			// onContext, the same inputs this call received.
			if (scope != null) {
				scope.d = k3_2(changed, 2, onContext)
			}
		}

		@JvmStatic
		fun ScreenViewTracker(
			navController: androidx.navigation.NavController,
			screenViewLogger: ScreenViewLogger,
			composer: s,
			changed: Int
		) {
			composer.a0(-1402995746)
			// The navController slot is bits 1-2 (mask 6). It is kept as passed when the caller
			// already set it, and otherwise filled with 4 or 2 from composer.h. The logger uses
			// bits 4-5 (mask 0x30) the same way, with 32 or 16.
			var dirty = if ((changed and 6) == 0) {
				(if (composer.h(navController)) 4 else 2) or changed
			} else {
				changed
			}
			if ((changed and 0x30) == 0) {
				dirty = dirty or (if (composer.h(screenViewLogger)) 32 else 16)
			}
			// Mask 0x13 keeps bit 0 and the low bit of each slot. It equals 18 only when the slots
			// hold 2 and 16 and bit 0 is clear; for example, changed 0 with both composer.h checks
			// false gives dirty 18, so the second argument is false.
			if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
				val invalid = composer.h(navController) or composer.h(screenViewLogger)
				var remembered = composer.M()
				// ScreenCallback is rebuilt when either argument's check reports true or when
				// composer.M returns androidx.compose.runtime.n_2.a, so t_2.c receives a fresh
				// callback after a change.
				if (invalid || remembered == androidx.compose.runtime.n_2.a) {
					remembered = ScreenCallback(9, navController, screenViewLogger)
					composer.j0(remembered)
				}
				androidx.compose.runtime.t_2.c(navController, remembered as Function1<*, *>, composer)
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				// Stores an a0_2 holding both arguments and changed, matching the inputs of this
				// call.
				scope.d = a0_2(navController, screenViewLogger, changed, 6)
			}
		}

		@JvmStatic
		fun RangeAnimation(
			changed: Int,
			composer: s,
			assetName: String,
			modifier: s3.s,
			heightListener: HeightListener,
			vararg properties: db.u_2
		) {
			composer.a0(1255811085)
			// heightListener goes in bits 1-2 (4 or 2), assetName in bits 4-5 (32 or 16) and
			// modifier in bits 7-8 (256 or 128). Each is computed only when the caller left that
			// slot zero; the properties slot in bits 10-12 is always computed below.
			var dirty = if ((changed and 6) == 0) {
				(if (composer.f(heightListener)) 4 else 2) or changed
			} else {
				changed
			}
			if ((changed and 0x30) == 0) {
				dirty = dirty or (if (composer.f(assetName)) 32 else 16)
			}
			val withModifier = if ((changed and 0x180) == 0) dirty or (if (composer.f(modifier)) 256 else 128) else dirty
			// The properties are checked inside a composer.W group keyed on their count and closed
			// by composer.p(false). The count check, or any single property check that returns
			// true, sets 2048.
			composer.W(-51353108, properties.size)
			var flags = withModifier or (if (composer.d(properties.size)) 2048 else 0)
			for (property in properties) {
				// Bit 0x1000 of changed picks the check: when clear each property goes through
				// composer.f, and when set through composer.h. RangeCardAnimation,
				// RangeLoopAnimation and RangePopAnimation pass 0x1000.
				flags = flags or (if (if ((changed and 0x1000) == 0) composer.f(property) else composer.h(property)) 2048 else 0)
			}
			composer.p(false)
			// When bits 10-12 are all still clear, 1024 is added, so the slot always ends up
			// non-zero.
			if ((flags and 0x1c00) == 0) {
				flags = flags or 0x400
			}
			// Mask 0x493 keeps bit 0 and the low bit of each of the four slots. It equals 1170
			// only when the slots hold 2, 16, 128 and 1024 with bit 0 clear, as with changed 0 and
			// every check false.
			if (composer.P(flags and 1, (flags and 0x493) != 1170)) {
				// The result's value may be null, and both uses below cast it to a nullable
				// LottieComposition.
				val compositionResult = sb.a_2.f(assetName, composer, 0)
				// True only when the lifecycle state is STARTED or RESUMED; it is passed as the
				// third argument to AnimationViews.animation.
				val started = (t9.t_2.J(composer).value as Lifecycle.State).compareTo(Lifecycle.State.STARTED) >= 0
				// Pairs with the composer.p(false) that follows the list construction.
				composer.Y(-51340939)
				val colorsLocal = ColorLocals.localColors
				// The three theme properties come first, each targeting the Fill of a named layer
				// under a keypath starting with "**", with colors read from
				// ColorLocals.localColors. The caller's properties are appended after them.
				val allProperties = buildList<db.u_2> {
					add(
						com.bumptech.glide.c_2.z(
							1, z3.y_2.x((composer.j(colorsLocal) as AppColors).highlight),
							arrayOf("**", "Phone", "Fill"), composer
						)
					)
					add(
						com.bumptech.glide.c_2.z(
							1, z3.y_2.x((composer.j(colorsLocal) as AppColors).accent),
							arrayOf("**", "PhoneContent", "Fill"), composer
						)
					)
					add(
						com.bumptech.glide.c_2.z(
							1, z3.y_2.x((composer.j(colorsLocal) as AppColors).detail),
							arrayOf("**", "Notes", "Fill"), composer
						)
					)
					addAll(properties)
				}
				composer.p(false)
				val propertyArray = allProperties.toTypedArray()
				// c_2.y receives a copy of the array, so later changes to propertyArray do not
				// reach it.
				val dynamicProperties = com.bumptech.glide.c_2.y(propertyArray.copyOf(), composer)
				val composition = compositionResult.value as com.airbnb.lottie.LottieComposition?
				if (composition != null) {
					val bounds = composition.bounds
					if (bounds != null) {
						heightListener.onHeight(bounds.height())
					}
				}
				animviews.AnimationViews.animation(
					compositionResult.value as com.airbnb.lottie.LottieComposition?, t4.h0_2.s(modifier, "LottieAnimation"), started,
					Int.MAX_VALUE, true, dynamicProperties, androidx.compose.ui.layout.ContentScale.Fit, composer, 1572864, 1605638, 4111288
				)
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				// The AnimationRestart stored in d keeps heightListener, assetName, modifier, the
				// properties array and changed.
				scope.d = rangeanimation.AnimationRestart(heightListener, assetName, modifier, properties, changed, 1)
			}
		}

		@JvmStatic
		fun RangeCardAnimation(
			changed: Int,
			cardColor: Long,
			buttonColor: Long,
			composer: s,
			modifier: s3.s,
			heightListener: HeightListener
		) {
			composer.a0(697848250)
			// Unlike RangeAnimation, every slot is filled without checking changed first:
			// heightListener 4/2, cardColor 32/16, buttonColor 256/128 and modifier 2048/1024, all
			// ORed onto changed.
			val dirty = (if (composer.f(heightListener)) 4 else 2) or changed or (if (composer.e(cardColor)) 32 else 16) or
					(if (composer.e(buttonColor)) 256 else 128) or (if (composer.f(modifier)) 2048 else 1024)
			if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
				// Repacks the flags for RangeAnimation. It keeps the heightListener slot and sets
				// both asset bits (0x30) for the fixed name. It shifts the modifier slot right by
				// 3, from bits 10-12 to 7-9 (2048 becomes 256), and adds 0x1000; the color slots
				// are dropped because the colors travel inside the two properties.
				RangeAnimation(
					(dirty and 0xe) or 0x30 or ((dirty shr 3) and 0x380) or 0x1000, composer, "range_card.json",
					modifier, heightListener,
					*arrayOf(
						com.bumptech.glide.c_2.z(1, z3.y_2.x(cardColor), arrayOf("**", "Card", "Fill"), composer),
						com.bumptech.glide.c_2.z(1, z3.y_2.x(buttonColor), arrayOf("**", "Button", "Fill"), composer)
					)
				)
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				scope.d = rangeanimation.TwoColorRestart(heightListener, cardColor, buttonColor, modifier, changed, 1)
			}
		}

		@JvmStatic
		fun RangeLoopAnimation(changed: Int, color: Long, composer: s, modifier: s3.s, heightListener: HeightListener) {
			composer.a0(-1827159113)
			// The slots are heightListener 4/2, color 32/16 and modifier 256/128. Mask 0x93 equals
			// 146 only for 2, 16 and 128 with bit 0 clear.
			val dirty = (if (composer.f(heightListener)) 4 else 2) or changed or (if (composer.e(color)) 32 else 16) or
					(if (composer.f(modifier)) 256 else 128)
			if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
				// The modifier slot already sits in bits 7-9, where RangeAnimation reads it, so it
				// passes through unshifted. The color slot is dropped, and the color goes into one
				// property on the "Loop" layer.
				RangeAnimation(
					(dirty and 0x380) or ((dirty and 0xe) or 0x30) or 0x1000, composer, "range_loop.json", modifier,
					heightListener,
					com.bumptech.glide.c_2.z(1, z3.y_2.x(color), arrayOf("**", "Loop", "Fill"), composer)
				)
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				scope.d = rangeanimation.ColorRestart(heightListener, color, modifier, changed, 4)
			}
		}

		@JvmStatic
		fun MercedesRangeLoopAnimation(heightListener: HeightListener, modifier: s3.s, composer: s, changed: Int) {
			composer.a0(202729861)
			// Only two slots are used: heightListener 4/2 and modifier 32/16. Under mask 0x13 the
			// body is skipped only for a dirty value of 18.
			val dirty = (if (composer.f(heightListener)) 4 else 2) or changed or (if (composer.f(modifier)) 32 else 16)
			if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
				// Shifting left by 3 moves the modifier slot from bits 4-6 to 7-9 (32 becomes
				// 256). With no extra properties and no 0x1000, RangeAnimation adds only its three
				// theme properties.
				RangeAnimation(
					(dirty and 0xe) or 0x30 or ((dirty shl 3) and 0x380), composer, "range_loop_mercedes_benz.json",
					modifier, heightListener
				)
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				scope.d = rangeanimation.PlainRestart(heightListener, modifier, changed, 10)
			}
		}

		@JvmStatic
		fun RangePopAnimation(changed: Int, color: Long, composer: s, modifier: s3.s, heightListener: HeightListener) {
			composer.a0(170183390)
			// Uses the same packing and mask as RangeLoopAnimation; only the asset file, the
			// target layer name and the last ColorRestart argument (3 here, 4 there) differ.
			val dirty = (if (composer.f(heightListener)) 4 else 2) or changed or (if (composer.e(color)) 32 else 16) or
					(if (composer.f(modifier)) 256 else 128)
			if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
				RangeAnimation(
					(dirty and 0x380) or ((dirty and 0xe) or 0x30) or 0x1000, composer, "range_pop.json", modifier,
					heightListener,
					com.bumptech.glide.c_2.z(1, z3.y_2.x(color), arrayOf("**", "Dalnora", "Fill"), composer)
				)
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				scope.d = rangeanimation.ColorRestart(heightListener, color, modifier, changed, 3)
			}
		}

		@JvmStatic
		fun containsLetterOrNonAscii(text: String): Boolean {
			// Returns true at the first character with a code of 128 or more, or for which
			// Character.isLetter holds, so among ASCII characters only letters count. "12-34" and
			// the empty string give false; "a1" and "é" give true.
			for (index in 0 until text.length) {
				val charAt = text[index]
				if (charAt.code >= 128 || Character.isLetter(charAt)) {
					return true
				}
			}
			return false
		}

		@JvmStatic
		fun mapCreateCredentialException(errorType: String, errorMessage: String): CreateCredentialException {
			// The when result is cast to CreateCredentialException, and only
			// FrameworkClassParsingException is caught, so a failed cast or any other exception
			// propagates.
			try {
				// One CreatePublicKeyCredentialDomException is built before matching and passed to
				// every known branch, so it is constructed even for unknown types.
				val exception = CreatePublicKeyCredentialDomException(x6.a_2(26), null)
				// Each known type string is the fixed DOM-exception prefix plus an error name. The
				// 29 names map, in listed order, to x6.a_2(0) through x6.a_2(28), which b_2.i
				// receives together with the message and that exception.
				return when (errorType) {
					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ABORT_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(0), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_CONSTRAINT_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(1), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_CLONE_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(2), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(3), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ENCODING_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(4), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(5), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(6), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_CHARACTER_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(7), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(8), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(9), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(10), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NAMESPACE_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(11), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NETWORK_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(12), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(13), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_ALLOWED_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(14), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_FOUND_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(15), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_READABLE_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(16), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_SUPPORTED_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(17), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPERATION_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(18), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPT_OUT_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(19), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(20), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_READ_ONLY_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(21), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SECURITY_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(22), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SYNTAX_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(23), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TIMEOUT_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(24), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(25), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_UNKNOWN_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(26), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_VERSION_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(27), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(28), errorMessage, exception)

					else -> throw FrameworkClassParsingException()
				} as CreateCredentialException
			} catch (e: FrameworkClassParsingException) {
				// Any FrameworkClassParsingException raised inside the try ends here, whether it
				// came from an unknown errorType or from the calls in a branch. The result is a
				// custom exception that keeps the original type and message.
				return CreateCredentialCustomException(errorType, errorMessage)
			}
		}
	}
}
