package helpers

import app.coroutines.p2_2
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.PointF
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.ExtractedText
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.i3_2
import androidx.compose.runtime.v1_2
import app.flow2.q0
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.d_2
import com.google.android.gms.internal.measurement.k
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.r_2
import com.google.android.gms.internal.measurement.w_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.firebase.messaging.v_2
import app.border.BorderDrawModifier
import androidx.navigation.NavHostController
import f8.p0_2
import app.async2.SingletonFactory
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import net.dalnora.domain.dalnora.DalnoraId
import app.serial.LocationPermissionContext
import app.serial.NotificationPermissionContext
import app.serial.SerializableMarker
import app.serial.UnrestrictedBatteryPermissionContext
import app.guide.actions.AppHibernation
import app.guide.actions.BackgroundLocation
import app.guide.actions.Camera
import app.guide.actions.DeniedAtStart
import app.guide.actions.Denied as DeniedState
import app.guide.actions.DeviceSettingType
import app.guide.actions.InitialState
import app.guide.actions.LoadingMissingInitialState
import app.guide.actions.Location2
import app.guide.actions.NearbyDevices
import app.guide.actions.Notifications
import app.guide.actions.PermissionDeniedType
import app.guide.actions.PhysicalActivity
import app.guide.actions.UnrestrictedBattery
import app.guide.actions.XiaomiAutostart
import app.collections3.n0_2
import s3.p_2
import util.s
import strings.BuilderUtil
import t4.l0_2
import app.dalnora.ui2.o_2
import androidx.compose.foundation.ScrollState as s1_2
import app.painter.g_2

class AppUtils(@JvmField val payload: Any?, @JvmField val kind: Int) {

    companion object {
        /**
         * Only bit 8 of flags is read: flags 8 or 9 gives canScrollBackward true, while flags 4
         * gives false. The BorderDrawModifier built with that flag and dividerColor is combined
         * with p_2.X and scrollState through g_2.e and o_2.r, and the result is attached to the
         * receiver with Z.
         */
        @JvmStatic
        fun s.verticalScrollWithDividers(
            scrollState: s1_2,
            dividerColor: Long,
            flags: Int,
        ): s {
            val canScrollBackward = (flags and 8) != 0
            val canvasModifier = BorderDrawModifier(scrollState, dividerColor, canScrollBackward)
            return this.Z(o_2.r(g_2.e(p_2.X, canvasModifier), scrollState))
        }

        /**
         * Throws IllegalArgumentException unless args has exactly count entries. For example, two
         * args with count 3 and name "ADD" give "ADD operation requires 3 parameters found 2". An
         * empty list passes only when count is 0.
         */
        @JvmStatic
        fun requireExactParams(args: List<*>, count: Int, name: String) {
            if (args.size != count) {
                throw IllegalArgumentException(
                    "$name operation requires $count parameters found ${args.size}",
                )
            }
        }

        /**
         * Lower-bound check in the same style: any number of entries at or above count is
         * accepted, and fewer throw an IllegalArgumentException naming the operation and both
         * sizes.
         */
        @JvmStatic
        fun requireMinParams(args: List<*>, count: Int, name: String) {
            if (args.size < count) {
                throw IllegalArgumentException(
                    "$name operation requires at least $count parameters found ${args.size}",
                )
            }
        }

        /**
         * Upper-bound check; args comes last here, unlike in the two checks above, so positional
         * callers must keep this order. Exactly count entries passes and count + 1 throws.
         */
        @JvmStatic
        fun requireMaxParams(count: Int, name: String, args: ArrayList<*>) {
            if (args.size > count) {
                throw IllegalArgumentException(
                    "$name operation requires at most $count parameters found ${args.size}",
                )
            }
        }

        /**
         * Returns true only for a non-null value whose d() is a whole number not below zero. For
         * example, 4.0 passes, 4.5 fails the floor comparison, -1.0 fails the sign test and NaN
         * fails first. Positive infinity also passes, since floor leaves it unchanged.
         */
        @JvmStatic
        fun isNonNegativeInteger(param: n_2?): Boolean {
            if (param == null) {
                return false
            }
            val d = param.d()
            return !d.isNaN() && d >= 0.0 && d.equals(floor(d))
        }

        /**
         * Parses commandId as a decimal int and uses it as the key into w_2.s1. A null or empty id
         * skips the lookup and reaches the IllegalArgumentException, as does a parsed key with no
         * entry. A non-numeric id such as "x" fails earlier, with the NumberFormatException thrown
         * by Integer.parseInt.
         */
        @JvmStatic
        fun getCommandById(commandId: String?): w_2 {
            var command: w_2? = null
            if (commandId != null && commandId.isNotEmpty()) {
                val commandIdInt = Integer.parseInt(commandId)
                command = w_2.s1.get(commandIdInt) as w_2?
            }
            if (command == null) {
                throw IllegalArgumentException(dd.a_2.f("Unsupported commandId ", commandId))
            }
            return command
        }

        @JvmStatic
        fun valuesEqual(lhs: n_2, rhs: n_2): Boolean {
            // Values of different runtime classes are never equal, even when their contents would
            // match.
            if (lhs.javaClass != rhs.javaClass) {
                return false
            }
            // For r_2 and l, any two instances of the same class count as equal, so the class
            // check above is all they need.
            if (lhs !is r_2 && lhs !is com.google.android.gms.internal.measurement.l) {
                if (lhs is com.google.android.gms.internal.measurement.g_2) {
                    // NaN is unequal to everything here, itself included. Two non-NaN numbers
                    // compare by their d() values.
                    if (!lhs.d().isNaN() && !rhs.d().isNaN()) {
                        return lhs.d().equals(rhs.d())
                    }
                    return false
                }
                // q_2 compares by e() and e_2 by b(); any other class is equal only to the very
                // same instance.
                if (lhs is q_2) {
                    return lhs.e().equals(rhs.e())
                }
                if (lhs is com.google.android.gms.internal.measurement.e_2) {
                    return lhs.b().equals(rhs.b())
                }
                return lhs === rhs
            }
            return true
        }

        // Truncates toward zero and wraps the result modulo 2^32.
        @JvmStatic
        fun toInt32(value: Double): Int {
            // NaN, both infinities and either zero map to 0. For example, 3.0e9 floors to
            // 3000000000, stays below 2^32, and narrowing Long to Int yields -1294967296.
            // 4294967297.9 gives 1, and -1.7 gives -1 because the sign is reapplied after
            // floor(abs), and % on doubles keeps the dividend's sign.
            if (!value.isNaN() && !value.isInfinite() && value != 0.0) {
                val sign = if (value > 0.0) 1 else -1
                return (sign * floor(abs(value)) % 4.294967296E9).toLong().toInt()
            }
            return 0
        }

        // Equivalent of JS ToInteger
        @JvmStatic
        fun toIntegerValue(value: Double): Double {
            if (value.isNaN()) {
                return 0.0
            }
            // Infinities and zeros are returned unchanged. Every other number is truncated toward
            // zero, so 2.9 gives 2.0 and -2.9 gives -2.0.
            if (!value.isInfinite() && value != 0.0 && value != 0.0) {
                val sign = if (value > 0.0) 1 else -1
                return sign * floor(abs(value))
            }
            return value
        }

        // In case we receive a Map or a List, the returned structure is a deep copy
        // where all elements are also converted to the native representation
        @JvmStatic
        fun toJavaObject(value: n_2): Any? {
            // The shared constants n_2.d and n_2.c are tested first, by equals, and become null
            // and an empty string.
            if (n_2.d.equals(value)) {
                return null
            }
            if (n_2.c.equals(value)) {
                return ""
            }
            // Maps go to toJavaMap, which calls back into this function for every value, so
            // nesting of any depth is converted.
            if (value is k) {
                return toJavaMap(value)
            }
            if (value is d_2) {
                val list = ArrayList<Any>()
                var index = 0
                // Elements are read by position through q() and s(index). Any element that
                // converts to null is left out, so a three-item list with one such element yields
                // two items, and the later items move down one index.
                while (index < value.q()) {
                    if (index >= value.q()) {
                        val capacity = index.toString().length + 21
                        val message = BuilderUtil.buildMessage(index, "Out of bounds index: ", StringBuilder(capacity))
                        throw NoSuchElementException(message)
                    }
                    val next = index + 1
                    val element = toJavaObject(value.s(index))
                    if (element != null) {
                        list.add(element)
                    }
                    index = next
                }
                return list
            }
            // Any other value is returned as its Double from d() when that is a number, and
            // otherwise as the result of e(). So a value whose d() is NaN is taken through e().
            if (!value.d().isNaN()) {
                return value.d()
            }
            return value.e()
        }

        // The returned map is a deep copy through the recursive conversion of map values.
        @JvmStatic
        fun toJavaMap(mapValue: k): HashMap<String, Any> {
            // The result is a HashMap, so the key order of X is not kept.
            val result = HashMap<String, Any>()
            // Keys are copied into a list before the loop and each is cast to String, so a
            // non-String key throws ClassCastException.
            val keys = ArrayList<Any?>(mapValue.X.keys)
            val size = keys.size
            var index = 0
            while (index < size) {
                val key = keys[index] as String
                index++
                val value = toJavaObject(mapValue.f(key))
                // Values that convert to null are left out of the map
                if (value != null) {
                    result[key] = value
                }
            }
            return result
        }

        @JvmStatic
        fun incrementCounter(context: v_2) {
            // Reads the count stored under "runtime.counter" in context, adds one and passes it
            // through toInt32, so a stored 5.0 becomes 6.
            val newCountInt = toInt32(context.b0("runtime.counter").d() + 1.0)
            // The limit check runs before the write. With 1000000 stored, the new 1000001 throws,
            // the stored count stays at 1000000, and every later call throws again.
            if (newCountInt > 1000000) {
                throw IllegalStateException("Instructions allowed exceeded")
            }
            val newCount: Double = newCountInt.toDouble()
            // The new count goes back under the same key as a fresh g_2 holding the Double.
            context.Z("runtime.counter", com.google.android.gms.internal.measurement.g_2(newCount))
        }

        /**
         * Builds the permission prompt screen for one DeviceSettingType. It derives a title,
         * subtitle, description, show-more title, instructions and image from the permission, its
         * context ordinal, the denied state, backgroundLocationStatus and the SDK level. It then
         * passes them, with the button label and actions, to ue.e_2.a. A permission matched by
         * none of the branches in a section ends in a thrown error from that section.
         */
        @JvmStatic
        fun PermissionContent(
            permission: DeviceSettingType,
            context: SerializableMarker,
            deniedState: InitialState,
            onPermissionRequestClick: dn.a_2,
            onPermissionSettingsClick: dn.a_2,
            onBackClick: dn.a_2,
            backgroundLocationStatus: zp.g_2,
            scrollStates: ks.a_2,
            modifier: String?,
            contentPadding: dn.a_2?,
            composer: androidx.compose.runtime.s,
            changed: Int,
            defaults: Int,
        ) {
            composer.a0(-895666682)
            // Each argument takes a group of change bits in "dirty"
            var dirty: Int = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.f(permission) else composer.h(permission)) 4 else 2) or changed
            } else {
                changed
            }
            // Slots are three bits wide starting at bit 1: permission uses bits 1–3 (2 or 4),
            // context bits 4–6 (16 or 32), deniedState bits 7–9, and so on up to contentPadding at
            // bits 28–30. A slot is computed only when the caller left it zero. For the first
            // three arguments, f is used unless the caller set the slot's upper bit (8, 0x40,
            // 0x200), in which case h is used.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (if ((changed and 0x40) == 0) composer.f(context) else composer.h(context)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (if ((changed and 0x200) == 0) composer.f(deniedState) else composer.h(deniedState)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onPermissionRequestClick)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onPermissionSettingsClick)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onBackClick)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                // backgroundLocationStatus is compared through d by its ordinal, not as an object.
                dirty = dirty or (if (composer.d(backgroundLocationStatus.ordinal)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.f(scrollStates)) 8388608 else 4194304)
            }
            // Bit 0x100 of defaults marks modifier as defaulted, and bit 0x200 marks
            // contentPadding. A defaulted argument has both its slot bits forced on (0x6000000 or
            // 0x30000000) without a comparison. Its value is replaced with null only further down.
            val modifierDefault = defaults and 0x100
            var modifierValue: String?
            if (modifierDefault != 0) {
                dirty = dirty or 0x6000000
                modifierValue = modifier
            } else {
                modifierValue = modifier
                if ((changed and 0x6000000) == 0) {
                    dirty = dirty or (if (composer.f(modifier)) 67108864 else 33554432)
                }
            }
            val contentPaddingDefault = defaults and 0x200
            var contentPaddingValue: dn.a_2?
            if (contentPaddingDefault != 0) {
                dirty = dirty or 0x30000000
                contentPaddingValue = contentPadding
            } else {
                contentPaddingValue = contentPadding
                if ((changed and 0x30000000) == 0) {
                    dirty = dirty or (if (composer.h(contentPadding)) 536870912 else 268435456)
                }
            }
            // The mask 0x12492493 keeps bit 0 and the lowest bit of each slot, and 306783378 is
            // 0x12492492, those low bits without bit 0. The flag is false only when bit 0 is clear
            // and every slot holds its low value (2, 16, 128 …). For example, if only permission
            // compared as changed, its slot is 4, bit 1 is missing after masking, and the flag
            // passed to P is true.
            if (composer.P(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                composer.U()
                // Defaults are applied only when bit 0 of changed is clear or z() holds. Otherwise
                // S() is called and the passed modifier and contentPadding are kept. Applying them
                // sets modifierValue or contentPaddingValue to null, whatever the caller passed.
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.S()
                } else {
                    if (modifierDefault != 0) {
                        modifierValue = null
                    }
                    if (contentPaddingDefault != 0) {
                        contentPaddingValue = null
                    }
                }
                composer.q()
                val saveableInputs = arrayOfNulls<Any>(0)
                // The stored object is read with M(). When it is the empty marker n_2.a, a
                // SingletonFactory(24) is made and stored with j0, so later passes reuse the same
                // instance. Each action further down follows this read-compare-store pattern, with
                // the extra rule that a changed input also forces a new one.
                var dialogStateFactory = composer.M()
                val empty: h_2 = androidx.compose.runtime.n_2.a
                if (dialogStateFactory === empty) {
                    dialogStateFactory = SingletonFactory(24)
                    composer.j0(dialogStateFactory)
                }
                // showInfoDialog is the a1_2 holder returned for the factory with no inputs. Its
                // value is read as a Boolean below and handed to every f0_2 action.
                val showInfoDialog = p3.j_2.d(saveableInputs, dialogStateFactory as dn.a_2, composer, 48) as a1_2
                val isDeniedState = deniedState is DeniedState
                // settingsOnly and openSettings both test deniedState.a() against SettingsOnly.
                // openSettings steers the instructions and the image, and settingsOnly steers the
                // button label and action.
                val settingsOnly = deniedState.a() == PermissionDeniedType.SettingsOnly
                val deniedType = deniedState.a()
                val openSettings = deniedType == PermissionDeniedType.SettingsOnly

                val title: String
                // Notifications builds its title from the generic Allow format with the system
                // name of the notification permission. Every other handled permission takes one
                // fixed string through y2.l.b with its own key.
                if (permission == Notifications.INSTANCE) {
                    composer.Y(-1384189833)
                    title = jh.s1_2.I(
                        R.string.Permission_Generic_Allow_Format,
                        arrayOf<Any>(jh.s1_2.H(R.string.AndroidSystemName_Permission_Notifications, composer)),
                        composer,
                    )
                    composer.p(false)
                } else {
                    val titleRes: Int
                    val titleKey: Int
                    if (permission == Location2.INSTANCE) {
                        titleRes = R.string.AddDalnora_ForegroundLocationPermissions_Title
                        titleKey = -1384183809
                        title = y2.l.b(composer, titleKey, titleRes, composer, false)
                    } else if (permission == BackgroundLocation.INSTANCE) {
                        titleRes = R.string.AddDalnora_BackgroundLocation_Title_V5
                        titleKey = -1384180201
                        title = y2.l.b(composer, titleKey, titleRes, composer, false)
                    } else if (permission == PhysicalActivity.INSTANCE) {
                        title = y2.l.b(composer, -1384176898, R.string.AndroidSystemName_Permission_PhysicalActivity, composer, false)
                    } else {
                        // These four permissions only pick a resource and key here; the shared
                        // y2.l.b call after the nested branches resolves the string.
                        if (permission == NearbyDevices.INSTANCE) {
                            titleRes = R.string.AddDalnora_BluetoothPermissions_Title_V5
                            titleKey = -1384173479
                        } else {
                            if (permission == Camera.INSTANCE) {
                                composer.Y(-1384170498)
                                composer.p(false)
                                throw om.i_2()
                            }
                            if (permission == UnrestrictedBattery.INSTANCE) {
                                titleRes = R.string.Permission_UnrestrictedBattery_Title
                                titleKey = -1384168875
                            } else if (permission == XiaomiAutostart.INSTANCE) {
                                titleRes = R.string.AddDalnora_XiaomiAutostart_Permission_Title
                                titleKey = -1384165668
                            } else {
                                // A permission not matched by now throws the error built by
                                // y2.l.c.
                                if (permission != AppHibernation.INSTANCE) {
                                    throw y2.l.c(-1384190802, composer, false)
                                }
                                titleRes = R.string.Permission_AppHibernation_Title
                                titleKey = -1384162288
                            }
                        }
                        title = y2.l.b(composer, titleKey, titleRes, composer, false)
                    }
                }

                val subtitle: String
                if (permission == Notifications.INSTANCE) {
                    composer.Y(1261381823)
                    // context must be a NotificationPermissionContext here, or the cast fails.
                    // Ordinals 0 and 2 share the short out-of-range text, ordinal 1 takes the
                    // first explanation string, and any other ordinal throws.
                    val ordinal = (context as NotificationPermissionContext).ordinal
                    val subtitleKey: Int
                    val subtitleRes: Int
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            subtitleKey = -1206232942
                            subtitleRes = R.string.Permission_Notification_Explanation_Description_1
                        } else {
                            if (ordinal != 2) {
                                throw y2.l.c(-1206236253, composer, false)
                            }
                            subtitleKey = -1206225413
                            subtitleRes = R.string.Permission_Notification_DescriptionShort_ContextOutOfRange
                        }
                    } else {
                        subtitleKey = -1206225413
                        subtitleRes = R.string.Permission_Notification_DescriptionShort_ContextOutOfRange
                    }
                    subtitle = y2.l.b(composer, subtitleKey, subtitleRes, composer, false)
                    composer.p(false)
                } else if (permission == Location2.INSTANCE) {
                    composer.Y(-1206220494)
                    // On SDK 31 and later, the subtitle follows the LocationPermissionContext
                    // ordinal: 0 gives the AddDalnora subtitle and 1 the out-of-range text. Below
                    // 31, context is not read at all. For example, on SDK 30 any context gives
                    // AddDalnora_LocationPermissions_Subtitle.
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 31 || sdk >= 31) {
                        composer.Y(1261975349)
                        val ordinal = (context as LocationPermissionContext).ordinal
                        val subtitleKey: Int
                        val subtitleRes: Int
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw y2.l.c(-1206217107, composer, false)
                            }
                            subtitleKey = -1206208228
                            subtitleRes = R.string.Permission_ForegroundLocation_Description_ContextOutOfRange
                        } else {
                            subtitleKey = -1206212974
                            subtitleRes = R.string.AddDalnora_ForegroundLocationPermissions_Subtitle
                        }
                        subtitle = y2.l.b(composer, subtitleKey, subtitleRes, composer, false)
                        composer.p(false)
                    } else {
                        subtitle = y2.l.b(composer, 1262371994, R.string.AddDalnora_LocationPermissions_Subtitle, composer, false)
                    }
                    composer.p(false)
                } else {
                    if (permission == BackgroundLocation.INSTANCE) {
                        subtitle = y2.l.b(composer, -1206199929, R.string.AddDalnora_BackgroundLocation_Subtitle, composer, false)
                    } else if (permission == PhysicalActivity.INSTANCE) {
                        subtitle = y2.l.b(composer, -1206196648, R.string.oor_activity_permission, composer, false)
                    } else if (permission != NearbyDevices.INSTANCE) {
                        if (permission == Camera.INSTANCE) {
                            composer.Y(-1206190930)
                            composer.p(false)
                            throw om.i_2()
                        }
                        if (permission == UnrestrictedBattery.INSTANCE) {
                            composer.Y(1262853517)
                            // Ordinals 1 and 2 join the two explanation strings with a newline,
                            // ordinal 0 uses the plain subtitle, and other ordinals throw.
                            val ordinal = (context as UnrestrictedBatteryPermissionContext).ordinal
                            if (ordinal != 0) {
                                if (ordinal != 1 && ordinal != 2) {
                                    throw y2.l.c(-1206188779, composer, false)
                                }
                                composer.Y(1263164571)
                                subtitle = jh.s1_2.H(R.string.Permission_UnrestrictedBattery_Explanation_Description_1, composer) + "\n" +
                                    jh.s1_2.H(R.string.Permission_UnrestrictedBattery_Explanation_Description_2, composer)
                                composer.p(false)
                            } else {
                                subtitle = y2.l.b(composer, -1206185240, R.string.Permission_UnrestrictedBattery_Subtitle, composer, false)
                            }
                            composer.p(false)
                        } else {
                            val subtitleRes: Int
                            val subtitleKey: Int
                            if (permission == XiaomiAutostart.INSTANCE) {
                                subtitleRes = R.string.CyteRia_XiaomiAutostart_Permission_Description
                                subtitleKey = -1206169189
                            } else {
                                if (permission != AppHibernation.INSTANCE) {
                                    throw y2.l.c(-1206236136, composer, false)
                                }
                                subtitleRes = R.string.Permission_AppHibernation_Description
                                subtitleKey = -1206165338
                            }
                            subtitle = y2.l.b(composer, subtitleKey, subtitleRes, composer, false)
                        }
                    } else {
                        subtitle = y2.l.b(composer, -1206193911, R.string.AddDalnora_BluetoothPermissions_Subtitle, composer, false)
                    }
                }

                val description: String
                if (permission == Notifications.INSTANCE) {
                    composer.Y(-1990775574)
                    // Follows the subtitle split: ordinals 0 and 2 share one string, and ordinal 1
                    // takes the second explanation string.
                    val ordinal = (context as NotificationPermissionContext).ordinal
                    val descriptionKey: Int
                    val descriptionRes: Int
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            descriptionKey = -1172593927
                            descriptionRes = R.string.Permission_Notification_Explanation_Description_2
                        } else {
                            if (ordinal != 2) {
                                throw y2.l.c(-1172597224, composer, false)
                            }
                            descriptionKey = -1172586384
                            descriptionRes = R.string.BeginnersGuide_RalriNexSuccessEnableNotifications_SecondaryDescription
                        }
                    } else {
                        descriptionKey = -1172586384
                        descriptionRes = R.string.BeginnersGuide_RalriNexSuccessEnableNotifications_SecondaryDescription
                    }
                    description = y2.l.b(composer, descriptionKey, descriptionRes, composer, false)
                    composer.p(false)
                } else if (permission == Location2.INSTANCE) {
                    composer.Y(-1990278303)
                    // Picks by context ordinal first and SDK level second. SDK 29 and later use
                    // the foreground variants, and lower levels use the plain location ones. For
                    // example, ordinal 1 on SDK 28 gives
                    // Permission_Location_Explanation_ContextOutOfRange.
                    val ordinal = (context as LocationPermissionContext).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw y2.l.c(-1172581183, composer, false)
                        }
                        composer.Y(-1989786581)
                        val descriptionKey: Int
                        val descriptionRes: Int
                        if (Build.VERSION.SDK_INT >= 29) {
                            descriptionKey = -1989723465
                            descriptionRes = R.string.Permission_ForegroundLocation_Explanation_ContextOutOfRange
                        } else {
                            descriptionKey = -1989594815
                            descriptionRes = R.string.Permission_Location_Explanation_ContextOutOfRange
                        }
                        description = y2.l.b(composer, descriptionKey, descriptionRes, composer, false)
                        composer.p(false)
                    } else {
                        composer.Y(-1990164936)
                        val descriptionKey: Int
                        val descriptionRes: Int
                        if (Build.VERSION.SDK_INT >= 29) {
                            descriptionKey = -1990101603
                            descriptionRes = R.string.AddDalnora_LocationPermissions_Description_Foreground
                        } else {
                            descriptionKey = -1989978936
                            descriptionRes = R.string.AddDalnora_LocationPermissions_Description
                        }
                        description = y2.l.b(composer, descriptionKey, descriptionRes, composer, false)
                        composer.p(false)
                    }
                    composer.p(false)
                } else if (permission == BackgroundLocation.INSTANCE) {
                    composer.Y(-1989408722)
                    // BackgroundLocation also casts context to LocationPermissionContext. Ordinal
                    // 0 takes the AddDalnora description and ordinal 1 the out-of-range
                    // explanation.
                    val ordinal = (context as LocationPermissionContext).ordinal
                    val descriptionKey: Int
                    val descriptionRes: Int
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw y2.l.c(-1172553132, composer, false)
                        }
                        descriptionKey = -1172544989
                        descriptionRes = R.string.Permission_BackgroundLocation_Explanation_ContextOutOfRange
                    } else {
                        descriptionKey = -1172549231
                        descriptionRes = R.string.AddDalnora_BackgroundLocation_Description
                    }
                    description = y2.l.b(composer, descriptionKey, descriptionRes, composer, false)
                    composer.p(false)
                } else {
                    val descriptionRes: Int
                    val descriptionKey: Int
                    if (permission == PhysicalActivity.INSTANCE) {
                        descriptionRes = R.string.assistant_activity_permission_description
                        descriptionKey = -1172540719
                    } else if (permission == NearbyDevices.INSTANCE) {
                        descriptionRes = R.string.AddDalnora_BluetoothPermissions_Description
                        descriptionKey = -1172537421
                    } else {
                        if (permission == Camera.INSTANCE) {
                            composer.Y(-1172534347)
                            composer.p(false)
                            throw om.i_2()
                        }
                        if (permission == UnrestrictedBattery.INSTANCE) {
                            descriptionRes = R.string.AddDalnora_UnrestrictedBattery_Permission_Description
                            descriptionKey = -1172532707
                        } else if (permission == XiaomiAutostart.INSTANCE) {
                            descriptionRes = R.string.AddDalnora_XiaomiAutostart_Permission_Description
                            descriptionKey = -1172528967
                        } else {
                            if (permission != AppHibernation.INSTANCE) {
                                throw y2.l.c(-1172597092, composer, false)
                            }
                            descriptionRes = R.string.Permission_AppHibernation_Explanation
                            descriptionKey = -1172525395
                        }
                    }
                    description = y2.l.b(composer, descriptionKey, descriptionRes, composer, false)
                }

                val showMoreTitle: String
                // Only UnrestrictedBattery has its own show-more title; every other permission
                // shares the generic one.
                if (permission == UnrestrictedBattery.INSTANCE) {
                    showMoreTitle = y2.l.b(composer, 1518518938, R.string.AddDalnora_UnrestrictedBattery_Permission_ShowMore_Title, composer, false)
                } else {
                    showMoreTitle = y2.l.b(composer, 1518522043, R.string.AddDalnora_ShowMore_Title, composer, false)
                }
                val localContextKey: i3_2 = l0_2.b
                // This Context feeds the d_2.w and d_2.v checks in the instructions. The image
                // section and BackgroundLocation read the context again through the same key.
                val androidContext = composer.j(localContextKey) as Context
                val allowLabel: String
                // allowLabel is the label quoted and highlighted in several instructions.
                // BackgroundLocation gets it from c4.i_2.f with true, and every other permission
                // uses the fixed Allow string.
                if (permission is BackgroundLocation) {
                    composer.Y(-1079071082)
                    allowLabel = c4.i_2.f(composer.j(localContextKey) as Context, true)
                    composer.p(false)
                } else {
                    composer.Y(-1079069196)
                    allowLabel = zp.b_2.g(R.string.AddDalnora_LocationPermissions_Allow, composer)
                    composer.p(false)
                }

                val instructions: CharSequence
                // openSettings selects the settings-style instruction strings and the else branch
                // the hint strings. In both, a40.a_2.N receives the formatted text, true, and the
                // substrings to highlight, which are the same strings that were formatted in.
                if (openSettings) {
                    composer.Y(908848331)
                    if (permission == Notifications.INSTANCE) {
                        instructions = y2.l.b(composer, -1079062554, R.string.CyteRia_Notification_Permissions_InstructionSettings, composer, false)
                    } else if (permission == Location2.INSTANCE) {
                        composer.Y(908981011)
                        val allowWhileUsing = zp.b_2.g(R.string.AddDalnora_LocationPermissions_AllowOnlyWhileUsingTheApp, composer)
                        val sdk = Build.VERSION.SDK_INT
                        // On SDK 31 and later, when neither d_2.w nor d_2.v holds for the context,
                        // only the allow-while-using label is formatted and highlighted. Otherwise
                        // both allow-while-using and use-precise are. SDK 29 and 30 always use the
                        // single-label form, and older levels a fixed Android 9 hint.
                        if (sdk >= 31) {
                            composer.Y(909190943)
                            if (!com.bumptech.glide.d_2.w(androidContext) && !com.bumptech.glide.d_2.v(androidContext)) {
                                composer.Y(909283416)
                                instructions = a40.a_2.N(
                                    jh.s1_2.I(
                                        R.string.Permission_Instructions_Settings_Format,
                                        arrayOf<Any>(jh.s1_2.H(R.string.AndroidSystemName_Permission_Location, composer), allowWhileUsing),
                                        composer,
                                    ),
                                    true,
                                    allowWhileUsing,
                                )
                                composer.p(false)
                            } else {
                                composer.Y(909675690)
                                val usePrecise = zp.b_2.g(R.string.AddDalnora_LocationPermissions_UsePreciseLocation, composer)
                                val formatArgs = arrayOf<Any>(allowWhileUsing, usePrecise)
                                val highlights = arrayOf(allowWhileUsing, usePrecise)
                                instructions = a40.a_2.N(
                                    jh.s1_2.I(R.string.AddDalnora_Permissions_HintSettingsEnable_Format, formatArgs, composer),
                                    true,
                                    *highlights,
                                )
                                composer.p(false)
                            }
                            composer.p(false)
                        } else if (sdk >= 29) {
                            composer.Y(910387760)
                            instructions = a40.a_2.N(
                                jh.s1_2.I(
                                    R.string.Permission_Instructions_Settings_Format,
                                    arrayOf<Any>(jh.s1_2.H(R.string.AndroidSystemName_Permission_Location, composer), allowWhileUsing),
                                    composer,
                                ),
                                true,
                                allowWhileUsing,
                            )
                            composer.p(false)
                        } else {
                            instructions = y2.l.b(composer, 910740168, R.string.AddDalnora_Permissions_HintSettings_Android9, composer, false)
                        }
                        composer.p(false)
                    } else {
                        var permissionNameRes = R.string.AndroidSystemName_Permission_Location
                        // BackgroundLocation, PhysicalActivity and NearbyDevices share one path
                        // that formats the permission's system name with allowLabel.
                        // permissionNameRes starts as the location name and is swapped for the
                        // other two.
                        if (permission != BackgroundLocation.INSTANCE && permission != PhysicalActivity.INSTANCE && permission != NearbyDevices.INSTANCE) {
                            if (permission == Camera.INSTANCE) {
                                composer.Y(-1078968877)
                                composer.p(false)
                                throw om.i_2()
                            }
                            // UnrestrictedBattery, XiaomiAutostart and AppHibernation each format
                            // one named setting and highlight that same name.
                            if (permission == UnrestrictedBattery.INSTANCE) {
                                composer.Y(911765989)
                                val noRestrictions = zp.b_2.g(R.string.Permission_UnrestrictedBattery_NoRestrictions, composer)
                                instructions = a40.a_2.N(
                                    jh.s1_2.I(R.string.Permission_Instructions_Settings_Short_Format, arrayOf<Any>(noRestrictions), composer),
                                    true,
                                    noRestrictions,
                                )
                                composer.p(false)
                            } else if (permission == XiaomiAutostart.INSTANCE) {
                                composer.Y(912142329)
                                val autostartName = zp.b_2.g(R.string.Permission_XiaomiAutostart_Name, composer)
                                instructions = a40.a_2.N(
                                    jh.s1_2.I(R.string.CyteRia_XiaomiAutostart_Permission_InstructionSettings, arrayOf<Any>(autostartName), composer),
                                    true,
                                    autostartName,
                                )
                                composer.p(false)
                            } else {
                                if (permission != AppHibernation.INSTANCE) {
                                    throw y2.l.c(-1079060969, composer, false)
                                }
                                composer.Y(912526729)
                                val hibernationName = zp.b_2.g(R.string.AndroidSystemName_Setting_Hibernation, composer)
                                instructions = a40.a_2.N(
                                    jh.s1_2.I(R.string.Permission_AppHibernation_Instruction_Format, arrayOf<Any>(hibernationName), composer),
                                    true,
                                    hibernationName,
                                )
                                composer.p(false)
                            }
                        } else {
                            composer.Y(911004257)
                            composer.Y(-1078976823)
                            if (permission != BackgroundLocation.INSTANCE) {
                                if (permission == PhysicalActivity.INSTANCE) {
                                    permissionNameRes = R.string.AndroidSystemName_Permission_PhysicalActivity
                                } else {
                                    if (permission != NearbyDevices.INSTANCE) {
                                        throw IllegalStateException("Unexpected permission: $permission")
                                    }
                                    permissionNameRes = R.string.AndroidSystemName_Permission_NearbyDevices
                                }
                            }
                            val formatArgs = arrayOf<Any>(jh.s1_2.H(permissionNameRes, composer), allowLabel)
                            composer.p(false)
                            instructions = a40.a_2.N(
                                jh.s1_2.I(R.string.Permission_Instructions_Settings_Format, formatArgs, composer),
                                true,
                                allowLabel,
                            )
                            composer.p(false)
                        }
                    }
                    composer.p(false)
                } else {
                    composer.Y(912941819)
                    // On the hint path, Notifications, BackgroundLocation, PhysicalActivity,
                    // NearbyDevices and UnrestrictedBattery share the hint chosen by
                    // backgroundLocationStatus with allowLabel, and Location2 has its own
                    // SDK-dependent branch. XiaomiAutostart and AppHibernation throw
                    // IllegalArgumentException here, so for them deniedState must resolve to
                    // SettingsOnly.
                    if (permission != Notifications.INSTANCE && permission != BackgroundLocation.INSTANCE && permission != PhysicalActivity.INSTANCE &&
                        permission != NearbyDevices.INSTANCE && permission != UnrestrictedBattery.INSTANCE
                    ) {
                        if (permission != Location2.INSTANCE) {
                            if (permission == Camera.INSTANCE) {
                                composer.Y(-1078809389)
                                composer.p(false)
                                throw om.i_2()
                            }
                            if (permission != XiaomiAutostart.INSTANCE && permission != AppHibernation.INSTANCE) {
                                throw y2.l.c(-1078928921, composer, false)
                            }
                            composer.Y(-1078805985)
                            composer.p(false)
                            throw IllegalArgumentException("Popup instructions for $permission do not exist.")
                        }
                        composer.Y(913641985)
                        val sdk = Build.VERSION.SDK_INT
                        if (sdk >= 31) {
                            composer.Y(913674442)
                            // When neither d_2.w nor d_2.v holds, both the precise and while-using
                            // labels are highlighted; otherwise only the change-to-precise label
                            // is.
                            if (!com.bumptech.glide.d_2.w(androidContext) && !com.bumptech.glide.d_2.v(androidContext)) {
                                composer.Y(913760715)
                                val ordinal = backgroundLocationStatus.ordinal
                                val hintRes: Int
                                // backgroundLocationStatus ordinal 0 selects the AddDalnora hint
                                // and 1 the CyteRia hint. Any other ordinal throws,
                                // and the same split recurs in each hint branch below.
                                if (ordinal != 0) {
                                    if (ordinal != 1) {
                                        throw NoWhenBranchMatchedException()
                                    }
                                    hintRes = R.string.CyteRia_PreciseLocationPermissions_Hint_Format
                                } else {
                                    hintRes = R.string.AddDalnora_PreciseLocationPermissions_Hint_Format
                                }
                                val precise = zp.b_2.g(R.string.AddDalnora_LocationPermissions_Precise, composer)
                                val whileUsing = zp.b_2.g(R.string.AddDalnora_LocationPermissions_WhileUsingTheApp, composer)
                                val formatArgs = arrayOf<Any>(precise, whileUsing)
                                val highlights = arrayOf(precise, whileUsing)
                                instructions = a40.a_2.N(jh.s1_2.I(hintRes, formatArgs, composer), true, *highlights)
                                composer.p(false)
                            } else {
                                composer.Y(914632962)
                                val ordinal = backgroundLocationStatus.ordinal
                                val hintRes: Int
                                if (ordinal != 0) {
                                    if (ordinal != 1) {
                                        throw NoWhenBranchMatchedException()
                                    }
                                    hintRes = R.string.CyteRia_LocationPermissions_Hint_Format
                                } else {
                                    hintRes = R.string.AddDalnora_LocationPermissions_Hint_Format
                                }
                                val changeToPrecise = zp.b_2.g(R.string.AddDalnora_LocationPermissions_ChangeToPreciseLocation, composer)
                                instructions = a40.a_2.N(
                                    jh.s1_2.I(hintRes, arrayOf<Any>(changeToPrecise), composer),
                                    true,
                                    changeToPrecise,
                                )
                                composer.p(false)
                            }
                            composer.p(false)
                        } else if (sdk >= 29) {
                            composer.Y(915553414)
                            val ordinal = backgroundLocationStatus.ordinal
                            val hintRes: Int
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    throw NoWhenBranchMatchedException()
                                }
                                hintRes = R.string.CyteRia_LocationPermissions_Hint_Format
                            } else {
                                hintRes = R.string.AddDalnora_LocationPermissions_Hint_Format
                            }
                            val whileUsing: String
                            // SDK 29 and 30 share the hint format but quote different labels: the
                            // shorter while-using text on 30 and allow-only-while-using on 29.
                            if (sdk >= 30) {
                                composer.Y(915958739)
                                whileUsing = zp.b_2.g(R.string.AddDalnora_LocationPermissions_WhileUsingTheApp, composer)
                                composer.p(false)
                            } else {
                                composer.Y(916093930)
                                whileUsing = zp.b_2.g(R.string.AddDalnora_LocationPermissions_AllowOnlyWhileUsingTheApp, composer)
                                composer.p(false)
                            }
                            instructions = a40.a_2.N(jh.s1_2.I(hintRes, arrayOf<Any>(whileUsing), composer), true, whileUsing)
                            composer.p(false)
                        } else {
                            // Below SDK 29, the Android 10 format with allowLabel is used whatever
                            // backgroundLocationStatus holds.
                            composer.Y(916410192)
                            instructions = a40.a_2.N(
                                jh.s1_2.I(R.string.AddDalnora_LocationPermissions_Hint_Android10_Format, arrayOf<Any>(allowLabel), composer),
                                true,
                                allowLabel,
                            )
                            composer.p(false)
                        }
                        composer.p(false)
                    } else {
                        composer.Y(913054907)
                        val ordinal = backgroundLocationStatus.ordinal
                        val hintRes: Int
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw NoWhenBranchMatchedException()
                            }
                            hintRes = R.string.CyteRia_LocationPermissions_Hint_Format
                        } else {
                            hintRes = R.string.AddDalnora_LocationPermissions_Hint_Format
                        }
                        instructions = a40.a_2.N(jh.s1_2.I(hintRes, arrayOf<Any>(allowLabel), composer), true, allowLabel)
                        composer.p(false)
                    }
                    composer.p(false)
                }

                // Each image comes from one of several builders, picked by permission,
                // openSettings and SDK level: x3_2.B, c_2.x, d_2.G, c0.c_2.C, or a.a_2.x with a
                // drawable template and labels from a40.a_2.E. Label texts are upper-cased with
                // Locale.ROOT, so the result doesn't change with the device locale.
                val imageContext = composer.j(localContextKey) as Context
                val image: z3.f_2
                if (permission == Notifications.INSTANCE) {
                    composer.Y(-323039620)
                    if (openSettings) {
                        composer.Y(-1424266904)
                        image = x3_2.B(jh.s1_2.H(R.string.AddDalnora_LocationPermissions_Allow, composer), composer)
                        composer.p(false)
                    } else {
                        composer.Y(-1424130256)
                        image = com.bumptech.glide.c_2.x(jh.s1_2.H(R.string.AddDalnora_LocationPermissions_Allow, composer), composer)
                        composer.p(false)
                    }
                    composer.p(false)
                } else if (permission == Location2.INSTANCE) {
                    composer.Y(-323027942)
                    if (openSettings) {
                        composer.Y(-323027276)
                        val sdk = Build.VERSION.SDK_INT
                        if (sdk >= 31) {
                            composer.Y(-323025381)
                            val allowWhileUsing = jh.s1_2.H(R.string.AddDalnora_LocationPermissions_AllowOnlyWhileUsingTheApp, composer)
                            val usePrecise = jh.s1_2.H(R.string.AddDalnora_LocationPermissions_UsePreciseLocation, composer)
                            val locale = Locale.ROOT
                            val allowWhileUsingUpper = allowWhileUsing.uppercase(locale)
                            val firstLabel = a40.a_2.E(allowWhileUsingUpper, 0.28f, 0.382f, 0.47f, false, composer)
                            val usePreciseUpper = usePrecise.uppercase(locale)
                            val labels = arrayOf(
                                firstLabel,
                                a40.a_2.E(usePreciseUpper, 0.219f, 0.6665f, 0.47f, false, composer),
                            )
                            image = a.a_2.x(R.drawable.permission_settings_template_precise_location, labels, composer)
                            composer.p(false)
                        } else if (sdk >= 29) {
                            composer.Y(-323017972)
                            image = com.bumptech.glide.d_2.G(
                                jh.s1_2.H(R.string.AddDalnora_LocationPermissions_AllowOnlyWhileUsingTheApp, composer),
                                composer,
                            )
                            composer.p(false)
                        } else {
                            composer.Y(-323012379)
                            image = x3_2.B(jh.s1_2.H(R.string.assistant_location_services_title, composer), composer)
                            composer.p(false)
                        }
                        composer.p(false)
                    } else if (com.bumptech.glide.d_2.v(imageContext) && !com.bumptech.glide.d_2.w(imageContext)) {
                        composer.Y(-323003551)
                        val changeToPrecise = jh.s1_2.H(R.string.AddDalnora_LocationPermissions_ChangeToPreciseLocation, composer)
                            .uppercase(Locale.ROOT)
                        val labels = arrayOf(a40.a_2.E(changeToPrecise, 0.5f, 0.594f, 0.55f, true, composer))
                        image = a.a_2.x(R.drawable.permission_popup_template_change_to_precise, labels, composer)
                        composer.p(false)
                    } else {
                        val sdk = Build.VERSION.SDK_INT
                        if (sdk >= 31) {
                            composer.Y(-323000134)
                            val whileUsing = jh.s1_2.H(R.string.AddDalnora_LocationPermissions_WhileUsingTheApp, composer)
                                .uppercase(Locale.ROOT)
                            val labels = arrayOf(a40.a_2.E(whileUsing, 0.5f, 0.594f, 0.5f, true, composer))
                            image = a.a_2.x(R.drawable.permission_popup_template_location, labels, composer)
                            composer.p(false)
                        } else {
                            // Below SDK 31 the label follows the level: 29 gives
                            // allow-only-while-using, 30 the shorter while-using text, and 28 or
                            // lower the plain Allow string.
                            composer.Y(-1422996865)
                            val labelKey: Int
                            val labelRes: Int
                            if (sdk == 29) {
                                labelKey = -322994809
                                labelRes = R.string.AddDalnora_LocationPermissions_AllowOnlyWhileUsingTheApp
                            } else if (sdk >= 30) {
                                labelKey = -322989858
                                labelRes = R.string.AddDalnora_LocationPermissions_WhileUsingTheApp
                            } else {
                                labelKey = -322985869
                                labelRes = R.string.AddDalnora_LocationPermissions_Allow
                            }
                            image = c0.c_2.C(y2.l.b(composer, labelKey, labelRes, composer, false), composer)
                            composer.p(false)
                        }
                    }
                    composer.p(false)
                } else if (permission == BackgroundLocation.INSTANCE) {
                    composer.Y(-1422399185)
                    // Here c4.i_2.f gets false, unlike the true used for allowLabel. c0.c_2.C is
                    // chosen only on the popup path below SDK 30, and d_2.G otherwise.
                    val settingLabel = c4.i_2.f(composer.j(localContextKey) as Context, false)
                    if (!openSettings && Build.VERSION.SDK_INT < 30) {
                        composer.Y(-1422165972)
                        image = c0.c_2.C(settingLabel, composer)
                        composer.p(false)
                    } else {
                        composer.Y(-1422245053)
                        image = com.bumptech.glide.d_2.G(settingLabel, composer)
                        composer.p(false)
                    }
                    composer.p(false)
                } else if (permission != PhysicalActivity.INSTANCE && permission != NearbyDevices.INSTANCE) {
                    if (permission == Camera.INSTANCE) {
                        composer.Y(-322954052)
                        composer.p(false)
                        throw om.i_2()
                    }
                    if (permission == UnrestrictedBattery.INSTANCE) {
                        composer.Y(-322952203)
                        if (openSettings) {
                            composer.Y(-1421556977)
                            image = com.bumptech.glide.d_2.G(
                                jh.s1_2.H(R.string.Permission_UnrestrictedBattery_NoRestrictions, composer),
                                composer,
                            )
                            composer.p(false)
                        } else {
                            composer.Y(-1421427056)
                            image = com.bumptech.glide.c_2.x(jh.s1_2.H(R.string.AddDalnora_LocationPermissions_Allow, composer), composer)
                            composer.p(false)
                        }
                        composer.p(false)
                    } else if (permission == XiaomiAutostart.INSTANCE) {
                        composer.Y(-322941571)
                        image = x3_2.B(jh.s1_2.H(R.string.Permission_XiaomiAutostart_Name, composer), composer)
                        composer.p(false)
                    } else {
                        if (permission != AppHibernation.INSTANCE) {
                            throw y2.l.c(-323038309, composer, false)
                        }
                        composer.Y(-322936666)
                        val hibernationName = jh.s1_2.H(R.string.AndroidSystemName_Setting_Hibernation, composer)
                        val hibernationUpper = hibernationName.uppercase(Locale.ROOT)
                        val labels = arrayOf(a40.a_2.E(hibernationUpper, 0.22f, 0.521f, 0.43f, false, composer))
                        image = a.a_2.x(R.drawable.permission_settings_template_with_toggle_off_button, labels, composer)
                        composer.p(false)
                    }
                } else {
                    composer.Y(-1421980406)
                    // PhysicalActivity and NearbyDevices share the Allow label, shown through
                    // d_2.G on the settings path and c0.c_2.C otherwise.
                    val allow = jh.s1_2.H(R.string.AddDalnora_LocationPermissions_Allow, composer)
                    if (openSettings) {
                        composer.Y(-1421852221)
                        image = com.bumptech.glide.d_2.G(allow, composer)
                        composer.p(false)
                    } else {
                        composer.Y(-1421773140)
                        image = c0.c_2.C(allow, composer)
                        composer.p(false)
                    }
                    composer.p(false)
                }

                // The six texts are bundled once, so the dialog and the content call below read
                // from the same object.
                val texts = zp.o_2(title, subtitle, description, showMoreTitle, instructions, image)
                // The dialog is composed only while showInfoDialog holds true. Its dismiss and
                // close actions are kept between passes and rebuilt when f reports that
                // showInfoDialog changed.
                if (showInfoDialog.value as Boolean) {
                    composer.Y(1826745424)
                    val closeLabel = jh.s1_2.H(R.string.dialog_button_close, composer)
                    val dismissChanged = composer.f(showInfoDialog)
                    var dismissAction = composer.M()
                    if (dismissChanged || dismissAction === empty) {
                        dismissAction = f0_2(showInfoDialog, 19)
                        composer.j0(dismissAction)
                    }
                    val onDismiss = dismissAction as dn.a_2
                    val closeChanged = composer.f(showInfoDialog)
                    var closeAction = composer.M()
                    if (closeChanged || closeAction === empty) {
                        closeAction = f0_2(showInfoDialog, 20)
                        composer.j0(closeAction)
                    }
                    val onClose = closeAction as dn.a_2
                    yr.h_2.A(null, texts.c, closeLabel, null, onDismiss, null, null, onClose, composer, 0, 105)
                    composer.p(false)
                } else {
                    composer.Y(1827033724)
                    composer.p(false)
                }
                val buttonLabel: String
                // settingsOnly always labels the button Action_GoToSettings. Otherwise,
                // backgroundLocationStatus ordinal 0 gives Action_Continue, 1 gives Action_Enable,
                // and any other ordinal throws.
                if (settingsOnly) {
                    buttonLabel = y2.l.b(composer, 1827096251, R.string.Action_GoToSettings, composer, false)
                } else {
                    composer.Y(1827182679)
                    val ordinal = backgroundLocationStatus.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw y2.l.c(-1742173941, composer, false)
                        }
                        buttonLabel = y2.l.b(composer, -1742167348, R.string.Action_Enable, composer, false)
                    } else {
                        buttonLabel = y2.l.b(composer, -1742170610, R.string.Action_Continue, composer, false)
                    }
                    composer.p(false)
                }
                // showLoading is true for the loading, denied-at-start and denied states; any
                // other InitialState passes false.
                val showLoading = deniedState is LoadingMissingInitialState || deniedState is DeniedAtStart || isDeniedState
                val fillModifier = te.m_2.l(p_2.X)
                // The button action is rebuilt when g reports settingsOnly changed, or when the
                // onPermissionSettingsClick slot (0xe000) or the onPermissionRequestClick slot
                // (0x1c00) holds the value set when h returned true, 16384 or 2048. ns.b_2
                // receives settingsOnly and both clicks.
                val buttonChanged = composer.g(settingsOnly) or ((0xe000 and dirty) == 16384) or ((dirty and 0x1c00) == 2048)
                var buttonAction = composer.M()
                if (buttonChanged || buttonAction === empty) {
                    buttonAction = ns.b_2(settingsOnly, onPermissionSettingsClick, onPermissionRequestClick)
                    composer.j0(buttonAction)
                }
                val onButtonClick = buttonAction as dn.a_2
                val showMoreChanged = composer.f(showInfoDialog)
                var showMoreAction = composer.M()
                if (showMoreChanged || showMoreAction === empty) {
                    showMoreAction = f0_2(showInfoDialog, 21)
                    composer.j0(showMoreAction)
                }
                val onShowMoreClick = showMoreAction as dn.a_2
                // The two trailing ints repack dirty into the callee's slot order. The first moves
                // scrollStates from bits 22–24 down 12 to bits 10–12, its fourth position, and
                // onBackClick from bits 16–18 up 9 to bits 25–27, its ninth. The second shifts
                // right 21, so modifier's bits 25–27 land on 4–6 and contentPadding's 28–30 on
                // 7–9, the slots after fillModifier.
                ue.e_2.a(
                    texts.a, texts.b, buttonLabel, scrollStates, showLoading, texts.e, isDeniedState, texts.f,
                    onBackClick, onButtonClick, fillModifier, modifierValue, contentPaddingValue, texts.d,
                    onShowMoreClick, composer,
                    ((dirty shr 12) and 0x1c00) or (0xe000000 and (dirty shl 9)),
                    (dirty shr 21) and 0x3f0,
                )
            } else {
                composer.S()
            }
            // When r() returns a scope, its d field gets a g8.q_2 holding every argument, with
            // modifier and contentPadding already resolved, plus the original changed and
            // defaults.
            val scope: v1_2? = composer.r()
            if (scope != null) {
                scope.d = g8.q_2(
                    permission, context, deniedState, onPermissionRequestClick, onPermissionSettingsClick,
                    onBackClick, backgroundLocationStatus, scrollStates, modifierValue, contentPaddingValue,
                    changed, defaults, 1,
                )
            }
        }

        /**
         * Loads stay_up_to_date.json through sb.a_2.f, draws it with c0.c_2.h and reports the
         * loaded composition's height to heightListener.
         */
        @JvmStatic
        fun StayUpToDateAnimation(heightListener: xr.g_2, modifier: s, composer: androidx.compose.runtime.s, changed: Int) {
            composer.a0(2139072081)
            // Unlike PermissionContent, both comparisons run on every call regardless of changed:
            // heightListener adds 2 or 4 and modifier adds 16 or 32. The 0x13 mask tested against
            // 18 then works like the larger masks above.
            val dirty = (if (composer.f(heightListener)) 4 else 2) or changed or (if (composer.f(modifier)) 32 else 16)
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val composition = sb.a_2.f("stay_up_to_date.json", composer, 6)
                // isStarted is true when the state from t9.t_2.J is at least STARTED, so below
                // STARTED false is passed to the drawing call.
                val isStarted = (t9.t_2.J(composer).value as androidx.lifecycle.Lifecycle.State)
                    .compareTo(androidx.lifecycle.Lifecycle.State.STARTED) >= 0
                val lottieOrigin: PointF = com.airbnb.lottie.c0_2.a
                // A single dynamic property targets the Lottie keypath "**" > "Shadow" > "Fill",
                // where "**" matches any depth. Its value is z3.y_2.x applied to field i of the
                // ks.d_2 read through ks.f_2.a.
                val dynamicProperties = com.bumptech.glide.c_2.y(
                    arrayOf<db.u_2>(
                        com.bumptech.glide.c_2.z(
                            1,
                            z3.y_2.x((composer.j(ks.f_2.a) as ks.d_2).i),
                            arrayOf("**", "Shadow", "Fill"),
                            composer,
                        ),
                    ),
                    composer,
                )
                // While the composition is still null, no height is reported. Once it is loaded,
                // heightListener.a gets the bounds height on every pass that runs the body.
                val loaded = composition.value as com.airbnb.lottie.LottieComposition?
                if (loaded != null) {
                    val bounds: Rect? = loaded.bounds
                    if (bounds != null) {
                        heightListener.a(bounds.height())
                    }
                }
                c0.c_2.h(
                    composition.value as com.airbnb.lottie.LottieComposition?,
                    t4.h0_2.s(modifier, "LottieAnimation"),
                    isStarted,
                    Int.MAX_VALUE,
                    true,
                    dynamicProperties,
                    q4.k.c,
                    composer,
                    1572864,
                    1605638,
                    4111288,
                )
            } else {
                composer.S()
            }
            val scope: v1_2? = composer.r()
            if (scope != null) {
                // The scope gets an xr.a_2 holding both arguments, changed and 21.
                scope.d = xr.a_2(heightListener, modifier, changed, 21)
            }
        }

        /**
         * Hosts the navigation graph for one dalnora. It keeps a visibility state that starts as
         * Visible, runs an effect over it with the latest onVisible and onHidden, creates a nav
         * controller, composes back handling while resumed, and hands a graph builder to dv.d_2.g.
         */
        @JvmStatic
        fun DalnoraScreenNavHost(
            dalnoraId: DalnoraId,
            dalnoraName: String,
            navigator: fq.a_2,
            onExit: dn.a_2,
            onComplete: dn.a_2,
            onVisible: dn.a_2,
            onHidden: dn.a_2,
            composer: androidx.compose.runtime.s,
            changed: Int,
        ) {
            composer.a0(1588617272)
            // Changed bits are not consulted per slot here. Every argument is checked each time
            // and or-ed in, from dalnoraId in bits 1–3 to onHidden in bits 19–21.
            val dirty = changed or (if (composer.h(dalnoraId)) 4 else 2) or (if (composer.f(dalnoraName)) 32 else 16) or
                (if (composer.h(navigator)) 256 else 128) or (if (composer.h(onExit)) 2048 else 1024) or
                (if (composer.h(onComplete)) 16384 else 8192) or (if (composer.h(onVisible)) 131072 else 65536) or
                (if (composer.h(onHidden)) 1048576 else 524288)
            // Seven slots give 599186 (0x92492), which is 2 + 16 + 128 + 1024 + 8192 + 65536 +
            // 524288, the low bit of each slot. Bit 0 is kept by the mask but not by the constant.
            if (composer.P(dirty and 1, (0x92493 and dirty) != 599186)) {
                // The visibility holder is created once from t_2.C with Visible and reused while
                // M() returns it.
                var visibilityHolder = composer.M()
                val empty: h_2 = androidx.compose.runtime.n_2.a
                if (visibilityHolder === empty) {
                    visibilityHolder = androidx.compose.runtime.t_2.C(hw.f_2.Visible)
                    composer.j0(visibilityHolder)
                }
                val visibility = visibilityHolder as a1_2
                // onVisible and onHidden go through t_2.G, and the effect is rebuilt only when f
                // reports a change in those results. The effect from dr.h_2 is passed to t_2.f
                // together with the current visibility value.
                val currentOnVisible = androidx.compose.runtime.t_2.G(onVisible, composer)
                val currentOnHidden = androidx.compose.runtime.t_2.G(onHidden, composer)
                val visibilityValue = visibility.value as hw.f_2
                val effectChanged = composer.f(currentOnVisible) or composer.f(currentOnHidden)
                var effect = composer.M()
                if (effectChanged || effect === empty) {
                    val visibilityEffect = dr.h_2(visibility, currentOnVisible, currentOnHidden, null, 1)
                    composer.j0(visibilityEffect)
                    effect = visibilityEffect
                }
                androidx.compose.runtime.t_2.f(composer, effect as dn.e_2, visibilityValue)
                val context = composer.j(l0_2.b) as Context
                // The controller comes from l0.g_2.L with an empty array. (dirty shr 3) and 0x70
                // then moves navigator's slot from bits 7–9 to bits 4–6, its second position in
                // the l0.g_2.f call.
                val navController: NavHostController = l0.g_2.L(arrayOf<p0_2>(), composer)
                l0.g_2.f(navController, navigator, composer, (dirty shr 3) and 0x70)
                val navChanged = composer.h(navController)
                var backAction = composer.M()
                if (navChanged || backAction === empty) {
                    // ku.b_2 captures navController and visibility, and is rebuilt only when h
                    // reports a different navController.
                    backAction = ku.b_2(navController, visibility, 2)
                    composer.j0(backAction)
                }
                val onBack = backAction as dn.a_2
                // rg.t_2.c gets the back action only while the lifecycle state is RESUMED; in any
                // lower state that call is left out.
                if ((t9.t_2.J(composer).value as androidx.lifecycle.Lifecycle.State).compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {
                    composer.Y(253912080)
                    rg.t_2.c(onBack, composer, 0)
                    composer.p(false)
                } else {
                    composer.Y(253967818)
                    composer.p(false)
                }
                val startDestination = lw.b_2
                val currentVisibility = visibility.value as hw.f_2
                // The builder is rebuilt on a change of context, navController, dalnoraId, onBack
                // or navigator, or when the onExit or onComplete slot holds the value set by h
                // returning true. dalnoraName is not part of this key; it goes straight to
                // dv.d_2.g.
                val graphChanged = composer.h(context) or composer.h(navController) or composer.h(dalnoraId) or
                    composer.f(onBack) or composer.h(navigator) or ((dirty and 0x1c00) == 2048) or
                    ((0xe000 and dirty) == 16384)
                var graphBuilder = composer.M()
                if (graphChanged || graphBuilder === empty) {
                    // hq.c_2 captures onBack, navigator, onExit, onComplete, context,
                    // navController, dalnoraId and visibility, so a kept builder holds whichever
                    // of these were current when it was built.
                    val builder = hq.c_2(onBack, navigator, onExit, onComplete, context, navController, dalnoraId, visibility)
                    composer.j0(builder)
                    graphBuilder = builder
                }
                // dalnoraName's slot (bits 4–6) shifts left 6 into bits 10–12, its place as fourth
                // argument. 0x30 fills the second slot, the one for startDestination.
                dv.d_2.g(
                    navController, startDestination, currentVisibility, dalnoraName, false, onBack,
                    graphBuilder as dn.c_2, composer, ((dirty shl 6) and 0x1c00) or 0x30, 16,
                )
            } else {
                composer.S()
            }
            val scope: v1_2? = composer.r()
            if (scope != null) {
                // The scope gets a q0 with all seven arguments and the original changed.
                scope.d = q0(dalnoraId, dalnoraName, navigator, onExit, onComplete, onVisible, onHidden, changed)
            }
        }

        @JvmStatic
        fun parseUrl(urlString: String): xk.l0_2 {
            // Creates a fresh xk.f0_2, lets xk.g0_2.b fill it from urlString, and returns what b()
            // builds. Any error for a malformed string comes from those calls.
            val builder = xk.f0_2()
            xk.g0_2.b(builder, urlString)
            return builder.b()
        }

        @JvmStatic
        fun scopeMapAdd(map: r1.f0_2, key: Any?, value: Any?) {
            val index = map.f(key)
            val absent = index < 0
            val existing: Any? = if (absent) null else map.c[index]
            var newValue = value
            // A stored null counts as no entry, so value simply replaces it.
            if (existing != null) {
                if (existing is r1.g0_2) {
                    existing.a(value)
                    newValue = existing
                } else if (existing !== value) {
                    val set = r1.g0_2()
                    set.a(existing)
                    set.a(value)
                    newValue = set
                } else {
                    newValue = existing
                }
            }
            if (absent) {
                // A negative index encodes the insertion slot as its bitwise inverse
                val slot = index.inv()
                // For example, an index of -4 inverts to slot 3, and key and value go into arrays
                // b and c at that same position.
                map.b[slot] = key
                map.c[slot] = newValue
                return
            }
            map.c[index] = newValue
        }

        @JvmStatic
        fun checkMainThread() {
            // Passes the message and isMainThread() to z3_2.K, which decides what happens when the
            // result is false.
            z3_2.K("Not in application's main thread", isMainThread())
        }

        @JvmStatic
        fun newScopeMap(): r1.f0_2 {
            val emptyGroup: LongArray = n0_2.a
            return r1.f0_2()
        }

        @JvmStatic
        @Throws(CameraAccessExceptionCompat::class)
        fun findSkippedCameraId(cameraManager: w.c_2, lensFacing: Int?, cameraIds: ArrayList<*>): String? {
            if (lensFacing != null && cameraIds.contains("0") && cameraIds.contains("1")) {
                if (lensFacing == 1) {
                    if ((cameraManager.b("0").a(CameraCharacteristics.LENS_FACING) as Int) == 1) {
                        return "1"
                    }
                } else if (lensFacing == 0 &&
                    (cameraManager.b("1").a(CameraCharacteristics.LENS_FACING) as Int) == 0
                ) {
                    return "0"
                }
            }
            return null
        }

        @JvmStatic
        fun addPermissionScreen(builder: f8.c0_2, onContinue: dn.a_2, onBackClick: dn.a_2) {
            val typeMap = ms.d_2.c.value as Map<*, *>
            val content = rs.a_2(onContinue, onBackClick, 1)
            val composable = l3.d_2(-566967542, true, content)
            k0.n_2.w(builder, ms.d_2::class, typeMap, pm.r_2.X, null, null, null, null, composable)
        }

        @JvmStatic
        fun bondState(request: no.nordicsemi.android.ble.c_2): com.google.android.play.core.appupdate.b_2 {
            // Maps the device's bond state: 12 (BOND_BONDED) gives e60.a_2.e, 11 (BOND_BONDING)
            // gives e60.b_2.e, and anything else, including a null device, gives e60.c_2.e.
            val device: BluetoothDevice? = request.c()
            val bondState: Int? = device?.bondState
            if (bondState == null || bondState != 12) {
                if (bondState == null || bondState != 11) {
                    return e60.c_2.e
                }
                return e60.b_2.e
            }
            return e60.a_2.e
        }

        @JvmStatic
        @Throws(InitializationException::class)
        fun getAvailableCameraIds(cameraManager: v.n_2, selector: c0.r_2?, cameraIds: ArrayList<*>): ArrayList<String> {
            // Without a selector, every id is returned in its original order. With one, the id
            // from findSkippedCameraId is dropped, the rest become info objects through d(id),
            // selector.a filters them, and f() maps each survivor back to an id.
            try {
                val result = ArrayList<String>()
                var index = 0
                if (selector == null) {
                    val size = cameraIds.size
                    while (index < size) {
                        val id = cameraIds[index]
                        index++
                        result.add(id as String)
                    }
                } else {
                    var skippedId: String?
                    try {
                        val lensFacing = selector.b()
                        skippedId = findSkippedCameraId(cameraManager.e, lensFacing, cameraIds)
                    } catch (e: IllegalStateException) {
                        // If b() or the lookup throws IllegalStateException, nothing is skipped
                        // and every id reaches the filter.
                        skippedId = null
                    }
                    val cameraInfos = ArrayList<Any?>()
                    val size = cameraIds.size
                    var idIndex = 0
                    while (idIndex < size) {
                        val id = cameraIds[idIndex] as String
                        idIndex++
                        if (id == skippedId) {
                            continue
                        }
                        // The info list keeps the order of cameraIds, minus the skipped id.
                        cameraInfos.add(cameraManager.d(id))
                    }
                    val filtered = selector.a(cameraInfos)
                    val filteredSize = filtered.size
                    // index is still 0 here, since the selector-less loop did not run on this
                    // branch.
                    while (index < filteredSize) {
                        val info = filtered[index]
                        index++
                        result.add((info as i0.g0_2).f())
                    }
                }
                return result
            } catch (e: CameraAccessExceptionCompat) {
                // Camera access failures become an InitializationException wrapping a
                // CameraUnavailableException, so callers deal with a single checked type.
                throw InitializationException(CameraUnavailableException(e))
            } catch (e: CameraUnavailableException) {
                throw InitializationException(e)
            }
        }

        @JvmStatic
        fun connectionState(request: no.nordicsemi.android.ble.c_2): e60.j_2 {
            // Chooses by the manager's E0 value: 1 gives e60.d_2.a, and 2 gives e60.i_2.a when A0
            // is set and e60.h_2.a otherwise. 3 gives e60.g_2.a, and any other value gives a new
            // e60.f_2 wrapping UNKNOWN.
            val manager = request.b
            val state = manager.E0
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        return e60.f_2(e60.e_2.UNKNOWN)
                    }
                    return e60.g_2.a
                }
                if (manager.A0) {
                    return e60.i_2.a
                }
                return e60.h_2.a
            }
            return e60.d_2.a
        }

        @JvmStatic
        fun isNonShakeTrigger(settings: b00.a_2): Boolean {
            // True for every value te.m_2.o returns except SHAKE.
            return te.m_2.o(settings) != c00.h_2.SHAKE
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // Compares the main Looper's thread with the current one, so it can be called from any
            // thread, including one with no Looper.
            return Looper.getMainLooper().thread == Thread.currentThread()
        }

        @JvmStatic
        fun readForeignKeys(statement: c9.c_2): List<*> {
            val idColumn = ue.e_2.j(statement, "id")
            val seqColumn = ue.e_2.j(statement, "seq")
            val fromColumn = ue.e_2.j(statement, "from")
            val toColumn = ue.e_2.j(statement, "to")
            val builder = ra.g_2.E()
            while (statement.o0()) {
                // id and seq are read as Long and narrowed to Int.
                val id = statement.getLong(idColumn).toInt()
                val seq = statement.getLong(seqColumn).toInt()
                val from = statement.U(fromColumn)
                val to = statement.U(toColumn)
                builder.add(y8.c_2(from, id, to, seq))
            }
            // The built list goes through ra.g_2.u and then pm.m_2.G0 before it is returned.
            return pm.m_2.G0(ra.g_2.u(builder))
        }

        @JvmStatic
        fun readIndex(connection: c9.a_2, name: String, unique: Boolean): y8.f_2? {
            val statement = connection.t0("PRAGMA index_xinfo(`$name`)")
            var failure: Throwable? = null
            try {
                val seqnoColumn = ue.e_2.j(statement, "seqno")
                val cidColumn = ue.e_2.j(statement, "cid")
                val nameColumn = ue.e_2.j(statement, "name")
                val descColumn = ue.e_2.j(statement, "desc")
                if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
                    return null
                }
                // Both maps are keyed by seqno, so each column name stays paired with its sort
                // order.
                val columns = LinkedHashMap<Int, String>()
                val orders = LinkedHashMap<Int, String>()
                while (statement.o0()) {
                    // Negative cid marks an entry that is not a table column
                    if (statement.getLong(cidColumn).toInt() < 0) {
                        continue
                    }
                    val seqno = statement.getLong(seqnoColumn).toInt()
                    val columnName = statement.U(nameColumn)
                    // A desc value above 0 gives DESC; 0 gives ASC.
                    val order = if (statement.getLong(descColumn) > 0L) "DESC" else "ASC"
                    columns[seqno] = columnName
                    orders[seqno] = order
                }
                // Entries are ordered by H0 with the g_2(13) comparator, or g_2(14) for orders,
                // and their values are collected, so both lists come out the same length.
                val sortedColumns = pm.m_2.H0(columns.entries, androidx.coordinatorlayout.widget.g_2(13))
                val columnNames = ArrayList<String>(pm.n_2.X(sortedColumns, 10))
                for (entry in sortedColumns) {
                    columnNames.add((entry as Map.Entry<*, *>).value as String)
                }
                // N0 turns each collected list into the one passed to y8.f_2 together with name
                // and unique.
                val columnList = pm.m_2.N0(columnNames)
                val sortedOrders = pm.m_2.H0(orders.entries, androidx.coordinatorlayout.widget.g_2(14))
                val orderNames = ArrayList<String>(pm.n_2.X(sortedOrders, 10))
                for (entry in sortedOrders) {
                    orderNames.add((entry as Map.Entry<*, *>).value as String)
                }
                val orderList = pm.m_2.N0(orderNames)
                return y8.f_2(name, unique, columnList, orderList)
            } catch (e: Throwable) {
                // Any failure is recorded and rethrown. The finally block passes the statement and
                // that failure to k0.n_2.u on every exit; the failure is null after success or the
                // early null return.
                failure = e
                throw e
            } finally {
                k0.n_2.u(statement, failure)
            }
        }

        @JvmStatic
        fun scopeMapRemove(map: r1.f0_2, key: Any?, value: Any?): Boolean {
            // A missing key returns false. For an r1.g0_2 set, value is removed with l, and the
            // key is dropped only if l reported a removal and g() then returns true. A single
            // stored value is removed, with its key, only when it equals value; scopeMapAdd tests
            // identity instead.
            val existing = map.g(key) ?: return false
            if (existing is r1.g0_2) {
                val removed = existing.l(value)
                if (removed && existing.g()) {
                    map.k(key)
                }
                return removed
            }
            if (existing.equals(value)) {
                map.k(key)
                return true
            }
            return false
        }

        @JvmStatic
        fun scopeMapRemoveValue(map: r1.f0_2, value: Any?) {
            // Removes value under every key by walking the metadata LongArray eight control bytes
            // at a time. A byte below 128 marks a slot to visit, and that slot's index is group *
            // 8 plus the byte's position.
            val metadata = map.a
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    // Skip groups whose eight control bytes are all empty or deleted
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // For each group before lastGroup, group - lastGroup is negative, its
                        // inverse is non-negative, and ushr 31 gives 0, so 8 slots are read. At
                        // group == lastGroup the inverse of 0 is -1, ushr 31 gives 1, and only 7
                        // slots are read before the method returns.
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((0xffL and slots) < 128L) {
                                val index = (group shl 3) + slot
                                val key = map.b[index]
                                val current = map.c[index]
                                val emptied: Boolean
                                // Sets lose value through l and are removed with their key when
                                // g() then returns true. A single value is removed only if it is
                                // the very same instance.
                                if (current is r1.g0_2) {
                                    current.l(value)
                                    emptied = current.g()
                                } else {
                                    emptied = current === value
                                }
                                if (emptied) {
                                    map.l(index)
                                }
                            }
                            // Shifting by a byte brings the next slot's control byte into the low
                            // bits.
                            slots = slots shr 8
                        }
                        if (slotCount != 8) {
                            return
                        }
                    }
                    if (group == lastGroup) {
                        return
                    }
                    group++
                }
            }
        }

        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            // Runs the runnable synchronously when already on the main thread. Otherwise it posts
            // it to a Handler on the main Looper and returns at once, before it runs. Handler.post
            // returns false when the Looper is quitting, and that result goes to z3_2.K with the
            // message.
            if (isMainThread()) {
                runnable.run()
                return
            }
            z3_2.K("Unable to post to main thread", Handler(Looper.getMainLooper()).post(runnable))
        }

        @JvmStatic
        fun sharePost(activity: androidx.fragment.app.FragmentActivity, post: String) {
            // Builds an ACTION_SEND text/plain intent carrying post as EXTRA_TEXT, wrapped in a
            // chooser titled with Action_ShareSocial. An activity of type sr.b_2 receives the
            // chooser through z(0, chooser); any other activity starts it directly.
            val intent = Intent()
            intent.setAction("android.intent.action.SEND")
            intent.putExtra("android.intent.extra.TEXT", post)
            intent.setType("text/plain")
            val chooser = Intent.createChooser(intent, activity.getString(R.string.Action_ShareSocial))
            if (activity is sr.b_2) {
                activity.z(0, chooser)
                return
            }
            activity.startActivity(chooser)
        }

        @JvmStatic
        fun copyUrlBuilder(builder: xk.f0_2, url: xk.f0_2) {
            // Copies url's fields into builder, with c set through e() instead of direct
            // assignment. Parameters are not shared: a new xk.q_2 is passed with url.i to
            // ez.d_2.k, stored as builder.i, and also wrapped in p2_2 as builder.j, so both fields
            // refer to that one new object.
            builder.d = url.d
            builder.a = url.a
            builder.e(url.c)
            builder.h = url.h
            builder.e = url.e
            builder.f = url.f
            val parameters = xk.q_2(1)
            ez.d_2.k(parameters, url.i)
            builder.i = parameters
            builder.j = p2_2(parameters)
            builder.g = url.g
            builder.b = url.b
        }

        @JvmStatic
        fun textUnitResource(id: Int, composer: androidx.compose.runtime.s): Long {
            // Reads the dimension in pixels and divides it by scaledDensity. For example, 24 px at
            // scaledDensity 1.5 gives 16, which s0 combines with 4294967296L into the returned
            // Long.
            val resources: Resources = (composer.j(l0_2.b) as Context).resources
            return com.google.android.play.core.appupdate.b_2.s0(
                4294967296L,
                resources.getDimension(id) / resources.displayMetrics.scaledDensity,
            )
        }

        @JvmStatic
        fun toExtractedText(value: i5.x_2): ExtractedText {
            // Reports the whole of value.a.Y: startOffset 0, partialStartOffset -1 and
            // partialEndOffset at the text length, the ExtractedText form for a full report rather
            // than a changed range. Selection bounds come from d5.p0_2.g and f applied to value.b.
            val text = ExtractedText()
            val content = value.a.Y
            text.text = content
            text.startOffset = 0
            text.partialEndOffset = content.length
            text.partialStartOffset = -1
            val selection = value.b
            text.selectionStart = d5.p0_2.g(selection)
            text.selectionEnd = d5.p0_2.f(selection)
            // Single-line flag when the text has no line break
            text.flags = if (!mn.l.T(value.a.Y, '\n')) 1 else 0
            return text
        }

        @JvmStatic
        fun addComposableDestination(builder: f8.c0_2, onFirstAction: dn.a_2, onSecondAction: dn.a_2) {
            val content = ar.a_2(onSecondAction, onFirstAction)
            val composable = l3.d_2(1189200383, true, content)
            k0.n_2.x(builder, yt.y_2::class, pm.s.X, composable)
        }
    }
}
