/*
 * Connects the activity's three buttons to their click methods and disconnects them on unbind.
 * Each listener is a DebouncingOnClickListener, which suppresses rapid repeated clicks before
 * forwarding to the activity.
 */
package net.dalnora.app.ui.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class GuidePickerActivity_ViewBinding implements Unbinder {
    private GuidePickerActivity target;

    /**
     * The button views are kept so unbind can remove the listeners it attached.
     */
    private View yesButton;
    private View noButton;
    private View buyButton;

    public GuidePickerActivity_ViewBinding(GuidePickerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, with a message naming the
        // method it was meant to call.
        view = Utils.findRequiredView(source, R.id.button_yes, "method 'onYesButtonClick'");
        yesButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener calls the constructor's target parameter, not the field, so nulling
                // the field alone would not stop it.
                target.onYesButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_no, "method 'onNoButtonClick'");
        noButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_buy_now, "method 'onBuyButtonClick'");
        buyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding is allowed once; the nulled target marks a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the reference it holds to the activity, so the views no
        // longer keep it reachable.
        yesButton.setOnClickListener(null);
        yesButton = null;
        noButton.setOnClickListener(null);
        noButton = null;
        buyButton.setOnClickListener(null);
        buyButton = null;
    }
}
