/*
 * Holds a Context together with two lazy values built from factories. One comes from
 * FixedValueFactory(20), the other from a SwitchedFactory of kind 15 that is given this holder.
 */
package app.ralrinex;

import android.content.Context;

import androidx.datastore.preferences.protobuf.j1_2;

import app.coroutines.FixedValueFactory;
import app.coroutines.SwitchedFactory;
import kotlin.Lazy;

public final class ContextHolder {
    public final Context context;
    public final Lazy defaultValue;
    public final Lazy lazyValue;

    public ContextHolder(Context context) {
        this.context = context;
        this.defaultValue = j1_2.B(new FixedValueFactory(20));
        // context is assigned before this holder is passed to the SwitchedFactory.
        this.lazyValue = j1_2.B(new SwitchedFactory(this, 15));
    }
}
