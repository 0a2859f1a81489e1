/*
 * Rebuilds many different Parcelable types from a Parcel behind one Parcelable.Creator, and the
 * kind passed to the constructor fixes which type every call on that instance produces. Kinds 0, 3
 * to 5, 17 to 19 and 24 to 26 read plain values in a fixed order: a long, a string, a parcelable
 * or a serializable. Every other kind runs a tagged-field loop. The loop reads an int header,
 * switches on its low 16 bits as a field id, and stores the value in a local that starts at a
 * default. Once reading passes the bound held in end, the loop exits and the gathered locals go to
 * the type's constructor. newArray uses the same kind numbers, and the companion writers emit zzbg
 * and zzpl with the field ids that kinds 10 and 15 read back.
 */
package app.message

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.app.PendingIntent

import com.google.android.gms.common.Feature
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.internal.measurement.b5_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.StreetViewPanoramaOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.StreetViewPanoramaCamera
import com.google.android.gms.maps.model.StreetViewSource
import com.google.android.gms.measurement.internal.zzaf
import com.google.android.gms.measurement.internal.zzah
import com.google.android.gms.measurement.internal.zzao
import com.google.android.gms.measurement.internal.zzbe
import com.google.android.gms.measurement.internal.zzbg
import com.google.android.gms.measurement.internal.zzoh
import com.google.android.gms.measurement.internal.zzom
import com.google.android.gms.measurement.internal.zzoo
import com.google.android.gms.measurement.internal.zzoq
import com.google.android.gms.measurement.internal.zzpl
import com.google.android.gms.measurement.internal.zzr

import java.util.Date

import app.processing.ManualReminderType
import net.dalnora.app.notifications.messagereminder.MessageWithManualReminderParcelable
import net.dalnora.app.ui.common.search.SearchInstructions
import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DeviceSettingsOpenFrom
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.domain.message.MessageId
import net.dalnora.domain.place.PlaceId
import net.dalnora.domain.share.ShareCode
import net.dalnora.domain.share.ShareId

/** Creator shared by several parcelable types; [kind] selects the type that is read or allocated. */
@Suppress("UNCHECKED_CAST")
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Any kind outside 0 to 26, including a negative one, falls to the final else branch and is
     * read as ApiFeatureRequest. The reading code for every kind starts at the parcel's current
     * position and moves it forward, so the caller must position the parcel at the start of the
     * object.
     */
    override fun createFromParcel(source: Parcel): Any {
        return when (kind) {
            // The parcel must hold a single long at the current position. It goes straight into
            // MessageId, with no header or field id in front of it.
            0 -> MessageId(source.readLong())
            1 -> {
                // end is the loop bound: fields are read while dataPosition stays below it. After
                // the loop, end is handed to C together with the source.
                val end = g4_2.p0(source)
                // The two plain ints default to 0 when their ids never appear. The nullable locals
                // below default to null.
                var int4 = 0
                var int23 = 0
                var camera: CameraPosition? = null
                var float16: Float? = null
                var float17: Float? = null
                var bounds: LatLngBounds? = null
                var integer20: Int? = null
                var string21: String? = null
                // Every byte flag starts at -1, so a flag whose id is absent reaches
                // GoogleMapOptions as -1. Kind 2 starts its flags at 0 instead.
                var flag2: Byte = -1
                var flag3: Byte = -1
                var flag6: Byte = -1
                var flag7: Byte = -1
                var flag8: Byte = -1
                var flag9: Byte = -1
                var flag10: Byte = -1
                var flag11: Byte = -1
                var flag12: Byte = -1
                var flag14: Byte = -1
                var flag15: Byte = -1
                var flag19: Byte = -1
                // Fields may arrive in any order. If an id repeats, the later value wins, because
                // each branch only assigns.
                while (source.dataPosition() < end) {
                    // The whole header int is passed on to each reader, and only its low 16 bits
                    // pick the branch.
                    val position = source.readInt()
                    when (position.toChar()) {
                        '\u0002' -> flag2 =
                            g4_2.T(source, position)
                        '\u0003' -> flag3 =
                            g4_2.T(source, position)
                        '\u0004' -> int4 =
                            g4_2.Z(source, position)
                        '\u0005' -> camera =
                            g4_2.r(
                                source,
                                position,
                                CameraPosition.CREATOR
                            ) as CameraPosition?
                        '\u0006' -> flag6 =
                            g4_2.T(source, position)
                        '\u0007' -> flag7 =
                            g4_2.T(source, position)
                        '\b' -> flag8 =
                            g4_2.T(source, position)
                        '\t' -> flag9 =
                            g4_2.T(source, position)
                        '\n' -> flag10 =
                            g4_2.T(source, position)
                        '\u000b' -> flag11 =
                            g4_2.T(source, position)
                        '\u000c' -> flag12 =
                            g4_2.T(source, position)
                        '\u000e' -> flag14 =
                            g4_2.T(source, position)
                        '\u000f' -> flag15 =
                            g4_2.T(source, position)
                        '\u0010' -> float16 =
                            g4_2.X(source, position)
                        '\u0011' -> float17 =
                            g4_2.X(source, position)
                        '\u0012' -> bounds =
                            g4_2.r(source, position, LatLngBounds.CREATOR) as LatLngBounds?
                        '\u0013' -> flag19 =
                            g4_2.T(source, position)
                        '\u0014' -> integer20 =
                            g4_2.a0(source, position)
                        '\u0015' -> string21 =
                            g4_2.s(source, position)
                        '\u0017' -> int23 =
                            g4_2.Z(source, position)
                        else -> g4_2.n0(source, position)
                    }
                }
                g4_2.C(source, end)
                // The arguments follow field-id order from 2 to 23, with the flags, ints, camera,
                // floats, bounds and string interleaved. Reordering a branch therefore does not
                // change which constructor slot a value fills.
                GoogleMapOptions(
                    flag2, flag3, int4, camera, flag6, flag7, flag8, flag9, flag10,
                    flag11,
                    flag12,
                    flag14,
                    flag15,
                    float16,
                    float17,
                    bounds,
                    flag19, integer20, string21, int23)
            }
            // Reads the same header-and-id layout as kind 1, with ids 2 to 11 and no gaps.
            2 -> {
                val end = g4_2.p0(source)
                var camera: StreetViewPanoramaCamera? = null
                var string3: String? = null
                var latLng: LatLng? = null
                var integer5: Int? = null
                var viewSource: StreetViewSource? = null
                // These flags default to 0, not -1, so an absent flag id passes 0 to
                // StreetViewPanoramaOptions.
                var flag6: Byte = 0
                var flag7: Byte = 0
                var flag8: Byte = 0
                var flag9: Byte = 0
                var flag10: Byte = 0
                while (source.dataPosition() < end) {
                    val position2 = source.readInt()
                    // Ids 2, 4 and 11 decode nested objects, each through its own CREATOR. The
                    // other ids hold a string, an optional int or byte flags.
                    when (position2.toChar()) {
                        '\u0002' -> camera =
                            g4_2.r(
                                source,
                                position2,
                                StreetViewPanoramaCamera.CREATOR
                            ) as StreetViewPanoramaCamera?
                        '\u0003' -> string3 = g4_2.s(source, position2)
                        '\u0004' -> {
                            latLng = g4_2.r(source, position2, LatLng.CREATOR) as LatLng?
                        }
                        '\u0005' -> integer5 =
                            g4_2.a0(source, position2)
                        '\u0006' -> flag6 = g4_2.T(source, position2)
                        '\u0007' -> flag7 =
                            g4_2.T(source, position2)
                        '\b' -> flag8 = g4_2.T(source, position2)
                        '\t' -> flag9 = g4_2.T(source, position2)
                        '\n' -> flag10 =
                            g4_2.T(source, position2)
                        '\u000b' -> viewSource = g4_2.r(
                            source,
                            position2,
                            StreetViewSource.CREATOR
                        ) as StreetViewSource?
                        else -> g4_2.n0(source, position2)
                    }
                }
                g4_2.C(source, end)
                // The constructor order matches ids 2 to 11, with viewSource, read at id 11,
                // passed last.
                StreetViewPanoramaOptions(camera, string3, latLng, integer5, flag6, flag7, flag8, flag9, flag10, viewSource)
            }
            // Reads the MessageId with readParcelable, using this class's class loader, and then
            // reads an enum name. A null MessageId fails the non-null cast, a null name throws at
            // !!, and an unknown name makes valueOf throw.
            3 -> return MessageWithManualReminderParcelable(
                source.readParcelable<MessageId>(
                    MessageWithManualReminderParcelable::class.java.classLoader ) as MessageId,
                ManualReminderType.valueOf(source.readString()!!))
            // Enum values travel by constant name, so renaming a constant breaks reading any
            // parcel written with the old name.
            4 -> return MainNavigationDestination.valueOf(source.readString()!!)
            // Same name-based enum reading as kind 4. A null or unknown name throws instead of
            // returning a default.
            5 -> return SearchInstructions.valueOf(source.readString()!!)
            // Uses an if/else chain instead of when, with the same effect: ids 1 to 3 are read,
            // and any other id goes to n0.
            6 -> {
                val end = g4_2.p0(source)
                // All three fields default to 0 when their ids are absent.
                var long1 = 0L
                var long3 = 0L
                var int2 = 0
                while (source.dataPosition() < end) {
                    val position3 = source.readInt()
                    // The low 16 bits of the header choose the field, as in kind 1.
                    val char : Char = position3.toChar()
                    if(char == '\u0001'){
                        long1 = g4_2.b0(source, position3)
                    }else if (char == '\u0002'){
                        int2 = g4_2.Z(source, position3)
                    }else if(char == '\u0003'){
                        long3 = g4_2.b0(source, position3)
                    }else
                        g4_2.n0(source, position3)
                }
                g4_2.C(source, end)
                // The arguments follow ids 1, 2, 3, which puts the int between the two longs.
                return zzaf(long1, int2, long3)
            }
            // Reads ids 2 to 12. Three of them hold nested zzbg objects.
            7 -> {
                val end = g4_2.p0(source)
                var string2: String? = null
                var string3: String? = null
                var attribute: zzpl? = null
                var string7: String? = null
                var event8: zzbg? = null
                var event10: zzbg? = null
                var event12: zzbg? = null
                // The primitive fields default to 0 or false, and the object fields default to
                // null.
                var long5 = 0L
                var long9 = 0L
                var long11 = 0L
                var boolean6 = false
                while (source.dataPosition() < end) {
                    val position4 = source.readInt()
                    // Ids 8, 10 and 12 each decode a separate zzbg through zzbg.CREATOR, and each
                    // lands in its own local. Ids 9 and 11 hold longs.
                    when (position4.toChar()) {
                        '\u0002' -> string2 = g4_2.s(source, position4)
                        '\u0003' -> string3 = g4_2.s(source, position4)
                        '\u0004' -> attribute = g4_2.r(source, position4, zzpl.CREATOR) as zzpl?
                        '\u0005' -> long5 = g4_2.b0(source, position4)
                        '\u0006' -> boolean6 = g4_2.S(source, position4)
                        '\u0007' -> string7 = g4_2.s(source, position4)
                        '\b' -> event8 = g4_2.r(source, position4, zzbg.CREATOR) as zzbg?
                        '\t' -> long9 = g4_2.b0(source, position4)
                        '\n' -> event10 = g4_2.r(source, position4, zzbg.CREATOR) as zzbg?
                        '\u000b' -> long11 = g4_2.b0(source, position4)
                        '\u000C' -> event12 = g4_2.r(source, position4, zzbg.CREATOR) as zzbg?
                        else -> g4_2.n0(source, position4)
                    }
                }
                g4_2.C(source, end)
                // The constructor takes the values in id order 2 to 12.
                return zzah(
                    string2,
                    string3,
                    attribute,
                    long5,
                    boolean6,
                    string7,
                    event8,
                    long9,
                    event10,
                    long11,
                    event12
                )
            }
            // The only field is a Bundle at id 1. Any other id goes to the else branch.
            8 -> {
                val end = g4_2.p0(source)
                var bundle: Bundle? = null
                while (source.dataPosition() < end) {
                    val position5 = source.readInt()
                    when (position5.toChar()) {
                        '\u0001' -> bundle =
                            g4_2.o(source, position5)
                        else -> g4_2.n0(source, position5)
                    }
                }
                g4_2.C(source, end)
                // zzao receives null when id 1 never appears.
                return zzao(bundle)
            }
            // This kind looks for its bundle at id 2, not at id 1 as kind 8 does. A bundle written
            // at id 1 would go to n0 and leave bundle null.
            9 -> {
                val end = g4_2.p0(source)
                var bundle: Bundle? = null
                while (source.dataPosition() < end) {
                    val position6 = source.readInt()
                    when (position6.toChar()) {
                        '\u0002' -> bundle =
                            g4_2.o(source, position6)
                        else -> g4_2.n0(source, position6)
                    }
                }
                g4_2.C(source, end)
                return zzbe(bundle)
            }
            // Reads the layout that writeEvent in the companion writes: a string at id 2, a zzbe
            // at id 3, a string at id 4 and a long at id 5.
            10 -> {
                val end = g4_2.p0(source)
                var string2: String? = null
                // Decoded with zzbe.CREATOR, which builds the same type that kind 9 constructs
                // here.
                var bundleParcel: zzbe? = null
                var string4: String? = null
                var long5 = 0L
                while (source.dataPosition() < end) {
                    val position7 = source.readInt()
                    when (position7.toChar()) {
                        '\u0002' -> string2 = g4_2.s(source, position7)
                        '\u0003' -> bundleParcel =
                            g4_2.r(source, position7, zzbe.CREATOR) as zzbe?
                        '\u0004' -> string4 = g4_2.s(source, position7)
                        '\u0005' -> long5 =
                            g4_2.b0(source, position7)
                        else -> g4_2.n0(source, position7)
                    }
                }
                g4_2.C(source, end)
                // Ids 2 to 5 must stay aligned with writeEvent. If they drift apart, a written
                // field is passed to n0 and arrives as its default.
                return zzbg(string2, bundleParcel, string4, long5)
            }
            // Reads three fields, at ids 1, 2 and 3. The locals are declared in reverse order, but
            // the constructor receives them in id order.
            11 -> {
                val end = g4_2.p0(source)
                var int3 = 0
                var long2 = 0L
                var string1: String? = null
                while (source.dataPosition() < end) {
                    val position8 = source.readInt()
                    when (position8.toChar()) {
                        '\u0001' -> string1 = g4_2.s(source, position8)
                        '\u0002' -> long2 = g4_2.b0(source, position8)
                        '\u0003' -> int3 =
                            g4_2.Z(source, position8)
                        else -> g4_2.n0(source, position8)
                    }
                }
                g4_2.C(source, end)
                // An absent string stays null, and an absent long or int stays 0.
                return zzoh(string1, long2, int3)
            }
            // Reads seven fields with ids 1 to 7. The byte array and the bundle default to null.
            12 -> {
                val end = g4_2.p0(source)
                var bytes2: ByteArray? = null
                var string3: String? = null
                var bundle4: Bundle? = null
                var string7: String? = null
                var long1 = 0L
                var long6 = 0L
                var int5 = 0
                while (source.dataPosition() < end) {
                    val position9 = source.readInt()
                    // Each id assigns exactly one local, so the constructor below receives the
                    // values in id order 1 to 7.
                    when (position9.toChar()) {
                        '\u0001' -> {
                            long1 =
                                g4_2.b0(source, position9)
                        }
                        '\u0002' -> bytes2 =
                            g4_2.p(source, position9)
                        '\u0003' -> string3 = g4_2.s(source, position9)
                        '\u0004' -> bundle4 = g4_2.o(source, position9)
                        '\u0005' -> int5 =
                            g4_2.Z(source, position9)
                        '\u0006' -> long6 =
                            g4_2.b0(source, position9)
                        '\u0007' -> string7 = g4_2.s(source, position9)
                        else -> g4_2.n0(source, position9)
                    }
                }
                g4_2.C(source, end)
                // kind 14 builds its list elements from zzom objects of this same type.
                return zzom(long1, bytes2, string3, bundle4, int5, long6, string7)
            }
            // The list of ints is parsed inline here rather than through a helper.
            13 -> {
                val end = g4_2.p0(source)
                var list: ArrayList<Int>? = null
                while (source.dataPosition() < end) {
                    val position10 = source.readInt()
                    when (position10.toChar()) {
                        '\u0001' -> {
                            // size is the payload length in bytes. start + size is where reading
                            // continues after the list.
                            val size: Int =
                                g4_2.d0(source, position10)
                            // start is taken after size has been read, so it marks the first byte
                            // of the payload.
                            val start = source.dataPosition()
                            // An empty field means no list
                            if (size == 0){
                                list = null
                            }else{
                                list = ArrayList()
                                // The first payload int is the element count, and each element
                                // after it is one int. A count of 0 or less gives an empty,
                                // non-null list.
                                val count: Int = source.readInt()
                                var index = 0
                                while (index < count) {
                                    list.add(source.readInt())
                                    ++index
                                }
                                // Jumping to start + size skips any bytes past the last element.
                                // With start 100, size 16 and count 3, the reads use 4 + 12 bytes
                                // and end at 116. With a size of 20, the position moves to 120
                                // instead.
                                source.setDataPosition(start + size)
                            }
                        }
                        else -> g4_2.n0(source, position10)
                    }
                }
                g4_2.C(source, end)
                // zzoo receives null both when id 1 is absent and when its field is empty.
                return zzoo(list)
            }
            // The single field at id 1 is a list of zzom, each element built with zzom.CREATOR.
            14 -> {
                val end = g4_2.p0(source)
                var list: ArrayList<zzom>? = null
                while (source.dataPosition() < end) {
                    val position11 = source.readInt()
                    when (position11.toChar()) {
                        '\u0001' -> list = g4_2.w(source, position11, zzom.CREATOR)
                        else -> g4_2.n0(source, position11)
                    }
                }
                g4_2.C(source, end)
                // If id 1 is absent, the list stays null, not empty.
                return zzoq(list)
            }
            // Reads the layout that writeUserAttribute writes, plus an optional float at id 5.
            15 -> {
                val end = g4_2.p0(source)
                var name: String? = null
                // The boxed locals stay null when absent, so the constructor can tell a missing
                // value from zero. int1 and long3 default to 0.
                var long4: Long? = null
                var float5: Float? = null
                var string6: String? = null
                var string7: String? = null
                var double8: Double? = null
                var long3 = 0L
                var int1 = 0
                while (source.dataPosition() < end) {
                    val position12: Int = source.readInt()
                    // writeUserAttribute writes ids 1 to 4 and 6 to 8 but never id 5. For output
                    // from that writer, float5 stays null.
                    when (position12.toChar()) {
                        '\u0001' -> int1 =
                            g4_2.Z(source, position12)
                        '\u0002' -> name = g4_2.s(source, position12)
                        '\u0003' -> long3 =
                            g4_2.b0(source, position12)
                        '\u0004' -> long4 =
                            g4_2.c0(source, position12)
                        '\u0005' -> float5 =
                            g4_2.X(source, position12)
                        '\u0006' -> string6 = g4_2.s(source, position12)
                        '\u0007' -> string7 =
                            g4_2.s(source, position12)
                        '\b' -> double8 =
                            g4_2.V(source, position12)
                        else -> g4_2.n0(source, position12)
                    }
                }
                g4_2.C(source, end)
                // The constructor takes the values in id order 1 to 8. Changing an id here
                // requires the same change in writeUserAttribute.
                return zzpl(int1, name, long3, long4, float5, string6, string7, double8)
            }
            // The largest record here: ids 2 to 38 with several gaps. Many fields use non-zero
            // defaults.
            16 -> {
                val end = g4_2.p0(source)
                var boolean10 = false
                var int15 = 0
                var boolean18 = false
                var boolean28 = false
                var int32 = 0
                var int38 = 0
                var long6 = 0L
                var long7 = 0L
                var long14 = 0L
                var long22 = 0L
                var long29 = 0L
                var long34 = 0L
                var long37 = 0L
                // These four strings start as empty strings, not null. An absent id 25, 26, 31 or
                // 36 gives "", while an absent string3, string27 or other string gives null.
                var string25: String? = ""
                var string26: String? = ""
                var string31: String? = ""
                var string36: String? = ""
                var string2: String? = null
                var string3: String? = null
                var string4: String? = null
                var string5: String? = null
                var string8: String? = null
                var string12: String? = null
                var boolean21: Boolean? = null
                var list23: ArrayList<String>? = null
                var string27: String? = null
                var string35: String? = null
                // An absent id 30 gives 100, and absent ids 9 and 16 give true, instead of 0 or
                // false.
                var int30 = 100
                var boolean9 = true
                var boolean16 = true
                // -2147483648L equals Int.MIN_VALUE widened to Long, so an absent id 11 leaves
                // that value rather than 0.
                var long11 = -2147483648L
                while (source.dataPosition() < end) {
                    val position13 = source.readInt()
                    // ' ' is id 32, and '"' to '&' are ids 34 to 38. Ids 1, 13, 17, 19, 20, 24 and
                    // 33 have no branch and go to n0.
                    when (position13.toChar()) {
                        '\u0002' -> string2 = g4_2.s(source, position13)
                        '\u0003' -> string3 = g4_2.s(source, position13)
                        '\u0004' -> string4 = g4_2.s(source, position13)
                        '\u0005' -> string5 = g4_2.s(source, position13)
                        '\u0006' -> long6 = g4_2.b0(source, position13)
                        '\u0007' -> long7 = g4_2.b0(source, position13)
                        '\b' -> string8 = g4_2.s(source, position13)
                        '\t' -> boolean9 = g4_2.S(source, position13)
                        '\n' -> boolean10 = g4_2.S(source, position13)
                        '\u000b' -> long11 = g4_2.b0(source, position13)
                        '\u000C' -> string12 = g4_2.s(source, position13)
                        '\u000e' -> long14 = g4_2.b0(source, position13)
                        '\u000f' -> int15 = g4_2.Z(source, position13)
                        '\u0010' -> boolean16 = g4_2.S(source, position13)
                        '\u0012' -> boolean18 = g4_2.S(source, position13)
                        '\u0015' -> {
                            // Optional boolean: an empty field means null
                            val size: Int = g4_2.d0(source, position13)
                            // A zero-length field gives null, so boolean21 can end up null, true
                            // or false.
                            if (size == 0){
                                boolean21 = null
                            }else{
                                g4_2.u0(size, source, 4)
                                // Any nonzero int reads as true, so 1 and 2 both give true and
                                // only 0 gives false.
                                boolean21 = source.readInt() != 0
                            }
                        }
                        '\u0016' -> long22 = g4_2.b0(source, position13)
                        '\u0017' -> list23 = g4_2.u(source, position13)
                        '\u0019' -> string25 = g4_2.s(source, position13)
                        '\u001a' -> string26 = g4_2.s(source, position13)
                        '\u001b' -> string27 = g4_2.s(source, position13)
                        '\u001c' -> boolean28 = g4_2.S(source, position13)
                        '\u001d' -> long29 = g4_2.b0(source, position13)
                        '\u001e' -> int30 = g4_2.Z(source, position13)
                        '\u001f' -> string31 = g4_2.s(source, position13)
                        ' ' -> int32 = g4_2.Z(source, position13)
                        '"' -> long34 = g4_2.b0(source, position13)
                        '#' -> string35 = g4_2.s(source, position13)
                        '$' -> string36 = g4_2.s(source, position13)
                        '%' -> long37 = g4_2.b0(source, position13)
                        '&' -> int38 = g4_2.Z(source, position13)
                        else -> g4_2.n0(source, position13)
                    }
                }
                g4_2.C(source, end)
                // The arguments follow id order from 2 to 38. Skipped ids have no slot, so adding
                // an id needs a matching constructor parameter.
                return zzr(string2, string3, string4, string5, long6, long7, string8, boolean9, boolean10, long11, string12, long14, int15, boolean16, boolean18,
                    boolean21,
                    long22,
                    list23,
                    string25,
                    string26,
                    string27,
                    boolean28,
                    long29,
                    int30,
                    string31,
                    int32,
                    long34,
                    string35,
                    string36,
                    long37,
                    int38)
            }
            // Each of kinds 17 to 19 reads one enum name. A null or unknown name throws.
            17 -> return DalnoraSettingsOpenFrom.valueOf(source.readString()!!)
            18 -> return DeviceSettingsOpenFrom.valueOf(source.readString()!!)
            19 -> return StartedFrom.valueOf(source.readString()!!)
            // Reads a boolean at id 1 and an int at id 2, both defaulting to false or 0.
            20 -> {
                val end = g4_2.p0(source)
                var boolean1 = false
                var int2 = 0
                while (source.dataPosition() < end) {
                    val position20 = source.readInt()
                    when (position20.toChar()) {
                        '\u0001' -> boolean1 = g4_2.S(source, position20)
                        '\u0002' -> int2 = g4_2.Z(source, position20)
                        else -> g4_2.n0(source, position20)
                    }
                }
                g4_2.C(source, end)
                // The constructor order matches ids 1 and 2.
                return ModuleAvailabilityResponse(boolean1, int2)
            }
            // The single field at id 1 is a PendingIntent decoded with its platform CREATOR.
            21 -> {
                val end = g4_2.p0(source)
                var intent: PendingIntent? = null
                while (source.dataPosition() < end) {
                    val position21 = source.readInt()
                    when (position21.toChar()) {
                        '\u0001' -> intent = g4_2.r(
                            source,
                            position21,
                            PendingIntent.CREATOR
                        ) as PendingIntent?
                        else -> g4_2.n0(source, position21)
                    }
                }
                g4_2.C(source, end)
                // A response without id 1 carries a null intent.
                return ModuleInstallIntentResponse(intent)
            }
            // The order is the reverse of kind 20: the int is at id 1 and the boolean at id 2.
            22 -> {
                val end = g4_2.p0(source)
                var int1 = 0
                var boolean2 = false
                while (source.dataPosition() < end) {
                    val position22 = source.readInt()
                    when (position22.toChar()) {
                        '\u0001' -> int1 =
                            g4_2.Z(source, position22)
                        '\u0002' -> boolean2 =
                            g4_2.S(source, position22)
                        else -> g4_2.n0(source, position22)
                    }
                }
                g4_2.C(source, end)
                return ModuleInstallResponse(int1, boolean2)
            }
            // Ids 3 and 4 are optional longs and stay null when absent. The three ints default to
            // 0.
            23 -> {
                val end = g4_2.p0(source)
                var int1 = 0
                var int2 = 0
                var int5 = 0
                var long3: Long? = null
                var long4: Long? = null
                while (source.dataPosition() < end) {
                    val position23 = source.readInt()
                    when (position23.toChar()) {
                        '\u0001' -> int1 =
                            g4_2.Z(source, position23)
                        '\u0002' -> int2 =
                            g4_2.Z(source, position23)
                        '\u0003' -> long3 =
                            g4_2.c0(source, position23)
                        '\u0004' -> long4 =
                            g4_2.c0(source, position23)
                        '\u0005' -> int5 =
                            g4_2.Z(source, position23)
                        else -> g4_2.n0(source, position23)
                    }
                }
                g4_2.C(source, end)
                // The arguments follow ids 1 to 5, so int5 comes after the two longs.
                return ModuleInstallStatusUpdate(int1, int2, long3, long4, int5)
            }
            // Reads one string. A null string throws at !!.
            24 -> return PlaceId(source.readString()!!)
            // The string must come before the Date in the parcel. A null or non-Date serializable
            // makes the cast throw.
            25 -> return ShareCode(source.readString()!!, source.readSerializable() as Date)
            // Reads one plain long with no header.
            26 -> return ShareId(source.readLong())
            else ->{
                // Reached for every kind other than 0 to 26. Reads a feature list at id 1, a
                // boolean at id 2 and strings at ids 3 and 4.
                val end = g4_2.p0(source)
                var features: ArrayList<Feature>? = null
                var string4: String? = null
                var boolean2 = false
                var string3: String? = null
                while (source.dataPosition() < end) {
                    val position16 = source.readInt()
                    when (position16.toChar()) {
                        '\u0001' -> features = g4_2.w(source, position16, Feature.CREATOR)
                        '\u0002' -> boolean2 = g4_2.S(source, position16)
                        '\u0003' -> string3 = g4_2.s(source, position16)
                        '\u0004' -> string4 = g4_2.s(source, position16)
                        else -> g4_2.n0(source, position16)
                    }
                }
                g4_2.C(source, end)
                // The constructor takes the values in id order 1 to 4, with the boolean before
                // both strings.
                return ApiFeatureRequest(features, boolean2, string3, string4)
            }
        }

    }
    /**
     * Every kind maps to the same type that createFromParcel returns for it, including the else
     * case for ApiFeatureRequest. Adding a kind means adding a branch to both functions.
     */
    override fun newArray(size: Int): Array<Any?> {
        // The cast to Array<Any?> is unchecked. The runtime array keeps its specific element type,
        // so storing another type in it throws ArrayStoreException, and a negative size throws
        // NegativeArraySizeException.
        return when (kind) {
            0 -> arrayOfNulls<MessageId>(size)
            1 -> arrayOfNulls<GoogleMapOptions>(size)
            2 -> arrayOfNulls<StreetViewPanoramaOptions>(size)
            3 -> arrayOfNulls<MessageWithManualReminderParcelable>(size)
            4 -> arrayOfNulls<MainNavigationDestination>(size)
            5 -> arrayOfNulls<SearchInstructions>(size)
            6 -> arrayOfNulls<zzaf>(size)
            7 -> arrayOfNulls<zzah>(size)
            8 -> arrayOfNulls<zzao>(size)
            9 -> arrayOfNulls<zzbe>(size)
            10 -> arrayOfNulls<zzbg>(size)
            11 -> arrayOfNulls<zzoh>(size)
            12 -> arrayOfNulls<zzom>(size)
            13 -> arrayOfNulls<zzoo>(size)
            14 -> arrayOfNulls<zzoq>(size)
            15 -> arrayOfNulls<zzpl>(size)
            16 -> arrayOfNulls<zzr>(size)
            17 -> arrayOfNulls<DalnoraSettingsOpenFrom>(size)
            18 -> arrayOfNulls<DeviceSettingsOpenFrom>(size)
            19 -> arrayOfNulls<StartedFrom>(size)
            20 -> arrayOfNulls<ModuleAvailabilityResponse>(size)
            21 -> arrayOfNulls<ModuleInstallIntentResponse>(size)
            22 -> arrayOfNulls<ModuleInstallResponse>(size)
            23 -> arrayOfNulls<ModuleInstallStatusUpdate>(size)
            24 -> arrayOfNulls<PlaceId>(size)
            25 -> arrayOfNulls<ShareCode>(size)
            26 -> arrayOfNulls<ShareId>(size)
            else -> arrayOfNulls<ApiFeatureRequest>(size)
        } as Array<Any?>
    }

    /**
     * Holds the write side for two of the types this creator reads back: zzbg, read by kind 10,
     * and zzpl, read by kind 15.
     */
    companion object {
        @JvmStatic
        fun writeEvent(localARrgument: zzbg, parcel: Parcel, j: Int) {
            val name = localARrgument.zza
            // 20293 is the object header marker
            val start = b5_2.r0(parcel, 20293)
            // Ids 2, 3, 4 and 5 written here are the ids kind 10 reads, in the same order and with
            // the same value types.
            b5_2.l0(parcel, 2, name, false)
            // j is forwarded only for the nested field at id 3.
            b5_2.k0(parcel, 3, localARrgument.zzb, j, false)
            b5_2.l0(parcel, 4, localARrgument.zzc, false)
            val timestamp = localARrgument.zzd
            // The 8 equals the byte size of the Long written on the next line under id 5.
            b5_2.q0(5, parcel, 8)
            parcel.writeLong(timestamp)
            b5_2.t0(parcel, start)
        }

        @JvmStatic
        fun writeUserAttribute(localABArgument: zzpl, dest: Parcel) {
            // type is read before start is taken, and only written once the id 1 call has run.
            val type = localABArgument.zza
            val start = b5_2.r0(dest, 20293)
            // The 4 equals the byte size of the Int written on the next line under id 1.
            b5_2.q0(1, dest, 4)
            dest.writeInt(type)
            b5_2.l0(dest, 2, localABArgument.zzb, false)
            val timestamp = localABArgument.zzc
            // The 8 equals the byte size of the Long written on the next line under id 3.
            b5_2.q0(3, dest, 8)
            dest.writeLong(timestamp)
            // zzd goes to id 4, which kind 15 reads into the nullable long4.
            b5_2.j0(dest, 4, localABArgument.zzd)
            // Id 5 is never written, so kind 15 leaves float5 null for output from this writer.
            b5_2.l0(dest, 6, localABArgument.zze, false)
            b5_2.l0(dest, 7, localABArgument.zzf, false)
            // zzg is written under id 8, which kind 15 reads as double8.
            b5_2.e0(dest, 8, localABArgument.zzg)
            // Receives the start taken before the first field, which closes the record after id 8.
            b5_2.t0(dest, start)
        }
    }
}
