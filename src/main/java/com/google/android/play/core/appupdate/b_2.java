package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import android.view.Window;

import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.State;
import androidx.core.location.LocationManagerCompat;
import androidx.core.os.BundleKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.WindowCompat;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;

import com.google.android.gms.common.GoogleApiAvailability;

import kotlin.Pair;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

import app.dalnora.entity.DalnoraUnusableState;

/**
 * The encoder that serializers write to, and a set of shared helpers.
 *
 * Encoding: p opens a structure and returns the encoder for its elements, a closes it. Single
 * values: S string, L long, J int, C double, x boolean, N null, H an inline value, P a value
 * through its serializer. Elements of a structure: K int, M long, T string, D double, A byte,
 * y boolean, R short, O a value through its serializer, b a nullable value through its
 * serializer; c tells whether elements equal to their default are written too.
 */
public abstract class b_2 implements io.b_2 {

    private static final String TAG = "Receivers";

    /** Whether the reflective lookup of View.computeFitSystemWindows was done (done only once). */
    public static boolean b;

    /** View.computeFitSystemWindows, or null when the lookup found none. */
    public static Method c;

    // ---- Encoder ----

    public abstract b_2 p(ho.g_2 descriptor);

    public abstract void P(fo.b_2 serializer, Object value);

    public abstract void S(String value);

    public abstract void L(long value);

    public abstract void J(int value);

    public abstract void C(double value);

    public abstract void x(boolean value);

    public abstract void N();

    public abstract b_2 H(ho.g_2 descriptor);

    // ---- Composite encoder ----

    @Override
    public abstract void a(ho.g_2 descriptor);

    public abstract boolean c(ho.g_2 descriptor);

    public abstract void K(int index, int value, ho.g_2 descriptor);

    public abstract void M(ho.g_2 descriptor, int index, long value);

    public abstract void T(ho.g_2 descriptor, int index, String value);

    public abstract void D(ho.g_2 descriptor, int index, double value);

    public abstract void A(ho.g_2 descriptor, int index, byte value);

    public abstract void y(ho.g_2 descriptor, int index, boolean value);

    public abstract void R(ho.g_2 descriptor, int index, short value);

    public abstract void O(ho.g_2 descriptor, int index, fo.b_2 serializer, Object value);

    public abstract void b(ho.g_2 descriptor, int index, fo.b_2 serializer, Object value);

    // ---- The library's encoders seen as this one ----

    /**
     * A kotlinx Encoder seen as this encoder, so the program's serializers write to the library's
     * formats (JSON and so on). Structures begun with p write through the library's
     * CompositeEncoder; c asks the format whether defaults are encoded.
     */
    public static b_2 of(Encoder encoder) {
        return new Of(encoder, null);
    }

    /** The program's serializer as the library's serialization strategy (writes through of). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static SerializationStrategy<Object> strategy(final fo.b_2 serializer) {
        return new SerializationStrategy<Object>() {
            @Override
            public SerialDescriptor getDescriptor() {
                return serializer.d();
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serializer.a(of(encoder), value);
            }
        };
    }

    /** Forwards to a kotlinx Encoder (single values) or CompositeEncoder (structure elements). */
    private static final class Of extends b_2 {
        private final Encoder encoder;
        private final CompositeEncoder composite;

        Of(Encoder encoder, CompositeEncoder composite) {
            this.encoder = encoder;
            this.composite = composite;
        }

        @Override public b_2 p(ho.g_2 descriptor) { return new Of(null, encoder.beginStructure(descriptor)); }
        @Override public void P(fo.b_2 serializer, Object value) { encoder.encodeSerializableValue(strategy(serializer), value); }
        @Override public void S(String value) { encoder.encodeString(value); }
        @Override public void L(long value) { encoder.encodeLong(value); }
        @Override public void J(int value) { encoder.encodeInt(value); }
        @Override public void C(double value) { encoder.encodeDouble(value); }
        @Override public void x(boolean value) { encoder.encodeBoolean(value); }
        @Override public void N() { encoder.encodeNull(); }
        @Override public b_2 H(ho.g_2 descriptor) { return new Of(encoder.encodeInline(descriptor), null); }
        @Override public void a(ho.g_2 descriptor) { composite.endStructure(descriptor); }
        // The formats decide this per format, not per element, so element 0 stands for all.
        @Override public boolean c(ho.g_2 descriptor) { return composite.shouldEncodeElementDefault(descriptor, 0); }
        @Override public void K(int index, int value, ho.g_2 descriptor) { composite.encodeIntElement(descriptor, index, value); }
        @Override public void M(ho.g_2 descriptor, int index, long value) { composite.encodeLongElement(descriptor, index, value); }
        @Override public void T(ho.g_2 descriptor, int index, String value) { composite.encodeStringElement(descriptor, index, value); }
        @Override public void D(ho.g_2 descriptor, int index, double value) { composite.encodeDoubleElement(descriptor, index, value); }
        @Override public void A(ho.g_2 descriptor, int index, byte value) { composite.encodeByteElement(descriptor, index, value); }
        @Override public void y(ho.g_2 descriptor, int index, boolean value) { composite.encodeBooleanElement(descriptor, index, value); }
        @Override public void R(ho.g_2 descriptor, int index, short value) { composite.encodeShortElement(descriptor, index, value); }
        @Override public void O(ho.g_2 descriptor, int index, fo.b_2 serializer, Object value) { composite.encodeSerializableElement(descriptor, index, strategy(serializer), value); }
        @Override public void b(ho.g_2 descriptor, int index, fo.b_2 serializer, Object value) { composite.encodeNullableSerializableElement(descriptor, index, strategy(serializer), value); }
    }

    // ---- Helpers ----

    /** Fragment arguments from key/value pairs. */
    @SafeVarargs
    public static Bundle q(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /** Logs that a broadcast receiver is being registered; name says which one. */
    public static void o0(String name) {
        Log.d(TAG, "Registering receiver: " + name);
    }

    /** Logs that a broadcast receiver is being unregistered; name says which one. */
    public static void p0(String name) {
        Log.d(TAG, "Unregistering receiver: " + name);
    }

    /**
     * Whether source holds a focus that was not yet lost, as a state read in the composition of
     * composer; it changes as the component gains and loses focus.
     */
    public static State<Boolean> t(InteractionSource source, androidx.compose.runtime.s composer, int changed) {
        return FocusInteractionKt.collectIsFocusedAsState(source, composer.composer, changed);
    }

    /** Whether location services are on; false when there is no location manager. */
    public static boolean l0(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /** Whether the moment time has come: now is at or after time. */
    public static boolean y0(Date now, Date time) {
        return !now.before(time);
    }

    /** The stored label of an unusable state: its name, read back by F0. */
    public static String E0(DalnoraUnusableState state) {
        return state.name();
    }

    /** The unusable state stored under label by E0. */
    public static DalnoraUnusableState F0(String label) {
        return DalnoraUnusableState.valueOf(label);
    }

    /**
     * A text size packed as the text-unit layout does: the unit type in the high 32 bits (for
     * example 4294967296L, 1 shl 32, for sp) and the float bits of value in the low 32 bits.
     */
    public static long s0(long unitType, float value) {
        return unitType | (((long) Float.floatToRawIntBits(value)) & 0xFFFFFFFFL);
    }

    /** value sp as a packed text unit (see s0); for example j0(15) is a 15 sp font size. */
    public static long j0(int value) {
        return s0(4294967296L, (float) value);
    }

    /**
     * Whether the window's content is laid out inside the system bars (true) or edge to edge
     * behind them (false), on every API level.
     */
    public static void z0(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }

    /**
     * Sends the user to the fix for missing, disabled or outdated Google Play services (its store
     * page or its settings) through the launcher; nothing is launched while Play services work.
     */
    public static void w(Activity activity, ActivityResultLauncher<Intent> launcher) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(activity);
        Intent intent = availability.getErrorResolutionIntent(activity, status, null);
        if (intent != null) {
            launcher.launch(intent);
        }
    }

    /** The entries of an enum, in declaration order. */
    public static <E extends Enum<E>> EnumEntries<E> V(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }

    /** Checks that index is an element index of a list of the given size; returns index. */
    public static int L0(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(badElementIndex(index, size));
        }
        return index;
    }

    /** Checks that start..end is a valid range of positions in a list of the given size. */
    public static void M0(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            if (start < 0 || start > size) {
                message = N0(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = N0(end, size, "end index");
            } else {
                message = "end index (" + end + ") must not be less than start index (" + start + ")";
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /** The message for a position index outside 0..size; desc names the index. */
    public static String N0(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }

    private static String badElementIndex(int index, int size) {
        if (index < 0) {
            return "index (" + index + ") must not be negative";
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return "index (" + index + ") must be less than size (" + size + ")";
    }
}
