package net.dalnora.app.ui.helpers.camera;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The camera screen's buttons (flash, camera switch, last picture) answer a shake, the shutter,
 * with a blink: each one that shows dims and comes back, so the user sees the picture is taken.
 */
public class FlashButtonsController {

    private static final long BLINK = 300;
    private static final float DIMMED = 0.2f;

    private final View[] buttons;

    public FlashButtonsController(View flashButton, View rotateButton, View previewButton) {
        buttons = new View[] { flashButton, rotateButton, previewButton };
    }

    public void onShake(int intensity) {
        for (View button : buttons) {
            // A hidden button, or one faded out (the flash of a camera without one), stays so.
            if (button.getVisibility() == View.VISIBLE && button.getAlpha() == 1f) {
                ObjectAnimator blink = ObjectAnimator.ofFloat(button, View.ALPHA, 1f, DIMMED, 1f);
                blink.setDuration(BLINK);
                blink.start();
            }
        }
    }
}
