/*
 * Keeps a view and an int id; b() clears the view's keep-screen-on flag.
 */
package ringing2;

import android.view.View;

import androidx.compose.runtime.i0_2;

public final class KeepScreenOnEffect2 implements i0_2 {
    public final int $r8$classId;
    public final View $$contextualLanguageTag$0;

    public KeepScreenOnEffect2(View view, int n) {
        $r8$classId = n;
        $$contextualLanguageTag$0 = view;
    }

    @Override
    public final void b() {
        // Both branches do the same thing, so the id given to the constructor does not change what
        // b() does.
        switch ($r8$classId) {
            case 0:
                $$contextualLanguageTag$0.setKeepScreenOn(false);
                return;
            default:
                $$contextualLanguageTag$0.setKeepScreenOn(false);
                return;
        }
    }
}
