/*
 * RecyclerView whose two-argument constructor supplies the theme attribute recyclerViewStyle as
 * default style, so instances inflated from XML pick up themed defaults.
 */
package net.dalnora.app.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import net.dalnora.app.R;

public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.recyclerViewStyle);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
