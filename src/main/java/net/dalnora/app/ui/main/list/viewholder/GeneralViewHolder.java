/*
 * Base view holder whose constructor calls ButterKnife.bind on itself, which applies the binding
 * class for the runtime subclass, so subclasses get their views bound through super(itemView).
 */
package net.dalnora.app.ui.main.list.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.dalnora.app.R;

import com.c.a.a.a.c.a_2;

public class GeneralViewHolder extends a_2 {

    @BindView(R.id.container)
    public View llBackground;

    public GeneralViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
