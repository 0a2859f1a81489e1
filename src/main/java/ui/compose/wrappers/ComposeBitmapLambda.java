/*
 * Stores the arguments of one of three composable calls and replays that call when invoked. The id
 * picks FeatureScreen (0), FeatureScreenWithList (1) or PairingMessageContent (2). invoke casts
 * its first argument to Composer, ignores the second and always returns UnitValue.unit. The Object
 * fields are cast back in each branch, so they must hold the types that branch expects.
 */
package ui.compose.wrappers;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.t_2;

import app.compat.MultiCaseAction;

import app.feature.FeatureScreens;

import graphics.ColorValue;

import app.layout.IntrinsicsUtils;

import lazy.FunctionBase;
import app.lazy.UnitValue;

import app.pairing.PairingScreenKt;
import app.pairing.PairingStatus;

import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

import java.util.List;

import util.Modifier2;

public final class ComposeBitmapLambda implements BinaryFunction {
    public final int $r8$classId;
    public final String $R;
    public final Object $arg3;
    public final Object $arg4;
    public final Modifier2 $arg5;
    public final Object $arg6;
    public final Object $arg7;
    public final FunctionBase $arg8;
    public final int $arg1;
    public final int $arg2;

    /**
     * n3 becomes the id and is expected to be 0 or 1 here; any other value reaches the pairing
     * branch. $arg3 must then be a String for 0 or a List for 1.
     */
    public ComposeBitmapLambda(String string, Object object, MultiCaseAction multiCaseAction, Modifier2 modifier2, IntrinsicsUtils intrinsicsUtils, BinaryFunction binaryFunction, BinaryFunction binaryFunction2, int n, int n2, int n3) {
        $r8$classId = n3;
        $R = string;
        $arg3 = object;
        $arg4 = multiCaseAction;
        $arg5 = modifier2;
        $arg6 = intrinsicsUtils;
        $arg7 = binaryFunction;
        $arg8 = binaryFunction2;
        $arg1 = n;
        $arg2 = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch ($r8$classId) {
            case 0:
                {
                    String text = (String) $arg3;
                    MultiCaseAction action = (MultiCaseAction) $arg4;
                    IntrinsicsUtils intrinsics = (IntrinsicsUtils) $arg6;
                    BinaryFunction content = (BinaryFunction) $arg7;
                    BinaryFunction secondContent = (BinaryFunction) $arg8;
                    Composer composer = (Composer) object;
                    // $arg1 gets bit 0 set before t_2.M, so 6 becomes 7 and 7 stays 7. $arg2 is
                    // passed on unchanged; the other branches do the same.
                    int changed = t_2.M($arg1 | 1);
                    FeatureScreens.FeatureScreen($R, text, action, $arg5, intrinsics, content, secondContent, composer, changed, $arg2);
                    break;
                }
            case 1:
                {
                    List list = (List) $arg3;
                    MultiCaseAction action = (MultiCaseAction) $arg4;
                    IntrinsicsUtils intrinsics = (IntrinsicsUtils) $arg6;
                    BinaryFunction content = (BinaryFunction) $arg7;
                    BinaryFunction secondContent = (BinaryFunction) $arg8;
                    Composer composer = (Composer) object;
                    int changed = t_2.M($arg1 | 1);
                    FeatureScreens.FeatureScreenWithList($R, list, action, $arg5, intrinsics, content, secondContent, composer, changed, $arg2);
                    break;
                }
            default:
                {
                    // In this branch $arg4 holds the ColorValue and $arg6 the Bitmap; for ids 0
                    // and 1 these slots hold a MultiCaseAction and an IntrinsicsUtils.
                    PairingStatus status = (PairingStatus) $arg3;
                    ColorValue color = (ColorValue) $arg4;
                    Bitmap bitmap = (Bitmap) $arg6;
                    Integer number = (Integer) $arg7;
                    ThunkFunction callback = (ThunkFunction) $arg8;
                    Composer composer = (Composer) object;
                    int changed = t_2.M($arg1 | 1);
                    // The argument order differs from the feature screens: the modifier comes
                    // second and the string $R third.
                    PairingScreenKt.PairingMessageContent(status, $arg5, $R, color, bitmap, number, callback, composer, changed, $arg2);
                    break;
                }
        }
        return UnitValue.unit;
    }

    /**
     * Sets the id to 2. The string is stored in $R and the Integer in $arg7, which the branch
     * above casts back.
     */
    public ComposeBitmapLambda(PairingStatus pairingStatus, Modifier2 modifier2, String string, ColorValue colorValue, Bitmap bitmap, Integer integer, ThunkFunction thunkFunction, int n, int n2) {
        $r8$classId = 2;
        $arg3 = pairingStatus;
        $arg5 = modifier2;
        $R = string;
        $arg4 = colorValue;
        $arg6 = bitmap;
        $arg7 = integer;
        $arg8 = thunkFunction;
        $arg1 = n;
        $arg2 = n2;
    }
}
