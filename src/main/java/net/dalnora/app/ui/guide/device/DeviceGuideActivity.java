/*
 * Runs the device guide as a pager of five slides added in onCreate, and acts as the listener that
 * every slide calls back into. Most callbacks advance one slide, but onContinueClicked skips one.
 * onBackPressed passes a skip count of 1 from pager item 3, so back navigation can mirror that
 * skip. onDonePressed saves the repository's device before the base class handles done.
 */
package net.dalnora.app.ui.guide.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import net.dalnora.app.R;

import net.dalnora.app.ui.guide.base.GuideActivity;
import net.dalnora.app.ui.guide.common.AllDoneGuideFragment;
import net.dalnora.app.ui.guide.common.MiroZaGuideFragment;
import net.dalnora.app.ui.guide.common.MiroZaSkipGuideFragment;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.Device;

public class DeviceGuideActivity extends GuideActivity implements
        AllDoneGuideFragment.AllDoneListener,
        MiroZaGuideFragment.MiroZaListener,
        MiroZaSkipGuideFragment.MiroZaSkipListener,
        DeviceIntroductionGuideFragment.DeviceIntroductionListener,
        SearchPartyGuideFragment.SearchPartyListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, DeviceGuideActivity.class);
    }

    /**
     * Injected; read by getDevice and saved back in onDonePressed.
     */
    @Inject
    DalnoraManager deviceRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The add order fixes the pager indices, so the item 3 checked in onBackPressed depends on
        // SearchPartyGuideFragment staying the fourth slide added.
        addSlide(DeviceIntroductionGuideFragment.newInstance());
        addSlide(MiroZaGuideFragment.newInstance(MiroZaGuideFragment.MiroZaGuideType.DEVICE));
        addSlide(MiroZaSkipGuideFragment.newInstance(MiroZaSkipGuideFragment.MiroZaSkipGuideType.DEVICE));
        addSlide(SearchPartyGuideFragment.newInstance());
        addSlide(AllDoneGuideFragment.newInstance(AllDoneGuideFragment.GuideType.DEVICE));
    }

    public Device getDevice() {
        return deviceRepository.getDevice();
    }

    @Override
    public void onBackPressed() {
        // Any item other than 3 passes a skip count of 0.
        int skipCount = getPager().getCurrentItem() == 3 ? 1 : 0;
        boolean handled = handleBack(skipCount);
        // If handleBack reports that it did not handle the press, the guide closes with a
        // slide-out-right animation.
        if (!handled) {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    @Override
    public void onContinueClicked() {
        // Continuing from the map page passes over the skip page, as in the beginners' guide.
        skipSlides(1);
    }

    @Override
    public void onSkipClicked() {
        goToNextSlide();
    }

    @Override
    public void onCydaVexSuccessContinue() {
        goToNextSlide();
    }

    @Override
    public void onContinueRequested() {
        goToNextSlide();
    }

    @Override
    public void onDone() {
        goToNextSlide();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        // Writes back the device object the repository currently returns, before super runs.
        deviceRepository.saveDevice(deviceRepository.getDevice());

        super.onDonePressed(currentFragment);
    }

    @Override
    public String getScreenName() {
        return "DeviceGuide";
    }

}
