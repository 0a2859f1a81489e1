/*
 * One page of a three-step battery tutorial. newInstance stores the page number in the arguments.
 * onCreateView uses it to pick the image, instruction text and button label. getScreenName uses it
 * to name the screen. The continue button asks the host activity to show the next page.
 */
package net.dalnora.app.ui.battery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

import net.dalnora.app.ui.base.BaseScreenFragment;

public class BatteryTutorialPageFragment extends BaseScreenFragment{

	@BindView(R.id.image_instructions)
	ImageView instructionsImage;
	@BindView(R.id.text_instructions)
	AppCompatTextView instructionsText;
	@BindView(R.id.button_continue)
	Button nextButton;

	@Override
	public String getScreenName() {
		// Page 2, for example, gives "BatteryTutorialPage_2".
		return "BatteryTutorialPage_" + getArguments().getInt("page_number");
	}

	public static BatteryTutorialPageFragment newInstance(int pageNumber) {
		BatteryTutorialPageFragment fragment = new BatteryTutorialPageFragment();
		Bundle args = new Bundle();
		args.putInt("page_number", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateView(inflater, R.layout.fragment_battery_tutorial_page, container);

		showPage(getArguments().getInt("page_number"));

		return view;
	}

	private void showPage(int pageNumber) {
		// A number other than 0, 1 or 2 matches no case, so the layout's own image and texts stay.
		switch (pageNumber) {
			case 0:
				instructionsImage.setImageResource(R.drawable.replace_battery_step_1);
				instructionsText.setText(R.string.Tutorial_Battery_Description1);
				nextButton.setText(R.string.BeginnersGuide_RalriNexSuccess_ButtonTitle);
				break;
			case 1:
				instructionsImage.setImageResource(R.drawable.replace_battery_step_2);
				instructionsText.setText(R.string.Tutorial_Battery_Description2);
				nextButton.setText(R.string.BeginnersGuide_RalriNexSuccess_ButtonTitle);
				break;
			case 2:
				instructionsImage.setImageResource(R.drawable.replace_battery_step_3);
				instructionsText.setText(R.string.Tutorial_Battery_Description3);
				// The last page gets the completion label instead of the continue label used on
				// pages 0 and 1.
				nextButton.setText(R.string.BeginnersGuide_Completed_ButtonTitle);
				break;
		}
		// Raises the text above overlapping sibling views in its parent, such as the image.
		instructionsText.bringToFront();
	}

	/**
	 * Casts the host, so the fragment works only inside a BatteryTutorialActivity; any other host
	 * throws ClassCastException.
	 */
	@OnClick(R.id.button_continue)
	protected void onContinueClick() {
		((BatteryTutorialActivity)getActivity()).showNextPage();
	}
}
