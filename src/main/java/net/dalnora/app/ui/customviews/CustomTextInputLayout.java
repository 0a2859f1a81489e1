/*
 * TextInputLayout whose two-argument constructor passes the theme attribute textInputLayoutStyle
 * as default style, so layouts inflated from XML take their appearance from the theme.
 */
package net.dalnora.app.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import net.dalnora.app.R;

public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.textInputLayoutStyle);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
