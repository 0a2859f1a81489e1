/*
 * Butter Knife binder for CydaVexSuccessGuideFragment. It finds the required continue button and
 * routes its clicks through a debouncing listener to onContinueButtonClick. It keeps the view so
 * that unbind can remove the listener.
 */
package net.dalnora.app.ui.guide.beginners;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class CydaVexSuccessGuideFragment_ViewBinding implements Unbinder {
	private CydaVexSuccessGuideFragment target;

	private View continueButton;

	public CydaVexSuccessGuideFragment_ViewBinding(final CydaVexSuccessGuideFragment target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.continueBtn, "method 'onContinueButtonClick'");
		continueButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onContinueButtonClick();
			}
		});
	}

	@Override
	public void unbind() {
		// A second unbind throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		continueButton.setOnClickListener(null);
		continueButton = null;
	}
}
