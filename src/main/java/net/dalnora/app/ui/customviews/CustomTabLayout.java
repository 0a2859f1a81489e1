/*
 * TabLayout whose XML constructor passes the theme attribute tabsStyle as default style, so
 * inflated tab bars share one themed appearance.
 */
package net.dalnora.app.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import net.dalnora.app.R;

public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.tabsStyle);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
