/*
 * Assigns the fragment's annotated fields to views found by id in the inflated layout. It also
 * routes taps on the two tip buttons to onTipButtonClick and onTipButtonClick2. The constructor
 * does all the lookups at once; unbind() later clears the fields and click listeners, and it may
 * run only once per binding.
 */
package net.dalnora.app.ui.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

import com.airbnb.lottie.LottieAnimationView;

import net.dalnora.app.ui.customviews.CircleView;

public class CommonTipDetailViewFragment_ViewBinding implements Unbinder {
    private CommonTipDetailViewFragment target;

    /**
     * Kept separately so unbind() can still detach the click listeners after the fragment's fields
     * are nulled.
     */
    private View tipButtonView;
    private View tipButton2View;

    public CommonTipDetailViewFragment_ViewBinding(final CommonTipDetailViewFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, so the layout must hold all seven views.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleView.class);
        target.ivIconImage = Utils.findRequiredViewAsType(source, R.id.ivIconImage, "field 'ivIconImage'", AppCompatImageView.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tvTip1, "field 'tvTip1'", AppCompatTextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tvTip2, "field 'tvTip2'", AppCompatTextView.class);
        
        View view;
        view = Utils.findRequiredView(source, R.id.tvTipButton, "field 'tvTipButton' and method 'onTipButtonClick'");
        target.tvTipButton = Utils.castView(view, R.id.tvTipButton, "field 'tvTipButton'", AppCompatButton.class);
        tipButtonView = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so a burst
        // of taps yields one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTipButtonClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvTipButton2, "field 'tvTipButton2' and method 'onTipButtonClick2'");
        target.tvTipButton2 = Utils.castView(view, R.id.tvTipButton2, "field 'tvTipButton2'", AppCompatTextView.class);
        tipButton2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTipButtonClick2();
            }
        });

        target.tipAnimationView = Utils.findRequiredViewAsType(source, R.id.tip_animation_view, "field 'tipAnimationView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        CommonTipDetailViewFragment target = this.target;
        // A second unbind() fails here because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivIcon = null;
        target.ivIconImage = null;
        target.tvTip1 = null;
        target.tvTip2 = null;
        target.tvTipButton = null;
        target.tvTipButton2 = null;
        // Once this is null, the fragment's animationLoop neither plays nor reposts, so a delayed
        // animation loop ends.
        target.tipAnimationView = null;

        tipButtonView.setOnClickListener(null);
        tipButtonView = null;
        tipButton2View.setOnClickListener(null);
        tipButton2View = null;
    }
}
