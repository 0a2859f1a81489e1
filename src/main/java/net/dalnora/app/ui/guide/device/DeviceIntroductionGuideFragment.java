/*
 * First slide of the device guide: it inflates its layout and reports a continue click to the host
 * through DeviceIntroductionListener. The host is captured in onAttach and released in onDetach.
 */
package net.dalnora.app.ui.guide.device;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import net.dalnora.app.R;

import net.dalnora.app.ui.guide.base.BaseGuideFragment;

public class DeviceIntroductionGuideFragment extends BaseGuideFragment {

    public static DeviceIntroductionGuideFragment newInstance() {
        return new DeviceIntroductionGuideFragment();
    }

    public interface DeviceIntroductionListener {
        void onCydaVexSuccessContinue();
    }

    private DeviceIntroductionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflateLayout(inflater, R.layout.fragment_guide_device_introduction, container);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host lacking the interface fails at attach with a RuntimeException, not at the first
        // click.
        if (context instanceof DeviceIntroductionListener) {
            listener = (DeviceIntroductionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnDeviceIntroductionFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Bound to device_intro_button by the view binding; the null check makes a click after
     * onDetach do nothing.
     */
    @OnClick void onContinueClick() {
        if (listener != null) {
            listener.onCydaVexSuccessContinue();
        }
    }

    @Override
    public String getScreenName() {
        return "DeviceIntroductionGuide";
    }
}
