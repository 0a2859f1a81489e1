/*
 * TextInputEditText whose two-argument constructor passes the theme attribute
 * textInputEditTextStyle as default style, so fields inflated from XML take their appearance from
 * the theme.
 */
package net.dalnora.app.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import net.dalnora.app.R;

public class CustomTextInputEditText extends TextInputEditText {

    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.textInputEditTextStyle);
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
