/*
 * CardView that takes its default styling from the theme attribute cardStyle instead of the
 * library default.
 */
package net.dalnora.app.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import net.dalnora.app.R;

public class CustomCardView extends CardView {

    public CustomCardView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.cardStyle);
    }
}
