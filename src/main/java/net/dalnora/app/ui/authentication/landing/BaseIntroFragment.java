/*
 * Shows one intro page with an image, a title and a description, each taken as a resource id from
 * the fragment arguments. Subclasses build those arguments with createArguments, and onCreateView
 * reads the same three keys back after inflating the shared intro layout.
 */
package net.dalnora.app.ui.authentication.landing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.dalnora.app.R;

import net.dalnora.app.ui.base.AbstractIntroFragment;

public abstract class BaseIntroFragment extends AbstractIntroFragment {
	protected static Bundle createArguments(int imageResId, int titleResId, int descriptionResId) {
		Bundle args = new Bundle();
		args.putInt("image", imageResId);
		args.putInt("title", titleResId);
		args.putInt("description", descriptionResId);
		return args;
	}

	@BindView(R.id.image_image)
	protected ImageView mImage;
	@BindView(R.id.text_title)
	protected TextView mTitleText;
	@BindView(R.id.text_description)
	protected TextView mDescriptionText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateView(inflater, R.layout.fragment_authentication_landing_intro, container);

		// The arguments must be set before the view is created; without them args is null and the
		// next line throws.
		Bundle args = getArguments();

		mImage.setImageResource(args.getInt("image"));
		mTitleText.setText(args.getInt("title"));
		mDescriptionText.setText(args.getInt("description"));

		return view;
	}
}
