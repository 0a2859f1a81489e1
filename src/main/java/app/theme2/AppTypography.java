/*
 * Static text styling. It defines a font family of two bundled resources, roboto_bold at bold
 * weight and roboto_regular at regular weight, and an i3_2 local built from ProviderLambda(7). Two
 * helpers copy a TextStyleHolder with the same arguments except the StyleOption, PRIMARY in one
 * and SECONDARY in the other.
 */
package app.theme2;

import androidx.compose.runtime.i3_2;

import app.font.FontEntry;
import app.font.FontListFamily;
import app.font.WeightValue;

import app.json.ProviderLambda;

import app.livedata.ComposeHelpers;

import app.misc.TextStyleHolder;

import net.dalnora.app.R;

import collections.ArrayUtils;

import textstyle.StyleOption;

public abstract class AppTypography {

    public static final FontListFamily fontFamily = new FontListFamily(ArrayUtils.toList(new FontEntry[]{ComposeHelpers.createRetryPolicy(R.font.roboto_bold, WeightValue.BOLD), ComposeHelpers.createRetryPolicy(R.font.roboto_regular, WeightValue.REGULAR)}));

    public static final i3_2 defaultColors = new i3_2(new ProviderLambda(7));

    public static final TextStyleHolder withPrimaryContent(TextStyleHolder textStyleHolder) {
        // All other arguments, the zeros, the nulls and the trailing int, are identical in both
        // helpers.
        return TextStyleHolder.copy(textStyleHolder, 0L, 0L, null, null, 0L, 0L, null, StyleOption.of(StyleOption.PRIMARY), 14680063);
    }

    public static final TextStyleHolder withSecondaryContent(TextStyleHolder textStyleHolder) {
        return TextStyleHolder.copy(textStyleHolder, 0L, 0L, null, null, 0L, 0L, null, StyleOption.of(StyleOption.SECONDARY), 14680063);
    }
}
