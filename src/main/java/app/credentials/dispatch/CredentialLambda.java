/*
 * Packs many unrelated two-argument operations into one BinaryFunction, and the final selector
 * field picks which branch of invoke runs. Branches 0 and 2 to 8 pass a CancellationSignal and a
 * ThunkFunction to credential controller helpers, and 10 to 13 ask an IntrinsicMeasurer for a
 * size. Several branches break a value object into a list of plain parts, running nested values
 * through ValueSavers with the SaveContext taken from the first argument. The rest return a single
 * field of the second argument. Any selector outside 0 to 28 falls to the FontOption branch.
 */
package app.credentials.dispatch;

import android.os.CancellationSignal;

import androidx.compose.foundation.lazy.layout.f1_2;
import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

import app.flow2.FieldMode;
import app.flow2.FieldStateHolder;

import app.menu.AuthState;

import app.misc.KeyedItem;
import app.misc.ListItem;
import app.misc.PackedRange;
import app.misc.PairedItem;
import app.misc.ValueSaver;
import app.misc.ValueSavers;

import app.font.FontAttribute;
import app.font.FontOption;
import app.font.FontSetting;
import app.geometry.PackedFloats;
import graphics.ColorValue;
import app.graphics.ShadowValue;
import app.layout.IntrinsicMeasurer;
import app.lazy.UnitValue;
import app.range.ValueRange;
import app.ui.ScreenContent;
import app.units.LengthValue;
import app.util.ArrayUtils;
import app.util.ListFactory;

import brush.FloatPair;
import brush.LengthPair;
import brush.MaskValue;
import brush.ModeValue;
import brush.ScalarValue;
import brush.ShiftValue;
import brush.StyleValue;

import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

import app.saveable.SaveContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Two-argument function whose behaviour is chosen by {@code selector}.
 */
public final class CredentialLambda implements BinaryFunction {
    /**
     * Both arguments arrive as Object and each branch casts them to the types it needs, so
     * arguments of the wrong type for the current selector throw ClassCastException.
     */
    @Override
    public Object invoke(Object o1, Object o2) {
        return switch (selector) {
            case 0 ->
                    ((ResponseUtils.Companion) null).$r8$lambda$4xDG5tuFzF9vPvJ3Fz0XD1ZPNoc((CancellationSignal) o1, (ThunkFunction) o2);
            case 1 -> {
                // Case 1 reads only o2 and reports an empty map from c() as null, so a caller
                // receives either null or a non-empty map.
                Map map = ((f1_2) o2).c();
                yield map.isEmpty() ? null : map;
            }
            case 2 ->
                    CredentialProviderBeginSignInController.$r8$lambda$s7gLnk0tya07XH5YR16e_nLUe5Y((CancellationSignal) o1, (ThunkFunction) o2);
            case 3 ->
                    CredentialProviderCreatePasswordController.$r8$lambda$4xsE6_U8LdShzJF3hGdYEfLpzLA((CancellationSignal) o1, (ThunkFunction) o2);
            case 4 ->
                    CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$2HjwAtxekOufSUPFX5duZGbr2_s((CancellationSignal) o1, (ThunkFunction) o2);
            case 5 ->
                    CredentialProviderGetSignInIntentController.$r8$lambda$2JnOX4lfJWytLDIv3mbXNALxy_g((CancellationSignal) o1, (ThunkFunction) o2);
            case 6 ->
                    CreateDigitalCredentialController.$r8$lambda$J1htrB2uNdrJnHrX43CVgGEgs7o((CancellationSignal) o1, (ThunkFunction) o2);
            case 7 ->
                    CreatePasswordCredentialController.$r8$lambda$Quqqj6qbZSWGgsJrcTRm9MJ7N5o((CancellationSignal) o1, (ThunkFunction) o2);
            case 8 ->
                    CreatePublicKeyCredentialController.$r8$lambda$uNYywg7u0Ju2PbfZaAH3uLb_Bsk((CancellationSignal) o1, (ThunkFunction) o2);
            case 9 -> {
                // Case 9 builds a five-element list in a fixed order: current value, primary state
                // value, range start, range end, secondary state value. Anything that reads this
                // list must use the same positions.
                Object[] values = new Object[5];
                FieldStateHolder s = (FieldStateHolder) o2;
                values[0] = s.currentValue();
                values[1] = ((AuthState) s.primaryState.getValue()).value;
                ValueRange range = s.range;
                values[2] = range.start;
                values[3] = range.end;
                values[4] = ((FieldMode) s.secondaryState.getValue()).value;
                yield ArrayUtils.toList(values);
            }
            // Cases 10 to 13 pass o2 as the Integer argument to the matching intrinsic min or max
            // width or height query on o1 and return its result.
            case 10 -> ((IntrinsicMeasurer) o1).minIntrinsicWidth((Integer) o2);
            case 11 -> ((IntrinsicMeasurer) o1).maxIntrinsicWidth((Integer) o2);
            case 12 -> ((IntrinsicMeasurer) o1).minIntrinsicHeight((Integer) o2);
            case 13 -> ((IntrinsicMeasurer) o1).maxIntrinsicHeight((Integer) o2);
            case 14 -> {
                // Case 14 renders ScreenContent with o1 and then returns the unit value, because
                // every branch of the switch has to yield something.
                ScreenContent.render(t_2.M(1), (s) o1);
                yield UnitValue.unit;
            }
            case 15 -> {
                // Case 15 saves a KeyedItem as a list of tag then saved content: the tag is stored
                // as is, and the content goes through entrySaver in the given scope.
                Object[] values = new Object[2];
                SaveContext scope = (SaveContext) o1;
                KeyedItem item = (KeyedItem) o2;
                values[0] = item.tag;
                values[1] = ValueSavers.save(item.content, ValueSavers.entrySaver, scope);
                yield ListFactory.listOf(values);
            }
            // Cases 16, 19, 21, 25 to 28 and the default each unwrap the value field of o2 and
            // ignore o1.
            case 16 -> ((ScalarValue) o2).value;
            case 17 -> {
                // Case 17 flattens a FloatPair into a two-element list, so a pair of 1.5 and 2.0
                // becomes the list 1.5, 2.0.
                Float[] floats = new Float[2];
                FloatPair pair = (FloatPair) o2;
                floats[0] = pair.first;
                floats[1] = pair.second;
                yield ListFactory.listOf(floats);
            }
            case 18 -> {
                // Case 18 wraps each long of the LengthPair in a LengthValue so that lengthSaver
                // can save it. The list holds the first length, then the second.
                Object[] values = new Object[2];
                SaveContext scope = (SaveContext) o1;
                LengthPair pair = (LengthPair) o2;
                long first = pair.first;
                LengthValue firstValue = new LengthValue(first);
                ValueSaver lengthSaver = ValueSavers.lengthSaver;
                values[0] = ValueSavers.save(firstValue, lengthSaver, scope);
                long second = pair.second;
                values[1] = ValueSavers.save(new LengthValue(second), lengthSaver, scope);
                yield ListFactory.listOf(values);
            }
            case 19 -> ((FontSetting) o2).value;
            case 20 -> {
                // Case 20 keeps primary unchanged and saves secondary through pairSaver, in that
                // order.
                Object[] values = new Object[2];
                SaveContext scope = (SaveContext) o1;
                PairedItem item = (PairedItem) o2;
                values[0] = item.primary;
                values[1] = ValueSavers.save(item.secondary, ValueSavers.pairSaver, scope);
                yield ListFactory.listOf(values);
            }
            case 21 -> ((ShiftValue) o2).value;
            case 22 -> {
                // Case 22 saves each ListItem through itemSaver into a new list sized to the
                // input, keeping the input order. An empty input gives an empty list.
                SaveContext scope = (SaveContext) o1;
                List list = (List) o2;
                ArrayList<Object> saved = new ArrayList<>(list.size());
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    saved.add(ValueSavers.save((ListItem) list.get(i), ValueSavers.itemSaver, scope));
                }
                yield saved;
            }
            case 23 -> {
                Integer[] integers = new Integer[2];
                PackedRange range = (PackedRange) o2;
                // upper and lower 32 bits of the packed value
                integers[0] = (int) (range.packed >> 32);
                // The mask keeps only the low half before narrowing to int. For example, packed
                // 0x0000000500000003 gives the list 5, 3.
                integers[1] = (int) (range.packed & 0xffffffffL);
                yield ListFactory.listOf(integers);
            }
            case 24 -> {
                // Case 24 stores a shadow as saved color, saved offset, then blur. Color and
                // offset are packed longs, so they are wrapped in ColorValue and PackedFloats
                // before their savers run, while blur is stored as is.
                Object[] values = new Object[3];
                SaveContext scope = (SaveContext) o1;
                ShadowValue shadow = (ShadowValue) o2;
                long color = shadow.color;
                values[0] = ValueSavers.save(new ColorValue(color), ValueSavers.colorSaver, scope);
                long offset = shadow.offset;
                values[1] = ValueSavers.save(new PackedFloats(offset), ValueSavers.offsetSaver, scope);
                values[2] = shadow.blur;
                yield ListFactory.listOf(values);
            }
            case 25 -> ((MaskValue) o2).value;
            case 26 -> ((ModeValue) o2).value;
            case 27 -> ((StyleValue) o2).value;
            case 28 -> ((FontAttribute) o2).value;
            default -> ((FontOption) o2).value;
        };
    }

    /**
     * Picks the branch of invoke and is set once by the constructor.
     */
    public final int         selector;

    /** Always selects case 14; the argument is ignored. */
    public CredentialLambda(int s) {
        selector = 14;
    }

    /**
     * Stores the selector as given, unlike the one-argument constructor.
     */
    public CredentialLambda(int s, byte b) {
        selector = s;
    }
}
