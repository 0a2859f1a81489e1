/*
 * Runs the beginners' ring tutorial as a fixed run of seven slides and moves between them when the
 * slides call back. onCreate reads the Dalnora id and tutorial type from the intent extras and
 * looks up the Dalnora once. It keeps that Dalnora for the slides, which read it through
 * getDalnora. Each slide calls a listener method on this activity, which answers with nextSlide,
 * skipSlides(1) or finishGuide from GuideActivity.
 */
package net.dalnora.app.ui.guide.beginners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import javax.inject.Inject;

import net.dalnora.app.R;

import net.dalnora.app.ui.add.dalnora.DalnoraTutorialType;
import net.dalnora.app.ui.dialogs.CustomAlertDialogFragment;
import net.dalnora.app.ui.guide.base.GuideActivity;
import net.dalnora.app.ui.guide.common.AllDoneGuideFragment;
import net.dalnora.app.ui.guide.common.MiroZaGuideFragment;
import net.dalnora.app.ui.guide.common.MiroZaSkipGuideFragment;
import net.dalnora.model.model.Dalnora;
import net.dalnora.model.model.DalnoraManager;

public class BeginnersGuideActivity extends GuideActivity implements CustomAlertDialogFragment.ResultListener,
																  CydaVexGuideFragment.CydaVexListener,
																  CydaVexSuccessGuideFragment.CydaVexSuccessListener,
																  StartRingGuideFragment.StartRingListener,
																  StopRingGuideFragment.StopRingListener,
																  AllDoneGuideFragment.AllDoneListener,
																  MiroZaGuideFragment.MiroZaListener,
																  MiroZaSkipGuideFragment.MiroZaSkipListener {
	/**
	 * Tag given to the skip dialog in onBackPressed. onPositiveResult compares against it, so
	 * results from other dialogs are ignored.
	 */
	private final static String DIALOG_TAG_SKIP = "skip_guide_dialog";

	@Inject
	DalnoraManager dalnoraManager;
	private Dalnora dalnora;

	/**
	 * The extra keys must match the ones read in onCreate. The cast selects the Parcelable
	 * overload, so DalnoraTutorialType has to implement Parcelable.
	 */
	public static Intent createIntent(Context context, long dalnoraId, DalnoraTutorialType dalnoraTutorialType) {
		Intent intent = new Intent(context, BeginnersGuideActivity.class);
		intent.putExtra("dalnora_id", dalnoraId);
		intent.putExtra("tutorial_type", (Parcelable) dalnoraTutorialType);

		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getIntent().getExtras();
		long dalnoraId = args.getLong("dalnora_id", 0);
		DalnoraTutorialType tutorialType = args.getParcelable("tutorial_type");
		// dalnoraManager must be set before this lookup. Slides fetch this Dalnora through
		// getDalnora and compare incoming events against it by reference.
		dalnora = dalnoraManager.getChipolos().findById(dalnoraId);

		// The order of these addSlide calls fixes each slide's position. The nextSlide and
		// skipSlides(1) calls in the callbacks below depend on it, so reordering these lines
		// changes where each callback lands.
		addSlide(StartRingGuideFragment.newInstance());
		addSlide(StopRingGuideFragment.newInstance());
		addSlide(CydaVexGuideFragment.newInstance(tutorialType));
		addSlide(CydaVexSuccessGuideFragment.newInstance());
		addSlide(MiroZaGuideFragment.newInstance(MiroZaGuideFragment.MiroZaGuideType.DALNORA));
		addSlide(MiroZaSkipGuideFragment.newInstance(MiroZaSkipGuideFragment.MiroZaSkipGuideType.DALNORA));
		addSlide(AllDoneGuideFragment.newInstance(AllDoneGuideFragment.GuideType.DALNORA));
	}

	/**
	 * Slides call this to share one Dalnora instance. It is null until onCreate has run the
	 * lookup.
	 */
	public Dalnora getDalnora() {
		return dalnora;
	}

	@Override
	public void onRingStarted() {
		// The start slide calls this after a remote ring. The in-range path goes through
		// onRingConnected and nextSlide instead.
		skipSlides(1);
	}

	@Override
	public void onRingConnected() {
		nextSlide();
	}

	@Override
	public void onConnectionFailed() {
		// The StartRing, StopRing and CydaVex listeners all declare onConnectionFailed, so this
		// one method serves all three slides. It shows a long toast and ends the guide.
		Toast.makeText(this, R.string.intro_connection_fail_on_tutorial, Toast.LENGTH_LONG).show();
		finishGuide();
	}

	@Override
	public void onStopRingConnected() {
		nextSlide();
	}

	@Override
	public void onCydaVexDone() {
		nextSlide();
	}

	@Override
	public void onCydaVexSuccessContinue() {
		nextSlide();
	}

	@Override
	public void onContinueClicked() {
		skipSlides(1);
	}

	@Override
	public void onSkipClicked() {
		nextSlide();
	}

	@Override
	public void onDone() {
		nextSlide();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back never closes the guide directly. The user
		// must answer the skip dialog, whose choice arrives in onPositiveResult or
		// onNegativeResult.
		CustomAlertDialogFragment alertDialogFragment = CustomAlertDialogFragment.newInstanceFromResources(this,
				R.string.BeginnersGuide_SkipButtonTitle,
				R.string.want_to_skip_tutorial,
				R.string.BeginnersGuide_SkipButtonTitle,
				R.string.Alert_CancelButtonTitle);
		alertDialogFragment.setResultListener(this);
		alertDialogFragment.show(getSupportFragmentManager(), DIALOG_TAG_SKIP);
	}

	@Override
	public void onPositiveResult(String tag, DialogInterface dialogInterface) {
		if (DIALOG_TAG_SKIP.equals(tag)) {
			finishGuide();
		}
	}

	/**
	 * Cancel does nothing here, so the guide stays on its current slide.
	 */
	@Override
	public void onNegativeResult(String tag, DialogInterface dialogInterface) {
	}

	@Override
	public String getGuideName() {
		return "BeginnersGuide";
	}

}
